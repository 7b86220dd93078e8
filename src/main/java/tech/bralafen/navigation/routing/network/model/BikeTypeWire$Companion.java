/*
 * Returns the shared BikeTypeSerializer rather than a default enum serializer.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class BikeTypeWire$Companion {
    public final KSerializer serializer() {
        return BikeTypeSerializer.INSTANCE;
    }
}
