/*
 * Asks the backend for a mini survey tied to one app screen and turns the reply into the app's own
 * Survey model. Each screen function pairs its context type with a fixed SurveyScreenWire value,
 * sends the request through postMiniSurveyGenerate, and converts the reply with toLocal. The steps
 * always run in that order: build the request, post it, then convert.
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
import com.cyrolix.bikeapp.core.utils.network.ApiResult

/**
 * The screen value is fixed inside each function, so a caller cannot pair a context with the wrong
 * screen; a BaikerSurveyContext is always sent as BAIKER.
 */
suspend fun SurveyApi.getBaikerSurvey(context: BaikerSurveyContext): ApiResult<Survey?> {
    val request = SurveyRequestWire(
        SurveyScreenWire.BAIKER,
        context
    )
    // The lambda keeps a null reply as null and converts a non-null SurveyWire with toLocal, which
    // is how the result type becomes ApiResult<Survey?>.
    return postMiniSurveyGenerate(request).map {
        it?.toLocal()
    }
}

suspend fun SurveyApi.getMapSurvey(context: MapSurveyContext): ApiResult<Survey?> {
    val request = SurveyRequestWire(
        SurveyScreenWire.MAP,
        context
    )
    return postMiniSurveyGenerate(request).map {
        it?.toLocal()
    }
}

suspend fun SurveyApi.getPostTripSurvey(context: PostTripSurveyContext): ApiResult<Survey?> {
    val request = SurveyRequestWire(
        SurveyScreenWire.POST_TRIP,
        context
    )
    return postMiniSurveyGenerate(request).map {
        it?.toLocal()
    }
}

/**
 * A ride pause context is sent under NAVIGATION_PAUSED, not under a screen value named after
 * pausing.
 */
suspend fun SurveyApi.getRidePauseSurvey(context: RidePauseSurveyContext): ApiResult<Survey?> {
    val request = SurveyRequestWire(
        SurveyScreenWire.NAVIGATION_PAUSED,
        context
    )
    return postMiniSurveyGenerate(request).map {
        it?.toLocal()
    }
}

suspend fun SurveyApi.getRouteChoiceSurvey(context: RouteChoiceSurveyContext): ApiResult<Survey?> {
    val request = SurveyRequestWire(
        SurveyScreenWire.ROUTE_CHOICE,
        context
    )
    return postMiniSurveyGenerate(request).map {
        it?.toLocal()
    }
}

suspend fun SurveyApi.getRouteEditSurvey(context: RouteEditSurveyContext): ApiResult<Survey?> {
    val request = SurveyRequestWire(
        SurveyScreenWire.ROUTE_EDIT,
        context
    )
    return postMiniSurveyGenerate(request).map {
        it?.toLocal()
    }
}

/**
 * Both when expressions list every wire constant and have no else branch, so a new constant in
 * SurveyScreenWire or SurveyFeatureTypeWire stops compilation until it is mapped here. The other
 * fields pass through as they are, and featureDescription becomes description.
 */
fun SurveyWire.toLocal(): Survey {
    return Survey(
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
            SurveyFeatureTypeWire.FEATURE -> SurveyFeatureType.FEATURE
            SurveyFeatureTypeWire.ABILITY -> SurveyFeatureType.ABILITY
        },
        description = featureDescription,
        hideImportance = hideImportance,
        hideQuality = hideQuality,
        hideQualityComment = hideQualityComment,
        hideAdditionalComment = hideAdditionalComment
    )
}
