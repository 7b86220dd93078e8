/*
 * Declares two Retrofit suspend endpoints under v3: one posts a PlanFeedback object as the request
 * body, the other posts a prebuilt JSON object. Both resolve to an ApiResult of Unit, so callers
 * learn only the outcome of the call.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.PlanFeedback;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserFeedbackApi {
    @POST("v3/feedback")
    Object postPlanFeedback(@Body PlanFeedback planFeedback, Continuation<? super ApiResult<Unit>> continuation);

    /** Sends a contact-us message (ContactUsModel); success carries no body. */
    @POST("v3/contactus")
    Object postContactUs(@Body kotlinx.serialization.json.JsonObject message, Continuation<? super ApiResult<Unit>> continuation);
}
