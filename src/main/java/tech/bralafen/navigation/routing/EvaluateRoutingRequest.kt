/*
 * Holds an earlier response id, an optional plan id, optional per-factor settings, an optional
 * bike type and the user id as one immutable value. Equality comes from the data class and
 * compares only constructor properties. The hand-written hashCode and toString also include the
 * fixed rerouting limit and an allowedTransportModes slot that is always absent.
 */
package tech.bralafen.navigation.routing

data class EvaluateRoutingRequest(
    val responseId: String,
    val planId: String?,
    val profile: RoutingFactorProfile?,

    val traffic: TrafficFactorSetting?,
    val surface: SurfaceFactorSetting?,
    val hilliness: HillinessFactorSetting?,
    val scenery: SceneryFactorSetting?,
    val track: TrackFactorSetting?,
    val stairs: StairsFactorSetting?,
    val pavements: PavementFactorSetting?,
    val counterDirection: CounterDirectionFactorSetting?,

    val bikeType: BikeType?,

    val userId: String
) {
    /**
     * Declared in the body, so data-class equals and copy skip it; every instance holds None, so
     * equal objects still hash alike.
     */
    val reroutingLimit: ReroutingLimit = `ReroutingLimit$None`.INSTANCE

    override fun hashCode(): Int {
        // Each null property adds 0, so a request with only the two ids set hashes to userId's
        // hash plus a 31-multiplied chain of fixed terms; Int overflow wraps silently.
        var result = responseId.hashCode()
        result = 31 * result + (planId?.hashCode() ?: 0)
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + (traffic?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (hilliness?.hashCode() ?: 0)
        result = 31 * result + (scenery?.hashCode() ?: 0)
        result = 31 * result + (track?.hashCode() ?: 0)
        result = 31 * result + (stairs?.hashCode() ?: 0)
        result = 31 * result + (pavements?.hashCode() ?: 0)
        result = 31 * result + (counterDirection?.hashCode() ?: 0)
        result = 31 * result + (bikeType?.hashCode() ?: 0)
        result = 31 * result + reroutingLimit.hashCode()
        // allowedTransportModes is always null
        result = 31 * result
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String =
        "EvaluateRoutingRequest(responseId=$responseId, planId=$planId, profile=$profile, traffic=$traffic, " +
            "surface=$surface, hilliness=$hilliness, scenery=$scenery, track=$track, stairs=$stairs, " +
            "pavements=$pavements, counterDirection=$counterDirection, bikeType=$bikeType, " +
            "reroutingLimit=$reroutingLimit, allowedTransportModes=null, userId=$userId)"
}
