/*
 * Registers the point and segment subclasses so that GeometryLocationWire values can be serialized
 * polymorphically.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

val geometryWireModule = SerializersModule {
    polymorphic(GeometryLocationWire::class) {
        subclass(PointGeometryWire::class, `PointGeometryWire$$serializer`.INSTANCE)
        subclass(SegmentGeometryWire::class, `SegmentGeometryWire$$serializer`.INSTANCE)
    }
}
