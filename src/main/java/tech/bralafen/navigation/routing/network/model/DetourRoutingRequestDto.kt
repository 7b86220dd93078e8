/*
 * Serializable request body for a detour routing call, carrying the client identity, the route and
 * response it refers to, the user's current location and track, and optional segments to avoid.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DetourRoutingRequestDto(
    val uid: String? = null,
    val client: String,
    val key: String,
    val responseId: String,
    val routeId: String,
    val userCurrentLocation: TrackLocation,
    val userTrack: List<TrackLocation>,
    val avoidSegmentDetails: AvoidSegmentDetailsDto? = null,
    val options: Map<String, String> = mapOf(),
    val context: Map<String, String>? = null
) {
    /**
     * Lets callers leave out key, options and context. The key is set to a fixed string, options
     * stays an empty map and context stays null.
     */
    constructor(
        uid: String?,
        client: String,
        responseId: String,
        routeId: String,
        userCurrentLocation: TrackLocation,
        userTrack: ArrayList<TrackLocation>,
        avoidSegmentDetails: AvoidSegmentDetailsDto?
    ) : this(
        uid = uid,
        client = client,
        key = "YOUR_API_KEY",
        responseId = responseId,
        routeId = routeId,
        userCurrentLocation = userCurrentLocation,
        userTrack = userTrack,
        avoidSegmentDetails = avoidSegmentDetails
    )
}
