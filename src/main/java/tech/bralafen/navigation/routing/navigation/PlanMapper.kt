/*
 * Turns a planner routing response into the app's RoutePlan objects, and maps single wire values
 * (locations, manoeuvres, transport modes, routing settings and warnings) to their app-side types.
 * convertResponse drives the flow. It reads the response's settings into named tags once. Then,
 * for each plan, it builds a rerouting token, converts legs and steps through the convert
 * overloads and transportType, and attaches statistics from statGroups and the plan's GeoJSON
 * re-encoded as text. The three request-typed overloads only pass on the request's rerouting
 * limit, and the remaining helpers stand alone and keep no state between calls.
 */
package tech.bralafen.navigation.routing.navigation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import tech.bralafen.geo.geojson.Coordinate
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.navigation.base.BoundingBox
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.ColorAttribute
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.BsVehicle
import tech.bralafen.navigation.base.routing.Instruction
import tech.bralafen.navigation.base.routing.Leg
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTag
import tech.bralafen.navigation.base.routing.Step
import tech.bralafen.navigation.base.routing.TransportOperator
import tech.bralafen.navigation.base.routing.TransportType
import tech.bralafen.navigation.base.routing.UnknownTransportType
import tech.bralafen.navigation.base.routing.WalkTransportType
import tech.bralafen.navigation.base.routing.Departure as TransportDeparture
import tech.bralafen.navigation.routing.DetourRoutingRequest
import tech.bralafen.navigation.routing.EditRoutingRequest
import tech.bralafen.navigation.routing.RoutingRequest
import tech.bralafen.navigation.routing.`ReroutingLimit$PerOriginalRouteMeter`
import tech.bralafen.navigation.routing.network.PlanSerde
import tech.bralafen.navigation.routing.network.mapper.BralafenFeatureSerializer
import tech.bralafen.navigation.routing.network.mapper.ColoringFeature
import tech.bralafen.navigation.routing.network.model.CycleEdge
import tech.bralafen.navigation.routing.network.model.LegWire
import tech.bralafen.navigation.routing.network.model.Stats
import tech.bralafen.navigation.routing.network.model.TransportModeWire
import tech.bralafen.geo.geojson.Point
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.BralafenReroutingToken
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.PointTypeValues
import tech.bralafen.navigation.routing.ReroutingLimit
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting
import tech.bralafen.navigation.routing.WarningTypeValues
import tech.bralafen.navigation.routing.network.mapper.Marker
import tech.bralafen.navigation.routing.network.mapper.MarkerProperties
import tech.bralafen.navigation.routing.network.model.BikeTypeWire
import tech.bralafen.navigation.routing.network.model.CounterDirectionFactorSettingDto
import tech.bralafen.navigation.routing.network.model.HillinessFactorSettingDto
import tech.bralafen.navigation.routing.network.model.ManoeuvreWire
import tech.bralafen.navigation.routing.network.model.PavementFactorSettingDto
import tech.bralafen.navigation.routing.network.model.PlannedLocationWire
import tech.bralafen.navigation.routing.network.model.ProfileWire
import tech.bralafen.navigation.routing.network.model.RoutingResponse
import tech.bralafen.navigation.routing.network.model.RoutingSettingsWire
import tech.bralafen.navigation.routing.network.model.SceneryFactorSettingDto
import tech.bralafen.navigation.routing.network.model.StairsFactorSettingDto
import tech.bralafen.navigation.routing.network.model.SurfaceFactorSettingDto
import tech.bralafen.navigation.routing.network.model.TrackFactorSettingDto
import tech.bralafen.navigation.routing.network.model.TrafficFactorSettingDto
import tech.bralafen.navigation.routing.network.model.WarningType

/**
 * A singleton with no mutable state of its own; its only stored value is jsonEncoder, so each
 * function's result depends only on its arguments (putNamedTags also writes into the map it is
 * called on).
 */
object PlanMapper {

