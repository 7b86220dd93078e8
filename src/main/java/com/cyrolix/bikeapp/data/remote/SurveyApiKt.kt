/*
 * Requests a mini-survey from the backend for a given app screen and turns the reply into the
 * local Survey model. Each screen-specific function wraps its typed context in a
 * SurveyRequestWire, tagged with the matching SurveyScreenWire value. It sends the request through
 * postMiniSurveyGenerate and converts only the success payload, while failures pass through
 * unchanged. toLocal does the field-by-field conversion and translates the two wire enums into
 * their local counterparts.
 */
package com.cyrolix.bikeapp.data.remote

import com.cyrolix.bikeapp.api.backend.survey.BaikerSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.MapSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.PostTripSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.RidePauseSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.RouteEditSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.SurveyFeatureTypeWire
import com.cyrolix.bikeapp.api.backend.survey.SurveyRequestWire
import com.cyrolix.bikeapp.api.backend.survey.SurveyScreenWire
import com.cyrolix.bikeapp.api.backend.survey.SurveyWire
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

/**
 * A success with a null payload stays a success holding null rather than becoming a failure. The
 * failure branch returns the same ApiFailure object, so callers see the backend error exactly as
 * received.
 */
suspend fun SurveyApi.getBaikerSurvey(context: BaikerSurveyContext): ApiResult<Survey?> {
    return when (val result = postMiniSurveyGenerate(SurveyRequestWire(SurveyScreenWire.BAIKER, context))) {
        is ApiSuccess -> ApiSuccess(result.data?.toLocal())
        is ApiFailure -> result
    }
}

/**
 * This follows the same flow as the other functions, written as an expression body, with the
 * request tagged MAP.
 */
suspend fun SurveyApi.getMapSurvey(context: MapSurveyContext): ApiResult<Survey?> = when (val result = postMiniSurveyGenerate(SurveyRequestWire(SurveyScreenWire.MAP, context))) {
    is ApiSuccess -> ApiSuccess(result.data?.toLocal())
    is ApiFailure -> result
}

suspend fun SurveyApi.getPostTripSurvey(context: PostTripSurveyContext): ApiResult<Survey?> {
    return when (val result = postMiniSurveyGenerate(SurveyRequestWire(SurveyScreenWire.POST_TRIP, context))) {
        is ApiSuccess -> ApiSuccess(result.data?.toLocal())
        is ApiFailure -> result
    }
}

suspend fun SurveyApi.getRidePauseSurvey(context: RidePauseSurveyContext): ApiResult<Survey?> {
    // The ride-pause context is sent under NAVIGATION_PAUSED, the only screen tag here whose name
    // differs from its function's name.
    return when (val result = postMiniSurveyGenerate(SurveyRequestWire(SurveyScreenWire.NAVIGATION_PAUSED, context))) {
        is ApiSuccess -> ApiSuccess(result.data?.toLocal())
        is ApiFailure -> result
    }
}

suspend fun SurveyApi.getRouteChoiceSurvey(context: RouteChoiceSurveyContext): ApiResult<Survey?> {
    return when (val result = postMiniSurveyGenerate(SurveyRequestWire(SurveyScreenWire.ROUTE_CHOICE, context))) {
        is ApiSuccess -> ApiSuccess(result.data?.toLocal())
        is ApiFailure -> result
    }
}

suspend fun SurveyApi.getRouteEditSurvey(context: RouteEditSurveyContext): ApiResult<Survey?> {
    return when (val result = postMiniSurveyGenerate(SurveyRequestWire(SurveyScreenWire.ROUTE_EDIT, context))) {
        is ApiSuccess -> ApiSuccess(result.data?.toLocal())
        is ApiFailure -> result
    }
}

/**
 * Both when expressions list every wire value and have no else branch. A new value in either wire
 * type therefore stops this mapping from compiling until a local case is added.
 */
fun SurveyWire.toLocal(): Survey =
    Survey(
        screen = when (screen) {
            SurveyScreenWire.BAIKER -> SurveyScreen.BAIKER
            SurveyScreenWire.ROUTE_CHOICE -> SurveyScreen.ROUTE_CHOICE
            SurveyScreenWire.ROUTE_EDIT -> SurveyScreen.ROUTE_EDIT
            SurveyScreenWire.NAVIGATION_PAUSED -> SurveyScreen.NAVIGATION_PAUSED
            SurveyScreenWire.MAP -> SurveyScreen.MAP
            SurveyScreenWire.POST_TRIP -> SurveyScreen.POST_TRIP
        },
        id = id,
        type = when (featureType) {
            // The wire featureType becomes the local type field, and featureDescription becomes
            // description.
            SurveyFeatureTypeWire.FEATURE -> SurveyFeatureType.FEATURE
            SurveyFeatureTypeWire.ABILITY -> SurveyFeatureType.ABILITY
        },
        description = featureDescription,
        hideImportance = hideImportance,
        hideQuality = hideQuality,
        hideQualityComment = hideQualityComment,
        hideAdditionalComment = hideAdditionalComment,
    )
