/*
 * Declares Retrofit coroutine endpoints for micro-surveys: one POST sends a SurveyRequestWire and
 * resolves to an ApiResult holding a SurveyWire, the other posts a SurveyResponseWire and resolves
 * to an ApiResult of Unit. Each method takes a Continuation, so it must be called from a
 * suspending context, and the @Body argument becomes the request body.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.survey.SurveyRequestWire;
import com.cyrolix.bikeapp.api.backend.survey.SurveyResponseWire;
import com.cyrolix.bikeapp.api.backend.survey.SurveyWire;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.core.utils.network.NullableResultData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SurveyApi {
    /** Ten seconds, in milliseconds: what callers pass to delay(). */
    long DELAY = 10_000L;

    @NullableResultData
    @POST("v4/microsurveys/generate")
    Object postMiniSurveyGenerate(@Body SurveyRequestWire surveyRequestWire, Continuation<? super ApiResult<SurveyWire>> continuation);

    @POST("v4/microsurveys/submit")
    Object postMiniSurveyResult(@Body SurveyResponseWire surveyResponseWire, Continuation<? super ApiResult<Unit>> continuation);
}