    /**
     * Builds one RoutePlan per plan of every route in the response, on the IO dispatcher. A plan's
     * id is its own id within the response ("3"), as stored plans rebuild it. A reroute passes
     * the token it started from: the new tokens keep that token's original ids and one reroute
     * less; otherwise the rerouting limit gives the count (no limit: null). The named tags come
     * from the settings the planner says it fulfilled.
     */
    internal suspend fun convertResponse(
        serverResponse: RoutingResponse?,
        reroutingToken: BralafenReroutingToken? = null,
        reroutingLimit: ReroutingLimit? = null,
    ): List<RoutePlan> = withContext(Dispatchers.IO) {
        // A null response yields an empty list rather than an error; the switch to the IO
        // dispatcher has already happened by then.
        val response = serverResponse ?: return@withContext emptyList()
        // Filled once per response, before any plan is built, so every plan receives the same
        // tags, each as its own copy through toMap. The settings come from request, or from
        // baseRequest when request is null; if both are missing, or neither has settings, the map
        // stays empty.
        val namedTags = mutableMapOf<String, String>()
        (response.request ?: response.baseRequest)?.settings?.let { namedTags.putNamedTags(it) }
        // Plans from all routes are flattened in order: the first route's plans come first, then
        // the second's, and so on. A route with no plans adds nothing, and a response with no
        // routes gives an empty list.
        response.routes.flatMap { it.plans }.map { plan ->
            val distance = plan.stats.distanceMeters.toDouble()
            // responseId and planId name this plan. The original ids point back to where a reroute
            // chain began. A token that already carries an original passes it on, a token without
            // one passes its own ids, and a first-time plan (no token) leaves both null.
            val token = BralafenReroutingToken(
                responseId = response.id,
                planId = plan.id,
                originalResponseId = reroutingToken?.let { it.originalResponseId ?: it.responseId },
                originalPlanId = reroutingToken?.let { it.originalPlanId ?: it.planId },
                remainingReroutingCount = if (reroutingToken != null) {
                    // A null count stays null (no limit). Otherwise it is lowered by one with no
                    // floor, so 2 becomes 1 and 0 becomes -1.
                    reroutingToken.remainingReroutingCount?.minus(1)
                } else {
                    (reroutingLimit as? `ReroutingLimit$PerOriginalRouteMeter`)?.let {
                        // The count scales with the plan's length but never drops below
                        // minimumCount, and toInt truncates the product. With perMeter 0.001 and
                        // minimumCount 3, a 12,345 m plan gets max(3, 12) = 12 and a 1,500 m plan
                        // gets max(3, 1) = 3. Any other kind of limit, or none, gives null.
                        maxOf(it.minimumCount, (distance * it.perMeter).toInt())
                    }
                },
            )
            // Legs and their steps keep wire order. Each step's start, end, via points and
            // manoeuvre go through the convert overloads, the step's distance becomes a Double,
            // and the leg's mode picks its TransportType through transportType.
            val legs = plan.legs.map { leg ->
                Leg(
                    convert(leg.start),
                    convert(leg.end),
                    ArrayList(leg.steps.map { step ->
                        Step(
                            convert(step.start),
                            convert(step.end),
                            ArrayList(step.via.map(::convert)),
                            step.distanceMeters.toDouble(),
                            step.durationSeconds,
                            Instruction(convert(step.instruction.manoeuvre), step.instruction.streetName),
                        )
                    }),
                    transportType(leg),
                )
            }
            // Elevation samples in travel order: each step's start and via points, then the end.
            val elevations = plan.legs.flatMap { leg -> leg.steps.flatMap { listOf(it.start) + it.via } } + plan.end
            // Only ColoringFeature entries feed the coloring checks below, and other feature kinds
            // are ignored. A plan without GeoJSON yields an empty list and so offers no coloring
            // attributes.
            val coloring = plan.geoJson?.features.orEmpty().filterIsInstance<ColoringFeature>().map { it.properties }
            // displayName is the first label, or null when there are none. tags hold one type tag
            // plus one tag per label, and toSet removes duplicates. A missing GeoJSON is still
            // encoded, as an empty FeatureCollection. stats is every stat group flattened into one
            // map. elevationProfile skips samples without an elevation, so it can be shorter than
            // the sample list, and its indices need not line up with step points.
            RoutePlan(
                // The plan's own id within its response (the response id travels in the token).
                id = plan.id.toString(),
                reroutingToken = token,
                start = SimpleLocation(plan.start.lat, plan.start.lon),
                end = SimpleLocation(plan.end.lat, plan.end.lon),
                // Every leg but the last ends at a waypoint.
                viaPoints = ArrayList(plan.legs.dropLast(1).map { SimpleLocation.WithMetadata.Via(it.end.lat, it.end.lon, it.end.name) }),
                legs = ArrayList(legs),
                boundingBox = plan.boundingBox?.let {
                    // Built from the top-left and bottom-right corners; a plan without a box keeps
                    // boundingBox null.
                    BoundingBox(
                        SimpleLocation(it.topLeft.lat, it.topLeft.lon),
                        SimpleLocation(it.bottomRight.lat, it.bottomRight.lon),
                    )
                },
                displayName = plan.labels.firstOrNull(),
                tags = (listOf(RoutePlanTag("type", plan.type.name)) + plan.labels.map { RoutePlanTag("label", it) }).toSet(),
                distance = distance,
                duration = plan.stats.durationSeconds,
                featureCollectionData = FeatureCollectionData(
                    featureCollection = PlanSerde.serde.encodeToString(
                        FeatureCollection.serializer(BralafenFeatureSerializer),
                        plan.geoJson ?: FeatureCollection(),
                    ),
                    availableColoringProperties = buildList {
                        // Each attribute is offered only if at least one coloring feature carries
                        // a value for it, and the list always keeps this fixed order. For example,
                        // if every feature has a null slope, "slope" is left out while the others
                        // can still appear.
                        if (coloring.any { it.isMatch != null }) add("settingsMatch" to ColorAttribute.IS_MATCH)
                        if (coloring.any { it.stress != null }) add("stress" to ColorAttribute.STRESS)
                        // Surface marks a missing value with UNKNOWN, not null, so it is offered
                        // as soon as one feature has any other surface value.
                        if (coloring.any { it.surfaceSmoothness != CycleEdge.Surface.UNKNOWN }) add("surfaceSmoothness" to ColorAttribute.SURFACE)
                        if (coloring.any { it.slope != null }) add("slope" to ColorAttribute.SLOPE)
                        if (coloring.any { it.airPollutionNo2 != null }) add("airPollutionNo2" to ColorAttribute.AIR_POLLUTION)
                    },
                ),
                stats = statGroups(plan.stats).values.flatten().toMap(),
                statGroups = statGroups(plan.stats),
                elevationProfile = ArrayList(elevations.mapNotNull { it.elevationMeters?.toDouble() }),
                namedTags = namedTags.toMap(),
            )
        }
    }

