/*
 * Declares the Retrofit calls to create, read, update and delete planned rides and to manage their
 * members. Each method is a suspend function seen from Java, and its outcome arrives as an
 * ApiResult that carries a PlannedRideWire, a list of them, or Unit.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.data.model.PlannedRideInputWire;
import com.cyrolix.bikeapp.data.model.PlannedRideMemberWire;
import com.cyrolix.bikeapp.data.model.PlannedRideWire;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PlannedRideApi {
   /**
    * Create and update take the same PlannedRideInputWire body and both return the stored ride;
    * update puts it at the ride's own path.
    */
   @POST("v4/plannedrides")
   Object createPlannedRide(@Body PlannedRideInputWire input, Continuation<? super ApiResult<PlannedRideWire>> continuation);

   @DELETE("v4/plannedrides/{plannedRideId}")
   Object deletePlannedRide(@Path("plannedRideId") String plannedRideId, Continuation<? super ApiResult<Unit>> continuation);

   @GET("v4/plannedrides/{plannedRideId}")
   Object getPlannedRide(@Path("plannedRideId") String plannedRideId, Continuation<? super ApiResult<PlannedRideWire>> continuation);

   /**
    * Takes no parameters, so any filtering of the returned list comes from the server.
    */
   @GET("v4/plannedrides")
   Object getPlannedRides(Continuation<? super ApiResult<List<PlannedRideWire>>> continuation);

   /**
    * Joining posts a member body, while leaving deletes by member id under the same members path.
    */
   @POST("v4/plannedrides/{plannedRideId}/members")
   Object joinPlannedRide(@Path("plannedRideId") String plannedRideId, @Body PlannedRideMemberWire member, Continuation<? super ApiResult<Unit>> continuation);

   @DELETE("v4/plannedrides/{plannedRideId}/members/{memberId}")
   Object leavePlannedRide(@Path("plannedRideId") String plannedRideId, @Path("memberId") String memberId, Continuation<? super ApiResult<Unit>> continuation);

   @PUT("v4/plannedrides/{plannedRideId}")
   Object updatePlannedRide(@Path("plannedRideId") String plannedRideId, @Body PlannedRideInputWire input, Continuation<? super ApiResult<PlannedRideWire>> continuation);
}
