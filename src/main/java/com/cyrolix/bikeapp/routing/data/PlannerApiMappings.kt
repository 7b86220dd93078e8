/*
 * Turns the routing library's failures and bike types into the app's own types, so callers past
 * this point only see RoutePlanningError codes and ModeOfTransport. toResult branches on the
 * exception's errorCause and wraps exactly one ErrorCode per cause; toBikeSdk goes the other way
 * for a trip's mode of transport. Both are pure mappings with no state.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError.ErrorCode
import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.BralafenRoutingException

/** The planning error a failed routing call stands for, one code per cause. */
fun BralafenRoutingException.toResult(): RoutePlanningError = RoutePlanningError(
    when (errorCause) {
        is BralafenRoutingException.ProviderRuntimeError -> ErrorCode.PROVIDER_RUNTIME_ERROR
        is BralafenRoutingException.ServiceUnavailable -> ErrorCode.SERVICE_UNAVAILABLE
        is BralafenRoutingException.UnsupportedStatus, BralafenRoutingException.ServerError -> ErrorCode.SERVER_ERROR
        // Causes tested with "is" are classes whose instances vary; the plain names from here down
        // are compared by equality against single objects.
        BralafenRoutingException.ConnectionTimeout -> ErrorCode.CONNECTION_TIMEOUT
        BralafenRoutingException.NoInternetConnection -> ErrorCode.NO_INTERNET_CONNECTION
        // Kept apart from LimitExceeds below: the two causes give different codes.
        BralafenRoutingException.ClientSideLimitExceeded -> ErrorCode.CLIENT_SIDE_LIMIT_EXCEEDED
        BralafenRoutingException.ReroutingNotPossible -> ErrorCode.REROUTING_NOT_POSSIBLE
        BralafenRoutingException.LimitExceeds -> ErrorCode.LIMIT_EXCEEDS
        BralafenRoutingException.PlanNotFound -> ErrorCode.PLAN_NOT_FOUND
        BralafenRoutingException.MaxWaypointsExceeded -> ErrorCode.MAX_WAYPOINTS_EXCEEDED
        BralafenRoutingException.InvalidRequest -> ErrorCode.INVALID_REQUEST
        BralafenRoutingException.OriginalRouteMissing -> ErrorCode.ORIGINAL_ROUTE_MISSING
        // The cause's name differs from the code it gives; search by the code when tracing a
        // user-facing message back here.
        BralafenRoutingException.LocationTooFarFromOriginalRoute -> ErrorCode.USER_TOO_FAR_FROM_ORIGINAL_ROUTE
        BralafenRoutingException.LocationNotFound -> ErrorCode.LOCATION_NOT_FOUND
        BralafenRoutingException.LocationsNotSameZone -> ErrorCode.LOCATIONS_NOT_SAME_ZONE
        BralafenRoutingException.ForbiddenRequest -> ErrorCode.FORBIDDEN
        BralafenRoutingException.NotAuthorizedRequest -> ErrorCode.NOT_AUTHORIZED
        BralafenRoutingException.UnsupportedSettingsRequest -> ErrorCode.UNSUPPORTED_SETTINGS_REQUEST
    },
)

/**
 * The routing service's bike type for a mode of transport (the reverse of the mapping the
 * tracking mode use case reads back): ELECTRIC_BIKE is the electric mountain bike, RUN walks.
 */
fun ModeOfTransport.toBikeSdk(): BikeType = when (this) {
    // These two modes have no same-named bike type, so they are mapped by hand before the name
    // lookup below.
    ModeOfTransport.ELECTRIC_BIKE -> BikeType.ELECTRIC_MOUNTAIN_BIKE
    // A run is planned with the walking profile.
    ModeOfTransport.RUN -> BikeType.WALK
    else -> BikeType.valueOf(name)
}