    /**
     * These three overloads pass only the request's rerouting limit and never a token. Their plans
     * therefore start a new reroute chain, with null original ids and a count taken from the
     * limit.
     */
    internal suspend fun convertResponse(serverResponse: RoutingResponse?, request: RoutingRequest) =
        convertResponse(serverResponse, reroutingLimit = request.reroutingLimit)

    internal suspend fun convertResponse(serverResponse: RoutingResponse?, request: EditRoutingRequest) =
        convertResponse(serverResponse, reroutingLimit = request.reroutingLimit)

    internal suspend fun convertResponse(serverResponse: RoutingResponse?, request: DetourRoutingRequest) =
        convertResponse(serverResponse, reroutingLimit = request.reroutingLimit)

    /**
     * Six groups of two entries each, with every value rendered through a string template, so a
     * null field would appear as the text "null". All twelve keys are distinct, which is why
     * flattening the groups into one stats map in convertResponse loses nothing.
     */
    private fun statGroups(stats: Stats): Map<String, List<Pair<String, String>>> = mapOf(
        "route" to listOf("distanceMeters" to "${stats.distanceMeters}", "durationSeconds" to "${stats.durationSeconds}"),
        "elevation" to listOf("elevationGainMeters" to "${stats.elevationGainMeters}", "elevationDropMeters" to "${stats.elevationDropMeters}"),
        "bike" to listOf("bikeConvenience" to "${stats.bikeConvenience}", "bikeFriendlyRoutesPercentage" to "${stats.bikeFriendlyRoutesPercentage}"),
        "walk" to listOf("walkConvenience" to "${stats.walkConvenience}", "walkFriendlyRoutesPercentage" to "${stats.walkFriendlyRoutesPercentage}"),
        "effort" to listOf("physicalEffortKj" to "${stats.physicalEffortKj}", "safetyScore" to "${stats.safetyScore}"),
        "environment" to listOf("emissionsGramsCo2" to "${stats.emissionsGramsCo2}", "airPollutionNo2" to "${stats.airPollutionNo2}"),
    )

