/*
 * Bundles one route plan's precomputed values for display: texts, value-and-unit pairs, surface
 * and traffic chart entries, an elevation chart model and the legs to show.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModel
import kotlinx.collections.immutable.ImmutableList
import com.cyrolix.bikeapp.ui.ride.stats.RouteChartEntry
import tech.bralafen.navigation.android.utils.ValueAndUnit

/**
 * Duration and distance are lists of ValueAndUnit rather than single pairs; airPollutionEntries
 * defaults to null and leaves its element type open.
 */
data class DisplayableRoutePlanStats(
    val name: String,
    val description: String?,
    val match: ValueAndUnit,
    val duration: ImmutableList<ValueAndUnit>,
    val distance: ImmutableList<ValueAndUnit>,
    val elevationGain: ValueAndUnit,
    val surfaceEntries: ImmutableList<RouteChartEntry>,
    val trafficEntries: ImmutableList<RouteChartEntry>,
    val elevationProfile: CartesianChartModel,
    val profile: String?,
    val safetyScore: Double?,
    val airPollutionEntries: ImmutableList<*>? = null,
    val visibleLegs: ImmutableList<LegInfo>,
)
