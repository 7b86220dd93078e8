/*
 * Serializable payload for a re-routing call that names an earlier response and a numbered route,
 * and carries the user's current location with an optional track, stick-to-route flag and uid. The
 * secondary constructor fills key from the companion constant and leaves stickToRoute and uid
 * null.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ReRoutingRequestWire(
    val client: String,
    val key: String,
    val responseId: String,
    val routeId: Int,
    val userCurrentLocation: TrackLocation,
    val userTrack: List<TrackLocation>? = null,
    val stickToRoute: Boolean? = null,
    val uid: String? = null
) {
    /**
     * Takes the track as an ArrayList, stored in the List property, and always sets key to KEY.
     */
    constructor(
        client: String,
        responseId: String,
        routeId: Int,
        userCurrentLocation: TrackLocation,
        userTrack: ArrayList<TrackLocation>
    ) : this(
        client = client,
        key = KEY,
        responseId = responseId,
        routeId = routeId,
        userCurrentLocation = userCurrentLocation,
        userTrack = userTrack,
    )

    companion object {
        // API key sent with every routing request
        private const val KEY = "YOUR_API_KEY"
    }
}