    /**
     * The when lists every TransportModeWire entry without an else, so adding a wire mode stops
     * compilation until it is mapped here.
     */
    private fun transportType(leg: LegWire): TransportType {
        // Built once per leg but attached only to shared-bike and public-transport results; bike
        // and walk legs drop it.
        val operator = leg.operator?.let {
            TransportOperator(it.operatorId, it.operatorName, it.operatorLogoUrl, it.operatorColor, it.operatorWebUrl, it.operatorPhone, it.operatorAppLinks)
        }
        return when (leg.mode) {
            TransportModeWire.BIKE -> BikeTransportType
            TransportModeWire.WALK -> WalkTransportType
            // Without bsDetails, a shared-bike leg becomes UnknownTransportType. A missing
            // providerId becomes an empty string and a null vehicle list an empty list. A vehicle
            // type is matched to a BsVehicleType entry by name, ignoring case, so "foo" would
            // match an entry named FOO, and an unmatched type gives a null type.
            TransportModeWire.SHARED_BIKE -> leg.bsDetails?.let { bs ->
                BsTransportType(
                    providerId = bs.providerId.orEmpty(),
                    takeStationName = bs.takeStationName,
                    freeBikes = bs.freeBikes,
                    returnStationName = bs.returnStationName,
                    emptySlots = bs.emptySlots,
                    bikeName = bs.bikeName,
                    freeVehicles = bs.freeVehicles.orEmpty().map { v ->
                        BsVehicle(
                            id = v.id,
                            name = v.name,
                            type = BsVehicle.BsVehicleType.entries.firstOrNull { it.name.equals(v.type, ignoreCase = true) },
                            rangeInKm = v.rangeInKm,
                            deepLink = v.deepLink,
                            isElectric = v.electric,
                        )
                    },
                    operator = operator,
                )
            } ?: UnknownTransportType
            // Without ptDetails, this also falls back to UnknownTransportType. ptType is always
            // OTHER here. Departures lacking a time are dropped, and the rest keep their delay.
            TransportModeWire.PUBLIC_TRANSPORT -> leg.ptDetails?.let { pt ->
                PtTransportType(
                    ptType = PtTransportType.PtType.OTHER,
                    lineId = pt.lineId,
                    lineName = pt.lineName,
                    tripId = pt.tripId,
                    serviceId = pt.serviceId,
                    frequencyMinutes = pt.frequencyMinutes,
                    departures = pt.nearestDepartures.mapNotNull { d -> d.time?.let { TransportDeparture(it, d.delayMinutes) } },
                    operator = operator,
                )
            } ?: UnknownTransportType
            // An explicit UNKNOWN mode ends up the same as a shared-bike or public-transport leg
            // that is missing its details.
            TransportModeWire.UNKNOWN -> UnknownTransportType
        }
    }

