/*
 * Declares the user-profile endpoints as a Retrofit service of Kotlin suspend functions, like the
 * track API: a user's status, agreement to the privacy policy, the free-plus features setting, and
 * the user's vehicles.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.user.VehicleDownload;
import com.cyrolix.bikeapp.api.backend.user.VehicleUpload;
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusReportWire;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserProfileApi {
    /**
     * The parameter str fills the userId segment of the status URL.
     */
    @GET("v4/users/{userId}/status")
    Object getUserStatus(@Path("userId") String str, Continuation<? super ApiResult<UserStatusReportWire>> continuation);

    /**
     * Sends a POST with no request body; the endpoint path alone carries the agreement.
     */
    @POST("v4/privacypolicies/agree")
    Object postAgreeWithPrivacyPolicy(Continuation<? super ApiResult<Unit>> continuation);

    /**
     * FreePlusFeatures is written and read on the same path, POST to store and GET to fetch, with
     * no user id in the URL.
     */
    @POST("v4/freeplusfeatures")
    Object postFreePlusFeatures(@Body FreePlusFeatures freePlusFeatures, Continuation<? super ApiResult<Unit>> continuation);

    @GET("v4/freeplusfeatures")
    Object getFreePlusFeatures(Continuation<? super ApiResult<FreePlusFeatures>> continuation);

    @GET("v4/users/{userId}/vehicles")
    Object getVehicles(@Path("userId") String userId, Continuation<? super ApiResult<List<VehicleDownload>>> continuation);

    /**
     * Creating a vehicle returns the resulting VehicleDownload, while the PUT update returns only
     * Unit, so seeing the stored record after an update means fetching the list again.
     */
    @POST("v4/users/{userId}/vehicles")
    Object postVehicle(@Path("userId") String userId, @Body VehicleUpload vehicleUpload, Continuation<? super ApiResult<VehicleDownload>> continuation);

    @PUT("v4/users/{userId}/vehicles/{vehicleId}")
    Object putVehicle(@Path("userId") String userId, @Path("vehicleId") String vehicleId, @Body VehicleUpload vehicleUpload, Continuation<? super ApiResult<Unit>> continuation);

    @DELETE("v4/users/{userId}/vehicles/{vehicleId}")
    Object deleteVehicle(@Path("userId") String userId, @Path("vehicleId") String vehicleId, Continuation<? super ApiResult<Unit>> continuation);
}
