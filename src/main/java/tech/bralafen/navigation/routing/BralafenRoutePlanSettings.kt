package tech.bralafen.navigation.routing

/**
 * Contains the user-adjustable routing settings.
 *
 * @param desiredLengthMeters Preferred length of the route in meters.
 * @param bikeType The type of bike.
 * @param routingFactorProfile The routing factor profile.
 * @param trafficFactorSetting The traffic factor setting.
 * @param surfaceFactorSetting The surface quality factor setting.
 * @param hillinessFactorSetting The hilliness factor setting.
 * @param sceneryFactorSetting The scenery factor setting.
 * @param trackFactorSetting The track preference setting.
 * @param stairsFactorSetting The stairs factor setting.
 * @param pavementFactorSetting The pavement traversal factor setting.
 * @param counterDirectionFactorSetting The counter-direction factor setting.
 */

@NetworkData
data class BralafenRoutePlanSettings(
    val desiredLengthMeters: Int?,
    val bikeType: BikeType?,
    val routingFactorProfile: RoutingFactorProfile?,
    val trafficFactorSetting: TrafficFactorSetting?,
    val surfaceFactorSetting: SurfaceFactorSetting?,
    val hillinessFactorSetting: HillinessFactorSetting?,
    val sceneryFactorSetting: SceneryFactorSetting?,
    val trackFactorSetting: TrackFactorSetting?,
    val stairsFactorSetting: StairsFactorSetting?,
    val pavementFactorSetting: PavementFactorSetting?,
    val counterDirectionFactorSetting: CounterDirectionFactorSetting?,
)
