/*
 * Serializable route-choice survey details, written under the fixed serial name
 * RouteChoiceSurveyContext and usable wherever a SurveyContextWire is expected.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields have no default values, so Kotlin callers must pass every field explicitly,
 * using null where a value is absent.
 */
@Serializable
@SerialName("RouteChoiceSurveyContext")
data class RouteChoiceSurveyContext(
	val desiredLengthMeters: Int?,
	val numOfWaypoints: Int?,
	val routeProfile: RouteChoiceRouteProfile?,
	val rideType: RouteChoiceRideType,
	val routeDistancesM: List<Int>,
	val routeMatchesPerc: List<Float>,
	val responseId: String,
) : SurveyContextWire
