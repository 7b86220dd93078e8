/*
 * Returns the shared Coordinate2DSerializer instance that the Coordinate annotation also names.
 */
package tech.bralafen.geo.geojson;

import kotlinx.serialization.KSerializer;

public final class Coordinate$Companion {
    public final KSerializer serializer() {
        return Coordinate2DSerializer.INSTANCE;
    }
}
