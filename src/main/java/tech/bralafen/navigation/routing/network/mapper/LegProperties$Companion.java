/*
 * Returns the single shared LegProperties serializer instance for encoding and decoding leg
 * properties.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class LegProperties$Companion {
    public final KSerializer serializer() {
        return LegProperties$$serializer.INSTANCE;
    }
}
