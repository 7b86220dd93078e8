package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.internal.KeyValueSerializer

/**
 * Declared as an object, so every use shares one serializer instance for GeometryLocationWire.
 */
internal object WireGeometrySerializer : KeyValueSerializer<GeometryLocationWire>(GeometryLocationWire::class)
