/*
 * Stateless helpers that turn planner inputs and planning errors into analytics events, failure
 * categories, message resources and slider values. None of them reads or keeps shared state, so
 * each result depends only on its arguments or receiver.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchFailureFailureCategory
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRouteType
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRoutingProfileId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartSourceId
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError.ErrorCode
import tech.bralafen.navigation.android.utils.DistanceUnits

/**
 * Builds a "RouteSearchStart" event with four fixed snake_case keys; enum arguments are sent by
 * their propertyValue, not their constant name. Changing a key or a propertyValue changes what
 * analytics receives, e.g. routingProfileModified = true is sent as BooleanValue(true) under
 * "routing_profile_modified".
 */
fun routeSearchStart(
    routeType: RouteSearchStartRouteType,
    routingProfileId: RouteSearchStartRoutingProfileId,
    routingProfileModified: Boolean,
    sourceId: RouteSearchStartSourceId,
): GeneratedAnalyticsEvent =
    GeneratedAnalyticsEvent(
        "RouteSearchStart",
        mapOf(
            "route_type" to StringValue(routeType.propertyValue),
            "routing_profile_id" to StringValue(routingProfileId.propertyValue),
            "routing_profile_modified" to BooleanValue(routingProfileModified),
            "source_id" to StringValue(sourceId.propertyValue),
        )
    )

/** The failure category a planning error is reported under. */
fun RoutePlanningError.toAnalytics(): RouteSearchFailureFailureCategory = when (errorCode) {
    // Connectivity problems on the device side: no connection, or no answer in time.
    ErrorCode.NO_INTERNET_CONNECTION, ErrorCode.CONNECTION_TIMEOUT -> RouteSearchFailureFailureCategory.Network
    // Server faults and rate or size limits, including limits enforced on the client, are treated
    // as temporary.
    ErrorCode.SERVER_ERROR, ErrorCode.SERVICE_UNAVAILABLE, ErrorCode.LIMIT_EXCEEDS,
    ErrorCode.CLIENT_SIDE_LIMIT_EXCEEDED -> RouteSearchFailureFailureCategory.TemporaryService
    // The request was valid but no route exists for these locations, including the rerouting
    // cases.
    ErrorCode.LOCATION_NOT_FOUND, ErrorCode.LOCATIONS_NOT_SAME_ZONE, ErrorCode.PLAN_NOT_FOUND,
    ErrorCode.REROUTING_NOT_POSSIBLE, ErrorCode.ORIGINAL_ROUTE_MISSING,
    ErrorCode.USER_TOO_FAR_FROM_ORIGINAL_ROUTE -> RouteSearchFailureFailureCategory.NoRoute
    // The request asks for something the settings or account cannot get, so permission errors land
    // here too.
    ErrorCode.MAX_WAYPOINTS_EXCEEDED, ErrorCode.UNSUPPORTED_SETTINGS_REQUEST,
    ErrorCode.FORBIDDEN, ErrorCode.NOT_AUTHORIZED -> RouteSearchFailureFailureCategory.UnsupportedChoice
    // Faults in how the request was built or handled. The when has no else, so a new ErrorCode
    // constant stops compilation until it gets a category here.
    ErrorCode.INVALID_REQUEST, ErrorCode.PROVIDER_RUNTIME_ERROR,
    ErrorCode.ILLEGAL_ARGUMENTS -> RouteSearchFailureFailureCategory.Internal
}

/** A target a plan can be requested for: given, and not the still unknown current location. */
fun isResolvedTarget(target: RouteTarget?): Boolean = target != null && target != CurrentLocationTarget

/** The distances the additional-distance slider snaps to, in metres: 20/50/80 km or 12/30/50 mi. */
val DistanceUnits.fixedDistances: List<Float>
    get() = when (this) {
        // Metric values are already metres: 20 km is 20000.
        DistanceUnits.METRIC -> listOf(20_000f, 50_000f, 80_000f)
        // Miles are converted at 1609.344 m each, e.g. 12 mi gives about 19312.128 m, 30 mi about
        // 48280.32 m and 50 mi about 80467.2 m.
        DistanceUnits.IMPERIAL -> listOf(12f, 30f, 50f).map { it * 1609.344f }
    }

/** The message shown for a failed plan request: no internet, or the general error. */
fun ErrorCode.toErrorMessage(): Int = when (this) {
    // Only NO_INTERNET_CONNECTION has its own text; CONNECTION_TIMEOUT falls to the general error
    // even though analytics counts it as Network.
    ErrorCode.NO_INTERNET_CONNECTION -> R.string.planner_error_no_internet
    else -> R.string.error_general
}