    /**
     * Writes one entry for each setting present on the wire, under a fixed key, holding the app
     * enum's name. Absent settings write nothing, and an existing key is overwritten. Each when
     * lists every wire entry without an else, so a new wire value fails compilation until it is
     * mapped.
     */
    fun MutableMap<String, String>.putNamedTags(wire: RoutingSettingsWire) {
        wire.bikeType?.let {
            val mapped = when(it) {
                BikeTypeWire.CITY_BIKE -> BikeType.CITY_BIKE
                BikeTypeWire.ROAD_BIKE -> BikeType.ROAD_BIKE
                BikeTypeWire.MOUNTAIN_BIKE -> BikeType.MOUNTAIN_BIKE
                BikeTypeWire.FOLDING_BIKE -> BikeType.FOLDING_BIKE
                BikeTypeWire.CARGO_BIKE -> BikeType.CARGO_BIKE
                BikeTypeWire.FIXIE_BIKE -> BikeType.FIXIE_BIKE
                BikeTypeWire.HYBRID_BIKE -> BikeType.HYBRID_BIKE
                BikeTypeWire.GRAVEL_BIKE -> BikeType.GRAVEL_BIKE
                BikeTypeWire.RECUMBENT_BIKE -> BikeType.RECUMBENT_BIKE
                BikeTypeWire.ELECTRIC_CITY_BIKE -> BikeType.ELECTRIC_CITY_BIKE
                BikeTypeWire.ELECTRIC_ROAD_BIKE -> BikeType.ELECTRIC_ROAD_BIKE
                BikeTypeWire.ELECTRIC_MOUNTAIN_BIKE -> BikeType.ELECTRIC_MOUNTAIN_BIKE
                BikeTypeWire.ELECTRIC_FOLDING_BIKE -> BikeType.ELECTRIC_FOLDING_BIKE
                BikeTypeWire.ELECTRIC_CARGO_BIKE -> BikeType.ELECTRIC_CARGO_BIKE
                BikeTypeWire.ELECTRIC_FIXIE_BIKE -> BikeType.ELECTRIC_FIXIE_BIKE
                BikeTypeWire.ELECTRIC_HYBRID_BIKE -> BikeType.ELECTRIC_HYBRID_BIKE
                BikeTypeWire.ELECTRIC_GRAVEL_BIKE -> BikeType.ELECTRIC_GRAVEL_BIKE
                BikeTypeWire.ELECTRIC_RECUMBENT_BIKE -> BikeType.ELECTRIC_RECUMBENT_BIKE
                BikeTypeWire.SCOOTER -> BikeType.SCOOTER
                BikeTypeWire.BIG_WHEEL_SCOOTER -> BikeType.BIG_WHEEL_SCOOTER
                BikeTypeWire.ELECTRIC_SCOOTER -> BikeType.ELECTRIC_SCOOTER
                BikeTypeWire.WALK -> BikeType.WALK
                BikeTypeWire.OTHER -> BikeType.OTHER
                BikeTypeWire.UNKNOWN -> BikeType.UNKNOWN
            }
            // Stores the app enum's name as text, so BikeTypeWire.CARGO_BIKE is stored as
            // "CARGO_BIKE".
            mapped.name?.let { put("bikeType", it) }
        }
        wire.desiredLengthMeters?.let {
            // Converted with toInt, so any fractional part is dropped before the value is written
            // as text.
            put("desiredLengthMeters", it.toInt().toString())
        }

        wire.profile?.let {
            val mapped = when(it) {
                ProfileWire.CASUAL_CYCLING -> RoutingFactorProfile.CASUAL_CYCLING

                ProfileWire.E_CASUAL_CYCLING -> RoutingFactorProfile.E_CASUAL_CYCLING

                ProfileWire.COMMUTE_CYCLING -> RoutingFactorProfile.COMMUTE_CYCLING

                ProfileWire.E_COMMUTE_CYCLING -> RoutingFactorProfile.E_COMMUTE_CYCLING
                ProfileWire.MOUNTAIN_BIKING -> RoutingFactorProfile.MOUNTAIN_BIKING

                ProfileWire.E_MOUNTAIN_BIKING -> RoutingFactorProfile.E_MOUNTAIN_BIKING

                ProfileWire.ROAD_CYCLING -> RoutingFactorProfile.ROAD_CYCLING

                ProfileWire.E_ROAD_CYCLING -> RoutingFactorProfile.E_ROAD_CYCLING

                ProfileWire.GRAVEL_RIDING -> RoutingFactorProfile.GRAVEL_RIDING
                ProfileWire.E_GRAVEL_RIDING -> RoutingFactorProfile.E_GRAVEL_RIDING

                ProfileWire.SAFE_CYCLING -> RoutingFactorProfile.SAFE_CYCLING

                ProfileWire.E_SAFE_CYCLING -> RoutingFactorProfile.E_SAFE_CYCLING
                ProfileWire.WALKING -> RoutingFactorProfile.WALKING

                // These four wire profiles have no app-side profile, so mapped is null.
                ProfileWire.CUSTOM, ProfileWire.LEGACY, ProfileWire.THIRD_PARTY, ProfileWire.OTHER -> null
            }
            // Written only when a profile was mapped, so the four unmapped wire profiles add no
            // factorProfile entry and leave any earlier one in place.
            mapped?.name?.let {
                put("factorProfile", it)
            }
        }
        // The eight preference groups are handled independently: a missing group, or a group whose
        // preference is null, adds nothing. Each preference is cast to its expected DTO type, so a
        // non-null value of a different type would throw ClassCastException.
        wire.factorPreferences?.let {
            it.traffic?.let {
                (it.preference as TrafficFactorSettingDto?)?.let {
                    val stf = when(it) {
                        TrafficFactorSettingDto.TOLERATE_HIGH -> TrafficFactorSetting.TOLERATE_HIGH
                        TrafficFactorSettingDto.PREFER_LOW -> TrafficFactorSetting.PREFER_LOW
                        TrafficFactorSettingDto.REQUIRE_LOW -> TrafficFactorSetting.REQUIRE_LOW
                        TrafficFactorSettingDto.TRAFFIC_FREE -> TrafficFactorSetting.TRAFFIC_FREE
                    }
                    // Stored under trafficFactorSetting; each group below follows the same pattern
                    // with its own key.
                    stf.name?.let { put("trafficFactorSetting", it) }
                }
            }
            it.surface?.let {
                (it.preference as SurfaceFactorSettingDto?)?.let {
                    val stf = when(it) {
                        SurfaceFactorSettingDto.REQUIRE_PAVED -> SurfaceFactorSetting.REQUIRE_PAVED
                        SurfaceFactorSettingDto.PREFER_PAVED -> SurfaceFactorSetting.PREFER_PAVED
                        SurfaceFactorSettingDto.NEUTRAL -> SurfaceFactorSetting.NEUTRAL
                        SurfaceFactorSettingDto.PREFER_UNPAVED -> SurfaceFactorSetting.PREFER_UNPAVED
                        SurfaceFactorSettingDto.SINGLE_TRACK -> SurfaceFactorSetting.SINGLE_TRACK
                    }
                    stf.name?.let { put("surfaceFactorSetting", it) }
                }
            }
            it.hilliness?.let {
                (it.preference as HillinessFactorSettingDto?)?.let {
                    val stf = when(it) {
                        HillinessFactorSettingDto.REQUIRE_FLAT -> HillinessFactorSetting.REQUIRE_FLAT
                        HillinessFactorSettingDto.PREFER_FLAT -> HillinessFactorSetting.PREFER_FLAT
                        HillinessFactorSettingDto.PREFER_HILLS -> HillinessFactorSetting.PREFER_HILLS
                        HillinessFactorSettingDto.AVOID_STEEP_CLIMBS -> HillinessFactorSetting.AVOID_STEEP_CLIMBS
                    }
                    stf.name?.let { put("hillinessFactorSetting", it) }
                }
            }
            it.scenic?.let {
                (it.preference as SceneryFactorSettingDto?)?.let {
                    val stf = when(it) {
                        SceneryFactorSettingDto.NOT_CONSIDERED -> SceneryFactorSetting.NOT_CONSIDERED
                        SceneryFactorSettingDto.PREFER_SCENIC -> SceneryFactorSetting.PREFER_SCENIC
                        SceneryFactorSettingDto.REQUIRE_SCENIC -> SceneryFactorSetting.REQUIRE_SCENIC
                    }
                    stf.name?.let { put("sceneryFactorSetting", it) }
                }
            }
            it.track?.let {
                (it.preference as TrackFactorSettingDto?)?.let {
                    val stf = when(it) {
                        TrackFactorSettingDto.NOT_CONSIDERED -> TrackFactorSetting.NOT_CONSIDERED
                        TrackFactorSettingDto.REQUIRE_DUAL -> TrackFactorSetting.REQUIRE_DUAL
                    }
                    stf.name?.let { put("trackFactorSetting", it) }
                }
            }
            it.stairs?.let {
                (it.preference as StairsFactorSettingDto?)?.let {
                    val stf = when(it) {
                        StairsFactorSettingDto.TOLERATE -> StairsFactorSetting.TOLERATE
                        StairsFactorSettingDto.AVOID_IF_REASONABLE -> StairsFactorSetting.AVOID_IF_REASONABLE
                        StairsFactorSettingDto.STRICTLY_AVOID -> StairsFactorSetting.STRICTLY_AVOID
                    }
                    stf.name?.let { put("stairsFactorSetting", it) }
                }
            }
            it.pavements?.let {
                (it.preference as PavementFactorSettingDto?)?.let {
                    val stf = when(it) {
                        PavementFactorSettingDto.PREFER -> PavementFactorSetting.PREFER
                        PavementFactorSettingDto.AVOID_IF_REASONABLE -> PavementFactorSetting.AVOID_IF_REASONABLE
                        PavementFactorSettingDto.STRICTLY_AVOID -> PavementFactorSetting.STRICTLY_AVOID
                    }
                    stf.name?.let { put("pavementFactorSetting", it) }
                }
            }
            it.counterDirection?.let {
                (it.preference as CounterDirectionFactorSettingDto?)?.let {
                    val stf = when(it) {
                        CounterDirectionFactorSettingDto.AVOID_IF_REASONABLE -> CounterDirectionFactorSetting.AVOID_IF_REASONABLE
                        CounterDirectionFactorSettingDto.STRICTLY_AVOID -> CounterDirectionFactorSetting.STRICTLY_AVOID
                    }
                    stf.name?.let { put("counterDirectionFactorSetting", it) }
                }
            }
        }
    }

