/*
 * Serializable payload for a reverse-routing call whose route id is a String rather than an Int,
 * with an optional uid and a string-to-string context map.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ReverseRoutingRequestWire(
    val uid: String? = null,
    val client: String,
    val key: String,
    val responseId: String,
    val routeId: String,
    val context: Map<String, String>? = null,
) {
    /**
     * Sets key to KEY and leaves context null; uid must be passed, though it may be null.
     */
    constructor(
        uid: String?,
        client: String,
        responseId: String,
        routeId: String
    ) : this(
        uid = uid,
        client = client,
        key = KEY,
        responseId = responseId,
        routeId = routeId
    )

    companion object {
        // API key sent with every routing request
        private const val KEY = "YOUR_API_KEY"
    }
}
