/*
 * Returns the shared GeometrySerializer instance used to encode and decode Geometry values.
 */
package tech.bralafen.geo.geojson;

import kotlinx.serialization.KSerializer;

public final class Geometry$Companion {
    public final KSerializer serializer() {
        return GeometrySerializer.INSTANCE;
    }
}
