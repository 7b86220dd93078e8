/*
 * Retrofit endpoint that redeems a code given in the URL path and returns the response body as a
 * String.
 */
package com.cyrolix.bikeapp.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PremiumApi {

    @POST("v4/codes/{code}/redeem")
    Object postRedemptionCode(@Path("code") String code, Continuation<? super Response<String>> continuation);
}