    /**
     * Copies coordinates, name and time unchanged, and turns elevation into a Double (null stays
     * null). Only a warning fills properties; without one, properties is an empty map.
     */
    fun convert(wire: PlannedLocationWire): PlannedLocation = PlannedLocation(
        lat = wire.lat,
        lon = wire.lon,
        name = wire.name,
        elevation = wire.elevationMeters?.toDouble(),
        dateTime = wire.dateTime,
        properties = wire.warning?.let {
            // The type goes in first under "warning", and the warning's own properties are added
            // after it, so a property also named "warning" replaces the type.
            mutableMapOf("warning" to it.type.toString()).also { map ->
                map.putAll(it.properties)
            }
        } ?: emptyMap()
    )


    /**
     * Entries with the same name map directly. Because of the else branch, a wire value not listed
     * here, including one added later, still compiles and maps to NONE.
     */
    fun convert(wire: ManoeuvreWire) =
        when (wire) {
            ManoeuvreWire.LEFT -> Manoeuvre.LEFT
            ManoeuvreWire.RIGHT -> Manoeuvre.RIGHT
            ManoeuvreWire.SLIGHTLY_LEFT -> Manoeuvre.SLIGHTLY_LEFT
            ManoeuvreWire.SLIGHTLY_RIGHT -> Manoeuvre.SLIGHTLY_RIGHT
            ManoeuvreWire.SHARP_LEFT -> Manoeuvre.SHARP_LEFT
            ManoeuvreWire.SHARP_RIGHT -> Manoeuvre.SHARP_RIGHT
            ManoeuvreWire.CONTINUE -> Manoeuvre.CONTINUE
            ManoeuvreWire.U_TURN -> Manoeuvre.U_TURN
            ManoeuvreWire.ORIGIN -> Manoeuvre.ORIGIN
            ManoeuvreWire.DESTINATION -> Manoeuvre.DESTINATION
            ManoeuvreWire.WAYPOINT -> Manoeuvre.WAYPOINT
            ManoeuvreWire.BOARD_PT -> Manoeuvre.BOARD_PT
            ManoeuvreWire.LEAVE_PT -> Manoeuvre.LEAVE_PT
            ManoeuvreWire.MOUNT_BIKE -> Manoeuvre.MOUNT_BIKE
            ManoeuvreWire.DISMOUNT_BIKE -> Manoeuvre.DISMOUNT_BIKE
            ManoeuvreWire.TAKE_SHARED_BIKE -> Manoeuvre.TAKE_SHARED_BIKE
            ManoeuvreWire.RETURN_SHARED_BIKE -> Manoeuvre.RETURN_SHARED_BIKE
            ManoeuvreWire.STAY_LEFT -> Manoeuvre.STAY_LEFT
            ManoeuvreWire.STAY_RIGHT -> Manoeuvre.STAY_RIGHT
            ManoeuvreWire.EXIT_LEFT -> Manoeuvre.EXIT_LEFT
            ManoeuvreWire.EXIT_RIGHT -> Manoeuvre.EXIT_RIGHT
            ManoeuvreWire.TAKE_THE_FIRST_EXIT -> Manoeuvre.TAKE_THE_FIRST_EXIT
            ManoeuvreWire.TAKE_THE_SECOND_EXIT -> Manoeuvre.TAKE_THE_SECOND_EXIT
            ManoeuvreWire.TAKE_THE_THIRD_EXIT -> Manoeuvre.TAKE_THE_THIRD_EXIT
            ManoeuvreWire.TAKE_THE_FOURTH_EXIT -> Manoeuvre.TAKE_THE_FOURTH_EXIT
            ManoeuvreWire.TAKE_THE_FIFTH_EXIT -> Manoeuvre.TAKE_THE_FIFTH_EXIT
            ManoeuvreWire.TAKE_THE_SIXTH_EXIT -> Manoeuvre.TAKE_THE_SIXTH_EXIT
            ManoeuvreWire.TAKE_THE_SEVENTH_EXIT -> Manoeuvre.TAKE_THE_SEVENTH_EXIT
            ManoeuvreWire.TAKE_THE_EIGHTH_EXIT -> Manoeuvre.TAKE_THE_EIGHTH_EXIT
            ManoeuvreWire.TAKE_THE_NINTH_EXIT -> Manoeuvre.TAKE_THE_NINTH_EXIT
            ManoeuvreWire.TAKE_THE_TENTH_EXIT -> Manoeuvre.TAKE_THE_TENTH_EXIT
            ManoeuvreWire.NORTHEAST -> Manoeuvre.NORTHEAST
            ManoeuvreWire.NORTHWEST -> Manoeuvre.NORTHWEST
            ManoeuvreWire.SOUTHEAST -> Manoeuvre.SOUTHEAST
            ManoeuvreWire.SOUTHWEST -> Manoeuvre.SOUTHWEST
            ManoeuvreWire.NORTH -> Manoeuvre.NORTH
            ManoeuvreWire.WEST -> Manoeuvre.WEST
            ManoeuvreWire.SOUTH -> Manoeuvre.SOUTH
            ManoeuvreWire.EAST -> Manoeuvre.EAST
            ManoeuvreWire.LEFT_TO_SIDEWALK -> Manoeuvre.LEFT_TO_SIDEWALK
            ManoeuvreWire.RIGHT_TO_SIDEWALK -> Manoeuvre.RIGHT_TO_SIDEWALK
            ManoeuvreWire.LEFT_TO_CYCLEWAY -> Manoeuvre.LEFT_TO_CYCLEWAY
            ManoeuvreWire.RIGHT_TO_CYCLEWAY -> Manoeuvre.RIGHT_TO_CYCLEWAY
            ManoeuvreWire.LEFT_TO_ROAD -> Manoeuvre.LEFT_TO_ROAD
            ManoeuvreWire.RIGHT_TO_ROAD -> Manoeuvre.RIGHT_TO_ROAD
            ManoeuvreWire.CROSS_ROAD -> Manoeuvre.CROSS_ROAD
            ManoeuvreWire.LEFT_AND_CROSS_ROAD -> Manoeuvre.LEFT_AND_CROSS_ROAD
            ManoeuvreWire.RIGHT_AND_CROSS_ROAD -> Manoeuvre.RIGHT_AND_CROSS_ROAD
            // Wire manoeuvres without an app-side counterpart
            else -> Manoeuvre.NONE
        }

