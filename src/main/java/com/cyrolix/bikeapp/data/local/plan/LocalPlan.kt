/*
 * Keeps a serializable copy of a navigation SDK route plan and converts it back to the SDK type.
 * The secondary constructor flattens a RoutePlan into Local* types, "key=value" tag strings and
 * numeric stats, while toRoutePlan rebuilds a RoutePlan from the stored fields, matching SDK enums
 * by constant name with fallbacks. The two directions must change together: tags and the elevation
 * profile are written in a shape by the constructor that toRoutePlan parses back.
 */
package com.cyrolix.bikeapp.data.local.plan

import com.cyrolix.bikeapp.data.local.plan.token.LocalBralafenReroutingToken
import com.cyrolix.bikeapp.data.local.plan.token.LocalFeatureCollectionData
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.BoundingBox
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.BsVehicle
import tech.bralafen.navigation.base.routing.Departure
import tech.bralafen.navigation.base.routing.ElevationPoint
import tech.bralafen.navigation.base.routing.Instruction
import tech.bralafen.navigation.base.routing.Leg
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTag
import tech.bralafen.navigation.base.routing.Step
import tech.bralafen.navigation.base.routing.UnknownTransportType
import tech.bralafen.navigation.base.routing.WalkTransportType
import tech.bralafen.navigation.routing.AirPollutionValues
import tech.bralafen.navigation.routing.BralafenReroutingToken
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues

/**
 * The plan as stored. elevationProfile and namedTags have defaults, so kotlinx.serialization
 * treats them as optional and stored data without them still decodes.
 */
