/*
 * The failed branch of RoutePlanningResult: it carries one ErrorCode and no plans, while
 * RoutePlanningSuccess carries the plans.
 */
package com.cyrolix.bikeapp.routing.domain

class RoutePlanningError(@JvmField val errorCode: ErrorCode) : RoutePlanningResult() {
    enum class ErrorCode {
        LOCATION_NOT_FOUND,
        LOCATIONS_NOT_SAME_ZONE,
        MAX_WAYPOINTS_EXCEEDED,
        PLAN_NOT_FOUND,
        INVALID_REQUEST,
        LIMIT_EXCEEDS,
        SERVER_ERROR,
        SERVICE_UNAVAILABLE,
        NO_INTERNET_CONNECTION,
        CONNECTION_TIMEOUT,
        PROVIDER_RUNTIME_ERROR,
        ILLEGAL_ARGUMENTS,
        FORBIDDEN,
        NOT_AUTHORIZED,
        REROUTING_NOT_POSSIBLE,
        ORIGINAL_ROUTE_MISSING,
        USER_TOO_FAR_FROM_ORIGINAL_ROUTE,
        CLIENT_SIDE_LIMIT_EXCEEDED,
        UNSUPPORTED_SETTINGS_REQUEST
    }
}
