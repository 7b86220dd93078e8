package tech.bralafen.navigation.routing

import java.util.HashMap

/**
 * Includes the parameters of the currently selected alternative, of the editing operation and of an optional current
 * user location for the [EditRoutingRequest].
 *
 * @param responseId The unique response ID of the current route.
 * @param planId The unique plan ID of the current route.
 * @param editGeometry The geometry of the changed segment alternative.
 * @param userLocation An optional user location.
 * @param reroutingLimit The limit to use for rerouting requests.
 * @param userId The unique user ID.
 */
@NetworkData
class EditRoutingRequest(
    val responseId: String,
    val planId: String,
    val editGeometry: LineStringGeometry,
    val userLocation: PointGeometry?,
    reroutingLimit: `ReroutingLimit$PerOriginalRouteMeter`,
    val userId: String,
    val context: HashMap<Any, Any?>
) {
    /**
     * Only PerOriginalRouteMeter can be passed in, yet the property is typed as the wider
     * ReroutingLimit.
     */
    val reroutingLimit = reroutingLimit as ReroutingLimit

    /**
     * The edit type is fixed, so equals need not compare it and still agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditRoutingRequest) return false
        return responseId == other.responseId && planId == other.planId &&
            editGeometry == other.editGeometry && userLocation == other.userLocation &&
            reroutingLimit == other.reroutingLimit && userId == other.userId && context == other.context
    }

    override fun hashCode(): Int {
        var result = responseId.hashCode()
        result = 31 * result + planId.hashCode()
        // The edit type is always INCLUDE_SEGMENT
        result = 31 * result + EditType.INCLUDE_SEGMENT.hashCode()
        result = 31 * result + editGeometry.hashCode()
        // A null userLocation contributes 0.
        result = 31 * result + (userLocation?.hashCode() ?: 0)
        result = 31 * result + reroutingLimit.hashCode()
        result = 31 * result + userId.hashCode()
        // context is a mutable HashMap, so changing its entries after this request is used as a
        // hash key changes this value.
        result = 31 * result + context.hashCode()
        return result
    }

    /**
     * The edit type is always printed as INCLUDE_SEGMENT, matching the constant mixed into the
     * hash.
     */
    override fun toString(): String =
        "EditRoutingRequest(responseId=$responseId, planId=$planId, editType=${EditType.INCLUDE_SEGMENT}, " +
            "editGeometry=$editGeometry, userLocation=$userLocation, reroutingLimit=$reroutingLimit, " +
            "userId=$userId, context=$context)"

    @Suppress("unused")
    @NetworkData
    enum class EditType {
        INCLUDE_SEGMENT,
    }
}