@Serializable
data class LocalPlan(
  val id: String,
  val reroutingToken: LocalBralafenReroutingToken,
  val start: LocalSimpleLocation,
  val end: LocalSimpleLocation,
  val viaPoints: List<LocalSimpleLocation>,
  val legs: List<LocalLeg>,
  val boundingBox: LocalBoundingBox?,
  val displayName: String?,
  val tags: Set<String>,
  val distance: Double,
  val duration: Int,
  val featureCollectionData: LocalFeatureCollectionData,
  val elevationProfile: List<List<LocalElevationPoint>> = emptyList(),
  val stats: LocalPlanStats,
  val namedTags: Map<String, String> = emptyMap(),
) {

  constructor(plan: RoutePlan): this(
    id = plan.reroutingToken.planId.toString(),
    reroutingToken = LocalBralafenReroutingToken(plan.reroutingToken),
    start = LocalSimpleLocation(plan.start),
    end = LocalSimpleLocation(plan.end),
    viaPoints = plan.viaPoints.map { LocalSimpleLocation(it.lat, it.lon) },
    legs = plan.legs.map { LocalLeg(it) },
    boundingBox = plan.boundingBox?.let { LocalBoundingBox(it) },
    displayName = plan.displayName,
    // Each tag is kept as "key=value".
    tags = plan.tags.map { it.key + "=" + it.value }.toSet(),
    distance = plan.distance,
    duration = plan.duration,
    featureCollectionData = LocalFeatureCollectionData(plan.featureCollectionData),
    // The SDK gives one elevation per profile sample; the sample index stands for its distance.
    elevationProfile = listOf(plan.elevationProfile.mapIndexed { i, elevation -> LocalElevationPoint(i.toDouble(), elevation) }),
    stats = LocalPlanStats(
      plan.stats.mapValues { it.value.toDoubleOrNull() },
      plan.statGroups.mapValues { (_, group) -> group.associate { it.first to (it.second.toDoubleOrNull() ?: 0.0) } },
    ),
    namedTags = plan.namedTags,
  )
  /**
   * Rebuilds an SDK RoutePlan from the stored fields. Anything the store does not hold, such as
   * the operator of shared-bike and transit legs, comes back null.
   */
  fun toRoutePlan(): RoutePlan {
    // The token is rebuilt from its five stored fields in the SDK constructor's positional order,
    // so that order must be kept.
    val reroutingToken = BralafenReroutingToken(
      this.reroutingToken.responseId,
      this.reroutingToken.planId,
      this.reroutingToken.originalResponseId,
      this.reroutingToken.originalPlanId,
      this.reroutingToken.remainingReroutingCount,
    )
    // Restored id is the plan's own id within its response, e.g. planId 3 gives "3".
    val id = this.reroutingToken.planId.toString()
    // Start and end keep only latitude and longitude.
    val start = SimpleLocation(this.start.lat, this.start.lon)
    val end = SimpleLocation(this.end.lat, this.end.lon)
    // Via points were stored as bare coordinates, so the third argument is restored as null.
    val viaPoints = ArrayList(this.viaPoints.map { SimpleLocation.WithMetadata.Via(it.lat, it.lon, null) })
    // Enums are matched by constant name. A manoeuvre name with no SDK counterpart becomes
    // Manoeuvre.NONE instead of throwing from valueOf.
    val legs = this.legs.map { leg ->
      val steps = leg.steps.map { step ->
        val manoeuvre = runCatching { Manoeuvre.valueOf(step.instruction.manoeuvre.name) }.getOrNull() ?: Manoeuvre.NONE
        Step(
          step.start.toSdk(),
          step.end.toSdk(),
          ArrayList(step.via.map { it.toSdk() }),
          step.distance,
          step.duration,
          Instruction(
            manoeuvre = manoeuvre,
            streetName = step.instruction.streetName,
          ),
        )
      }
      // The when has no else branch, so a new local transport type will not compile until it gets
      // a branch here. Vehicle types without an SDK match become null, and transit types without
      // one become OTHER.
      val transportType = leg.transportType.run {
        when (this) {
          LocalBikeTransportType -> BikeTransportType
          is LocalBsTransportType -> BsTransportType(
            providerId = providerId,
            takeStationName = takeStationName,
            freeBikes = freeBikes,
            returnStationName = returnStationName,
            emptySlots = emptySlots,
            bikeName = bikeName,
            freeVehicles = freeVehicles.map { vehicle ->
              BsVehicle(
                id = vehicle.id,
                name = vehicle.name,
                type = vehicle.type?.let { runCatching { BsVehicle.BsVehicleType.valueOf(it.name) }.getOrNull() },
                rangeInKm = vehicle.rangeInKm,
                deepLink = vehicle.deepLink,
                isElectric = vehicle.isElectric
              )
            },
            operator = null,
          )
          is LocalPtTransportType -> PtTransportType(
            ptType = runCatching { PtTransportType.PtType.valueOf(ptType.name) }.getOrNull() ?: PtTransportType.PtType.OTHER,
            lineId = lineId,
            lineName = lineName,
            tripId = tripId,
            serviceId = serviceId,
            frequencyMinutes = frequencyMinutes,
            departures = departures?.map { Departure(it.time, it.delayMinutes) },
            operator = null,
          )
          LocalWalkTransportType -> WalkTransportType
          LocalUnknownTransportType -> UnknownTransportType
        }
      }
      // Steps are wrapped in an ArrayList as the Leg constructor is given here.
      Leg(leg.start.toSdk(), leg.end.toSdk(), ArrayList(steps), transportType)
    }
    // A plan stored without a bounding box gets none back.
    val boundingBox = this.boundingBox?.run {
      BoundingBox(
        topLeft = SimpleLocation(this.topLeft.lat, this.topLeft.lon),
        bottomRight = SimpleLocation(this.bottomRight.lat, this.bottomRight.lon)
      )
    }
    // Feature collection and coloring properties are passed through unchanged.
    val featureCollectionData = FeatureCollectionData(
      featureCollection = featureCollectionData.featureCollection,
      availableColoringProperties = featureCollectionData.availableColoringProperties,
    )
    // Each stat becomes text through Double.toString, so 12.5 gives "12.5". The keys do not all
    // repeat the field names: averageAirPollution is written under airPollutionNo2, and
    // emissionsGramsCO2 under emissionsGramsCo2.
    val stats = mapOf<String, Double>(
      "elevationGainMeters" to stats.elevationGainMeters,
      "elevationDropMeters" to stats.elevationDropMeters,
      "bikeConvenience" to stats.bikeConvenience,
      "bikeFriendlyRoutesPercentage" to stats.bikeFriendlyRoutesPercentage,
      "physicalEffortKj" to stats.physicalEffortKj,
      "emissionsGramsCo2" to stats.emissionsGramsCO2,
      "safetyScore" to stats.safetyScore,
      "airPollutionNo2" to stats.averageAirPollution
    ).mapValues { it.value.toString() }
    // Each group maps a category name to meters, later turned into name/text pairs. Names the SDK
    // enum lacks fall back to UNKNOWN, and associate keeps the last entry per key. For example,
    // two unmatched categories of 300 m and then 120 m leave a single UNKNOWN entry of 120 m.
    val statGroups = mapOf(
      "stressDistances" to this.stats.stressDistances.associate { stresDistance ->
        val key = runCatching { StressValues.valueOf(stresDistance.stressValue.name) }.getOrNull() ?: StressValues.UNKNOWN
        key.name to stresDistance.distanceMeters
      },
      "surfaceDistances" to this.stats.surfaceDistances.associate { surfaceDistance ->
        val key = runCatching { SurfaceValues.valueOf(surfaceDistance.surfaceValue.name) }.getOrNull() ?: SurfaceValues.UNKNOWN
        key.name to surfaceDistance.distanceMeters
      },
      "airPollutionDistances" to this.stats.airPollutionDistances.associate { airPollutionDistance ->
        val key = runCatching { AirPollutionValues.valueOf(airPollutionDistance.airPollutionValue.name) }.getOrNull() ?: AirPollutionValues.UNKNOWN
        key.name to airPollutionDistance.distanceMeters
      }
    ).mapValues { (_, group) -> group.map { it.key to it.value.toString() } }
    // The SDK takes the elevations alone, one per sample, across all segments.
    val elevationProfile = ArrayList(this.elevationProfile.flatten().map { it.elevation })
    // Tags are split at the first '='. So "surface=paved" gives ("surface", "paved"), "a=b=c"
    // gives ("a", "b=c"), and a tag with no '=' keeps the whole string as key with an empty value.
    return RoutePlan(
      id = id,
      reroutingToken = reroutingToken,
      start = start,
      end = end,
      viaPoints = viaPoints,
      legs = ArrayList(legs),
      boundingBox = boundingBox,
      displayName = displayName,
      tags = tags.map { RoutePlanTag(it.substringBefore('='), it.substringAfter('=', "")) }.toSet(),
      distance = distance,
      duration = duration,
      featureCollectionData = featureCollectionData,
      stats = stats,
      statGroups = statGroups,
      elevationProfile = elevationProfile,
      namedTags = namedTags,
    )
  }
}
