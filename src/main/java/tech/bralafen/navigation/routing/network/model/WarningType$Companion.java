/*
 * Supplies the shared WarningTypeSerializer.INSTANCE as this enum's serializer.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class WarningType$Companion {
    public KSerializer serializer() {
        return WarningTypeSerializer.INSTANCE;
    }
}
