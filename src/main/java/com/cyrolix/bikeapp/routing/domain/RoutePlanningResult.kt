/*
 * Sealed base type for route planning outcomes, which RoutePlanningError extends.
 */
package com.cyrolix.bikeapp.routing.domain

sealed class RoutePlanningResult
