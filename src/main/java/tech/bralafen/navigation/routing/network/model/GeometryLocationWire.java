/*
 * An abstract base whose serialization is fixed to WireGeometrySerializer by the annotation; the
 * companion returns that same serializer.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.Serializable;

@Serializable(with = WireGeometrySerializer.class)
public abstract class GeometryLocationWire {
    public static final GeometryLocationWire$Companion Companion = new GeometryLocationWire$Companion();
}
