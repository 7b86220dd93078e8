/*
 * Registers the point and segment subclasses so that GeometryLocationWire values can be serialized
 * polymorphically.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.modules.SerializersModule

val geometryWireModule = SerializersModule {
    polymorphic(GeometryLocationWire::class) {
        subclass(PointGeometryWire::class)
        subclass(SegmentGeometryWire::class)
    }
}
