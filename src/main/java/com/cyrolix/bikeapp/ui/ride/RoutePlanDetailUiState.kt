/*
 * Turns a route plan resource, a game-points resource and an optional planned ride into the route
 * plan detail screen's UI state, as an extension of RoutePlanDetailViewModel. If the plan is still
 * loading or has failed, the function returns early. Otherwise it builds three parts: formatted
 * ride stats (the duration, distance, surface and stress breakdowns, elevation chart, activity
 * profile label and per-leg rows), a game-points banner, and a screen type that decides which
 * actions are offered. Formatting runs inside the view model's durationFormatter and
 * distanceFormatter scopes, and strings and colors come from its application.
 */
package com.cyrolix.bikeapp.ui.ride

import android.net.Uri
import androidx.compose.ui.graphics.Color
import coil.util._Lifecycles
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import com.cyrolix.bikeapp.ui.ride.choice.ingress.BikeSharingLegInfo
import com.cyrolix.bikeapp.ui.ride.choice.ingress.DisplayableRoutePlanStats
import com.cyrolix.bikeapp.ui.ride.choice.ingress.GenericLegInfo
import com.cyrolix.bikeapp.ui.ride.choice.ingress.PtLegInfo
import com.cyrolix.bikeapp.ui.ride.stats.DisplayableGamePoint
import com.cyrolix.bikeapp.ui.ride.stats.RouteChartEntry
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.chromium.net.apihelpers.UploadDataProviders
import org.commonmark.internal.util.LinkScanner
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.UnknownTransportType
import tech.bralafen.navigation.base.routing.WalkTransportType
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import tech.bralafen.navigation.ui.utils.TransportTypeUtils
import kotlin.io.CloseableKt
import kotlin.math.roundToInt

