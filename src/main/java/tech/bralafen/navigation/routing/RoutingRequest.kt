/*
 * Describes a route from an origin to a destination through ordered waypoints, with optional
 * factor settings, length target, bike type, sharing providers, transport modes and free-form
 * context. The data class generates equals over the constructor properties. The hand-written
 * hashCode and toString add a departure-time slot that is always null and an extra-safe-plan flag
 * that is always false, in the same field order.
 */
package tech.bralafen.navigation.routing

data class RoutingRequest(
    val origin: RouteGeometry,
    val destination: RouteGeometry,
    val waypoints: ArrayList<RouteGeometry>,
    val profile: RoutingFactorProfile?,

    val traffic: TrafficFactorSetting?,
    val surface: SurfaceFactorSetting?,
    val hilliness: HillinessFactorSetting?,
    val scenery: SceneryFactorSetting?,
    val track: TrackFactorSetting?,
    val stairs: StairsFactorSetting?,
    val pavements: PavementFactorSetting?,
    val counterDirection: CounterDirectionFactorSetting?,

    val optimizeWaypointOrder: Boolean,
    val desiredLengthMeters: Int?,
    val bikeType: BikeType?,
    val reroutingLimit: `ReroutingLimit$PerOriginalRouteMeter`,

    val bikeSharingProvidersIds: List<String>?,
    val allowedTransportModes: LinkedHashSet<String>?,
    val userId: String,
    val context: Map<String, Any>?
) {
    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + destination.hashCode()
        // A list hash depends on element order, so the same waypoints in another order usually
        // hash differently; the list is mutable, so the hash follows its current contents.
        result = 31 * result + waypoints.hashCode()
        // departureTime is always null
        result = 31 * result
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + (traffic?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (hilliness?.hashCode() ?: 0)
        result = 31 * result + (scenery?.hashCode() ?: 0)
        result = 31 * result + (track?.hashCode() ?: 0)
        result = 31 * result + (stairs?.hashCode() ?: 0)
        result = 31 * result + (pavements?.hashCode() ?: 0)
        result = 31 * result + (counterDirection?.hashCode() ?: 0)
        result = 31 * result + optimizeWaypointOrder.hashCode()
        result = 31 * result + (desiredLengthMeters?.hashCode() ?: 0)
        result = 31 * result + (bikeType?.hashCode() ?: 0)
        result = 31 * result + reroutingLimit.hashCode()
        // addExtraSafePlan is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + (bikeSharingProvidersIds?.hashCode() ?: 0)
        // A set hash is the sum of its element hashes, so the insertion order of the LinkedHashSet
        // shows in toString but not here.
        result = 31 * result + (allowedTransportModes?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RoutingRequest(origin=$origin, destination=$destination, waypoints=$waypoints, departureTime=null, " +
            "profile=$profile, traffic=$traffic, surface=$surface, hilliness=$hilliness, scenery=$scenery, " +
            "track=$track, stairs=$stairs, pavements=$pavements, counterDirection=$counterDirection, " +
            "optimizeWaypointOrder=$optimizeWaypointOrder, desiredLengthMeters=$desiredLengthMeters, " +
            "bikeType=$bikeType, reroutingLimit=$reroutingLimit, addExtraSafePlan=false, " +
            "bikeSharingProvidersIds=$bikeSharingProvidersIds, allowedTransportModes=$allowedTransportModes, " +
            "userId=$userId, context=$context)"
}
