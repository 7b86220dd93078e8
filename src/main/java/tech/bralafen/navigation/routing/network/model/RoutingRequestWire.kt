@file:OptIn(kotlin.time.ExperimentalTime::class)

/*
 * Models the serializable body of a routing request: caller identity and key, plus optional
 * origin, waypoints, destination, settings, departure time and a string context map. Origin and
 * destination are encoded through WireGeometrySerializer and the departure time through
 * SafeInstantSerializer, while waypoints use default serialization.
 */
package tech.bralafen.navigation.routing.network.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.routing.network.SafeInstantSerializer

/**
 * Only client and key are required, and every other field defaults to null. The secondary
 * constructor passes its arguments by position, so its two nulls land in trajectoryId and
 * departureDateTime only while the primary parameter order stays unchanged.
 */
@Serializable
internal data class RoutingRequestWire(
    val client: String,
    val key: String,
    val uid: String? = null,
    @Serializable(with = WireGeometrySerializer::class) val origin: GeometryLocationWire? = null,
    val waypoints: List<GeometryLocationWire>? = null,
    @Serializable(with = WireGeometrySerializer::class) val destination: GeometryLocationWire? = null,
    val trajectoryId: String? = null,
    @Serializable(with = `RoutingSettingsWire$$serializer`::class)
    val settings: RoutingSettingsWire? = null,
    @Serializable(with = SafeInstantSerializer::class)
    val departureDateTime: Instant? = null,
    val context: Map<String, String>? = null,
) {
    // Builds a request carrying the routing service key, without trajectory or departure time.
    constructor(
        client: String,
        uid: String?,
        origin: GeometryLocationWire?,
        waypoints: ArrayList<GeometryLocationWire>?,
        destination: GeometryLocationWire?,
        settings: RoutingSettingsWire?,
        context: Map<String, String>?,
    ) : this(
        client,
        "YOUR_ROUTING_API_KEY",
        uid,
        origin,
        waypoints,
        destination,
        null,
        settings,
        null,
        context,
    )
}