internal fun RoutePlanDetailViewModel.buildRoutePlanDetailUiState(
    routePlan: Resource<RoutePlan>,
    gamePoints: Resource<List<GamePoint>>,
    planId: PlanId,
    plannedRide: PlannedRide?,
): RoutePlanDetailViewModel.UiState {
    // Only the plan's status can end the build early. A game-points resource that is loading or
    // failed still yields a Success state, with the banner reflecting it.
    val plan = when (routePlan) {
        is Loading -> return RoutePlanDetailViewModel.UiState.Loading
        is Error -> return RoutePlanDetailViewModel.UiState.Error
        is Success -> routePlan.data
    }

    // The nested with blocks put both formatters in receiver scope, so the unqualified formatting
    // calls below, such as distance(...) and formatDurationSingleValue(...), resolve against them.
    val stats = with(durationFormatter) {
        with(distanceFormatter) {
            // The title caption comes from the plan's main tag, picked among the tags returned for
            // the flavor, with plan.displayName also passed to the caption lookup.
            val mainTag = RoutePlanUtils.mainTag(plan, _Lifecycles.getSupportedTagsForFlavor())
            val tagCaption = RoutePlanUtils.getRouteTagCaption(application, mainTag, plan.displayName)

            // Stat group keys are plain strings. Names that SurfaceValues does not know are
            // dropped instead of throwing, and a missing group gives an empty map. For example,
            // {"PAVED_GOOD": 300, "FOO": 5} becomes {PAVED_GOOD: 300}.
            val surfaceDistanceMap = plan.statGroups["surfaceDistances"]?.mapNotNull {
                val key = try {
                    SurfaceValues.valueOf(it.key)
                } catch (e: IllegalArgumentException) {
                    null
                }
                key?.to(it.value)
            }?.toMap().orEmpty()

            // Uses the same parsing as the surface map: unknown stress names are skipped, and an
            // absent "stressDistances" group gives an empty map.
            val stressDistanceMap = plan.statGroups["stressDistances"]?.mapNotNull {
                val key = try {
                    StressValues.valueOf(it.key)
                } catch (e: IllegalArgumentException) {
                    null
                }
                key?.to(it.value)
            }?.toMap().orEmpty()

            // A null percentage falls back to the placeholder string. Otherwise it is rounded to a
            // whole number, so 72.6 becomes "73".
            val bikePathsPercentage = LinkScanner.getBikeFriendlyRoutesPercentage(plan)?.roundToInt()?.toString()
                ?: getString(R.string.no_value_placeholder)
            val bikePathsPercentageDisplayable = ValueAndUnit(bikePathsPercentage, "%")
            DisplayableRoutePlanStats(
                title = tagCaption,
                durationMinutes = formatRideDuration(plan.duration).toImmutableList(),
                distance = persistentListOf(distance(plan.distance, DistanceRounding.BEST_UNIT)),
                surfacePercentages = SurfaceValues.entries.mapNotNull { key ->
                    val value = when (key) {
                        // Returning null means PAVED_EXCELLENT never gets its own entry.
                        SurfaceValues.PAVED_EXCELLENT -> null
                        // Paved excellent surface is counted together with this one
                        SurfaceValues.PAVED_GOOD -> {
                            val good = surfaceDistanceMap.getOrDefault(key, 0.0)
                            val paved = surfaceDistanceMap.getOrDefault(SurfaceValues.PAVED_EXCELLENT, 0.0)
                            // For example, 200 of paved-excellent and 300 of paved-good give a single
                            // PAVED_GOOD entry of 500.
                            entry(key, paved + good)
                        }
                        else -> entry(key, surfaceDistanceMap.getOrDefault(key, 0.0))
                    }
                    // Surfaces with zero distance are left out. If none remain, including when the
                    // map is empty, the fallback below adds one UNKNOWN entry weighted 1.0, so the
                    // surface chart always has data.
                    value?.takeIf { it.value > 0 }
                }.ifEmpty {
                    persistentListOf(entry(SurfaceValues.UNKNOWN, 1.0))
                }.toImmutableList(),
                elevation = plan.stats["elevationGainMeters"]?.let { elevation(it) }
                    ?: elevation(0.0).copy(null),
                bikePaths = bikePathsPercentageDisplayable,
                elevationChartData = plan.elevationProfile.map { points ->
                    points.map {
                        // Each inner list of the elevation profile becomes one line series. X is
                        // the distance rounded to a whole number, so 1234.6 becomes 1235f, and Y
                        // is the elevation.
                        LineCartesianLayerModel.Entry(
                            it.distance.roundToInt().toFloat(),
                            it.elevation.toFloat()
                        )
                    }
                }.let { series ->
                    CartesianChartModel(LineCartesianLayerModel(series))
                },
                safetyScore = plan.stats["safetyScore"],
                partialFactorProfile = run {
                    val bralafenSettings = UploadDataProviders.getBralafenSettings(plan)
                    val routingFactorProfile = bralafenSettings.routingFactorProfile
                    // If the settings carry no routingFactorProfile, activityProfile is null and
                    // so is partialFactorProfile.
                    val activityProfile = routingFactorProfile?.let { RoutingProfiles.getOrDefault(it) }
                    activityProfile?.let {
                        // The profile counts as unmodified only if every factor in the settings
                        // equals the profile's value. The track factor is the exception: it must
                        // be NOT_CONSIDERED whatever the profile holds.
                        val isUnmodified =
                            it.traffic == bralafenSettings.trafficFactorSetting &&
                            it.surface == bralafenSettings.surfaceFactorSetting &&
                            it.hilliness == bralafenSettings.hillinessFactorSetting &&
                            it.scenery == bralafenSettings.sceneryFactorSetting &&
                            TrackFactorSetting.NOT_CONSIDERED == bralafenSettings.trackFactorSetting &&
                            it.stairs == bralafenSettings.stairsFactorSetting &&
                            it.pavement == bralafenSettings.pavementFactorSetting &&
                            it.counterDirection == bralafenSettings.counterDirectionFactorSetting
                        // The result is the profile title alone, or the title, a space and the
                        // "modified" string when any setting differs.
                        getString(routingProfileTitle(it.id)) +
                            (if (isUnmodified) "" else " " + getString(R.string.activity_type_modified))
                    }
                },
                stressMap = StressValues.entries.mapNotNull {
                    // Entries follow the declaration order of StressValues and cover only the
                    // levels found in the map. When none are found, a single UNKNOWN entry of
                    // weight 1f keeps the chart from being empty.
                    val value = stressDistanceMap[it]
                    if (value != null) {
                        RouteChartEntry(
                            RoutePlanUtils.getLabel(it, application),
                            Color(RoutePlanUtils.getColor(it, application)),
                            value.toFloat()
                        )
                    } else {
                        null
                    }
                }.ifEmpty {
                    persistentListOf(
                        RouteChartEntry(
                            RoutePlanUtils.getLabel(StressValues.UNKNOWN, application),
                            Color(RoutePlanUtils.getColor(StressValues.UNKNOWN, application)),
                            1f
                        )
                    )
                }.toImmutableList(),
                legsStats =
                if (RoutePlanUtils.containsPt(plan) ||
                    plan.tags.intersect(setOf("SHARED_BIKE", "SHARED_BIKE_PT")).isNotEmpty()
                ) {
                    // Leg rows are built only for plans that contain public transport or carry a
                    // shared-bike tag. Other plans get an empty list.
                    plan.legs.mapNotNull { leg ->
                        val transportType = leg.transportType
                        val steps = leg.steps
                        // Leg durations below 60 are raised to 60, so a 45 leg is shown as 60 and
                        // a short leg never shows less than that floor.
                        val duration = steps.sumOf { it.duration }
                            .let { if (it < 60) 60 else it }
                        val durationText = formatDurationSingleValue(duration, DurationFormat.SINGLE_UNIT)
                        // The leg distance is the sum of its step distances, formatted to whatever
                        // unit the formatter finds best.
                        val distance = distance(steps.sumOf { it.distance }, DistanceRounding.BEST_UNIT)
                        when (transportType) {
                            is PtTransportType -> {
                                // The line name is preferred over the generic transport name. The
                                // stop count is the first step's via points plus one, so 3 via
                                // points give 4 stops, and a leg with no steps gives 0.
                                PtLegInfo(
                                    icon = TransportTypeUtils.getIconRes(transportType),
                                    transportName = TransportTypeUtils.getNameRes(transportType),
                                    transportTypeText = transportType.lineName ?: getString(
                                        TransportTypeUtils.getNameRes(transportType)
                                    ),
                                    duration = durationText.toSimpleString(),
                                    numberOfStops = steps.firstOrNull()?.let { it.via.size + 1 } ?: 0,
                                    leg.start.humanReadable,
                                    leg.end.humanReadable,
                                    transportType.frequencyMinutes,
                                    transportType.operator?.webUrl,
                                )
                            }
                            is BsTransportType -> {
                                // The operator name, logo and web fields are null when the leg has
                                // no operator.
                                BikeSharingLegInfo(
                                    durationText.toSimpleString(),
                                    distance.toSimpleString(),
                                    transportType.bikeName,
                                    transportType.takeStationName,
                                    transportType.freeBikes,
                                    transportType.returnStationName,
                                    transportType.emptySlots,
                                    transportType.operator?.name,
                                    logoUrl = transportType.operator?.logoUrl,
                                    webUrl = transportType.operator?.webUrl,
                                )
                            }
                            // Unknown and own-bike legs share the generic row, which has an icon,
                            // a name, a duration and a distance.
                            UnknownTransportType,
                            BikeTransportType,
                            -> {
                                GenericLegInfo(
                                    durationText.toSimpleString(),
                                    TransportTypeUtils.getIconRes(transportType),
                                    TransportTypeUtils.getNameRes(transportType),
                                    distance.toSimpleString()
                                )
                            }
                            // Walking legs produce null, so mapNotNull drops them from the list.
                            WalkTransportType -> {
                                null
                            }
                        }
                    }.toImmutableList()
                } else {
                    persistentListOf()
                },
            )
        }
    }

    // The banner mirrors the game-points resource. On success, it can still turn into an info
    // message, depending on the plan.
    val gamePointsBanner: SimpleUiState<List<DisplayableGamePoint>> = when (gamePoints) {
        is Loading -> SimpleUiState.Loading
        is Error -> if (CloseableKt.isNetworkError(gamePoints)) SimpleUiState.Error("") else SimpleUiState.Error("")
        is Success -> {
            // The public transport check runs before the distance check, so a short plan with
            // public transport shows the "other track" message.
            if (RoutePlanUtils.containsPt(plan)) {
                SimpleUiState.Error(getString(R.string.other_track_label_info))
            } else if (plan.distance < 1000) {
                // Plans under 1000 get a message instead of points, and the same 1000 is formatted
                // into that message at trip scale.
                SimpleUiState.Error(
                    getString(
                        R.string.short_ride_info,
                        distanceFormatter.distance(1000.0, DistanceRounding.TRIP_SCALE).toSimpleString()
                    )
                )
            } else {
                SimpleUiState.Success(
                    gamePoints.data.map {
                        val discipline = it.disciplineId
                        // Each icon URI is built by appending the discipline id and ".png" to a
                        // fixed base path.
                        DisplayableGamePoint(
                            icon = Uri.parse(
                                String.format(
                                    "%s%s.png",
                                    "https://images.example/img/disciplines/",
                                    discipline
                                )
                            ),
                            value = it.value
                        )
                    }
                )
            }
        }
    }

    // The uid is read only when there is a planned ride. Otherwise it stays null.
    val currentUserUid =
        if (plannedRide != null) (plannedRideRepository.authProvider as FirebaseAuthProvider).getUid() else null
    // isMember is false when there is no planned ride or when no member's uid matches.
    val isMember = plannedRide?.members?.any { it.uid == currentUserUid } == true
    // Joined members of a planned ride can start it, non-members only get a preview linking to the
    // ride, and a plain plan can be started directly. Group ride planning is disabled for any plan
    // with public transport. The lambdas capture planId or plannedRide and run only when the UI
    // invokes them.
    val type = if (plannedRide != null && isMember) {
        RoutePlanDetailViewModel.UiState.RoutePlanType.PlannedRideJoined(
            canPlanGroupRide = !RoutePlanUtils.containsPt(plan),
            startRide = { startRidePartial(planId) }
        )
    } else if (plannedRide != null) {
        RoutePlanDetailViewModel.UiState.RoutePlanType.PlannedRidePreview(
            canPlanGroupRide = !RoutePlanUtils.containsPt(plan),
            goToRealTrip = { goToRealTripPartial(plannedRide) }
        )
    } else {
        RoutePlanDetailViewModel.UiState.RoutePlanType.GenericRoutePlan(
            canPlanGroupRide = !RoutePlanUtils.containsPt(plan),
            startRide = { startRidePartial(planId) }
        )
    }

    return RoutePlanDetailViewModel.UiState.Success(stats, gamePointsBanner, type)
}

// Time and name of the location, or a geocoding fallback when neither is known
private val PlannedLocation.humanReadable: String
    get() = buildString {
        // The time comes first, followed by a space, so a location with a time but no name ends in
        // that trailing space.
        dateTime?.let {
            append(it.toTimeString())
            append(" ")
        }
        name?.let { append(it) }
        // The geocoding fallback is used only when neither a time nor a name was appended.
        if (isEmpty()) {
            append(GeocodingUtils.fallbackString(this@humanReadable))
        }
    }
