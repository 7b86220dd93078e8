/*
 * Models a fulfilled routing request for kotlinx.serialization. Every field is nullable and
 * defaults to null, so absent keys decode as null.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Origin and destination are encoded through WireGeometrySerializer, while waypoint items use the
 * default serializer.
 */
@Serializable
data class FulfilledRoutingRequest(
    val uid: String? = null,
    val origin: @Serializable(with = WireGeometrySerializer::class) GeometryLocationWire? = null,
    val waypoints: List<GeometryLocationWire>? = null,
    val destination: @Serializable(with = WireGeometrySerializer::class) GeometryLocationWire? = null,
    val trajectoryId: String? = null,
    @Serializable(with = `RoutingSettingsWire$$serializer`::class)
    val settings: RoutingSettingsWire? = null,
    val departureDateTime: String? = null,
    val responseId: String? = null,
    val routeId: Int? = null,
)
