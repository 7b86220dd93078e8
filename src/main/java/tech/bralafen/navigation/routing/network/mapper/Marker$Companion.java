/*
 * Returns the single shared Marker serializer instance for encoding and decoding marker features.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class Marker$Companion {
    public final KSerializer serializer() {
        return Marker$$serializer.INSTANCE;
    }
}
