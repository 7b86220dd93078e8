/*
 * Returns the singleton kotlinx.serialization serializer for Stats values.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class Stats$Companion {
    public final KSerializer serializer() {
        return Stats$$serializer.INSTANCE;
    }
}