    /**
     * With encodeDefaults set to false, properties whose value equals their declared default are
     * left out when encoding.
     */
    val jsonEncoder = Json { encodeDefaults = false }

    /**
     * Returns a marker only for a location whose warning has one of the listed types. No warning,
     * or any other type, returns null through the elvis return. STAIRS is the one type that maps
     * under another name, STEPS.
     */
    fun extractWarningGeoJson(it: PlannedLocationWire): Marker? {
        val markerType = it.warning?.let {
            when(it.type) {
                WarningType.WARNING -> WarningTypeValues.WARNING
                WarningType.STAIRS -> WarningTypeValues.STEPS
                WarningType.HIGH_STRESS -> WarningTypeValues.HIGH_STRESS
                WarningType.STEEP_UPHILL -> WarningTypeValues.STEEP_UPHILL
                WarningType.FOOTWAY -> WarningTypeValues.FOOTWAY
                WarningType.CROSSING -> WarningTypeValues.CROSSING
                WarningType.NO_ENTRY -> WarningTypeValues.NO_ENTRY
                else -> null
            }
        }?: return null
        // The point gets longitude before latitude, the same order the LatLonLocation convert
        // below uses.
        return Marker(
            Point(Coordinate(it.lon, it.lat)),
            MarkerProperties(PointTypeValues.WARNING, null, markerType, null, 0)
        )
    }

    /**
     * Passes longitude before latitude, as extractWarningGeoJson does, for any LatLonLocation.
     */
    fun convert(location: LatLonLocation): Coordinate =
        Coordinate(location.lon, location.lat)
}
