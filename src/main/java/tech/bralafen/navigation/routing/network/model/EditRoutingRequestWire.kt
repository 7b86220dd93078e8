/*
 * Serializable request asking to edit a route already returned, picked out by responseId and
 * routeId, with an optional user location and string context.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditRoutingRequestWire(
    val uid: String? = null,
    val client: String,
    val key: String,
    val responseId: String,
    val routeId: String,
    val editType: EditType,
    @SerialName("editLocation")
    @Serializable(with = WireGeometrySerializer::class)
    val editGeometry: GeometryLocationWire,
    @Serializable(with = `PointGeometryWire$$serializer`::class)
    val userLocation: PointGeometryWire? = null,
    val context: Map<String, String>? = null
) {
    /**
     * Serialized by constant name, so renaming a constant changes what is sent.
     */
    enum class EditType { INCLUDE_WAYPOINT, INCLUDE_SEGMENT, AVOID_SEGMENT }

    companion object
}
