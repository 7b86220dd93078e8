/*
 * Returns the single shared kotlinx.serialization serializer instance for SegmentGeometryWire
 * values.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class SegmentGeometryWire$Companion {
    public final KSerializer serializer() {
        return SegmentGeometryWire$$serializer.INSTANCE;
    }
}
