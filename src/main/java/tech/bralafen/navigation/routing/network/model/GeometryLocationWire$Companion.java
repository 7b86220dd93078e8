/*
 * Returns WireGeometrySerializer's shared instance, matching the class annotation.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class GeometryLocationWire$Companion {
    public final KSerializer serializer() {
        return WireGeometrySerializer.INSTANCE;
    }
}
