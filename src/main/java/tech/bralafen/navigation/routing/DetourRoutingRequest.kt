package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.TimedLocation

/**
 * Includes the parameters to request a detour route, given the current user location and history.
 *
 * @param responseId The unique response ID of the current route.
 * @param planId The unique plan ID of the current route.
 * @param currentUserLocation The current location of the user.
 * @param reroutingLimit The limit to use for rerouting requests.
 * @param userId The unique user ID.
 */
@NetworkData
class DetourRoutingRequest(
    val responseId: String,
    val planId: String,
    val currentUserLocation: TimedLocation,
    val history: List<TimedLocation>,
    reroutingLimit: `ReroutingLimit$PerOriginalRouteMeter`,
    val avoidSegmentDetails: AvoidSegmentDetails?,
    val userId: String,
) {
    /**
     * The constructor accepts only PerOriginalRouteMeter, but the property exposes it as the wider
     * ReroutingLimit.
     */
    val reroutingLimit = reroutingLimit as ReroutingLimit

    /**
     * Not a data class, so equality is spelled out; it covers every stored field, and hashCode
     * matches it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetourRoutingRequest) return false
        return responseId == other.responseId && planId == other.planId &&
            currentUserLocation == other.currentUserLocation && history == other.history &&
            reroutingLimit == other.reroutingLimit && avoidSegmentDetails == other.avoidSegmentDetails &&
            userId == other.userId
    }

    override fun hashCode(): Int {
        var result = responseId.hashCode()
        result = 31 * result + planId.hashCode()
        result = 31 * result + currentUserLocation.hashCode()
        // List hashing depends on element order, so the same locations in another order hash
        // differently.
        result = 31 * result + history.hashCode()
        result = 31 * result + reroutingLimit.hashCode()
        // A null avoidSegmentDetails contributes 0, the same as a missing value.
        result = 31 * result + (avoidSegmentDetails?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        // The always-null context contributes 0
        return 31 * result
    }

    /**
     * Reports context=null so the printed form lists the same fields as the hash.
     */
    override fun toString(): String =
        "DetourRoutingRequest(responseId=$responseId, planId=$planId, currentUserLocation=$currentUserLocation, " +
            "history=$history, reroutingLimit=$reroutingLimit, avoidSegmentDetails=$avoidSegmentDetails, " +
            "userId=$userId, context=null)"
}
