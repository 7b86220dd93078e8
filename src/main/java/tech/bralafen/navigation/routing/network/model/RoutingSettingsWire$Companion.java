/*
 * Hands out the shared RoutingSettingsWire$$serializer instance for encoding and decoding
 * settings.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class RoutingSettingsWire$Companion {
    public final KSerializer serializer() {
        return RoutingSettingsWire$$serializer.INSTANCE;
    }
}
