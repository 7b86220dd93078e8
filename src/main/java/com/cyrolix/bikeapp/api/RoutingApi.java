/*
 * Retrofit endpoints for routing data whose suspending calls yield an ApiResult rather than a raw
 * Response.
 */
package com.cyrolix.bikeapp.api;

import com.cyrolix.bikeapp.api.backend.NavigationFeedbackInputModel;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RoutingApi {

    /**
     * Returns the payload as an untyped JsonObject; radius is an int sent with the coordinates.
     */
    @GET("v7/bikeSharingInfo")
    Object getBikeSharingInfo(@Query("lat") double latitude, @Query("lon") double longitude, @Query("radius") int radius, Continuation<? super ApiResult<JsonObject>> continuation);

    /**
     * Sends the feedback model as the request body; success carries Unit.
     */
    @POST("v7/feedback")
    Object postNavigationFeedback(@Body NavigationFeedbackInputModel body, Continuation<? super ApiResult<Unit>> continuation);
}
