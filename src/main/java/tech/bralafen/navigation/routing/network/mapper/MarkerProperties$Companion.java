/*
 * Returns the single shared MarkerProperties serializer instance for encoding and decoding marker
 * property objects.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class MarkerProperties$Companion {
    public final KSerializer serializer() {
        return MarkerProperties$$serializer.INSTANCE;
    }
}
