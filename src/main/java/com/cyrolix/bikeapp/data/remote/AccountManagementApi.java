/*
 * Declares the account calls for Retrofit: deleting the signed-in user, merging users, and moving
 * rides with a transfer code. Each method is a Kotlin suspend function seen from Java, so the
 * caller's coroutine supplies the Continuation and the outcome arrives as an ApiResult of Unit.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.account.UserMergeInputModel;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountManagementApi {
   @DELETE("v3/auth/user")
   Object deleteUser(Continuation<? super ApiResult<Unit>> continuation);

   /**
    * The merge details travel as the request body, serialized from UserMergeInputModel.
    */
   @POST("v4/users/merge")
   Object mergeUser(@Body UserMergeInputModel input, Continuation<? super ApiResult<Unit>> continuation);

   /** Moves the rides of the account the transfer code was issued for to this account. */
   @POST("v3/auth/user/transfer")
   Object transferRidesLegacy(@Query("code") String code, Continuation<? super ApiResult<Unit>> continuation);
}
