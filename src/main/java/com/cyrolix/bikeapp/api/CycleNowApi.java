/*
 * Declares the main backend endpoints as a Retrofit interface; paths are relative to the base URL
 * of the Retrofit instance that creates it. Methods ending in a Continuation parameter suspend and
 * yield a Response, while createUser, deleteUserInfo and getUserInfoLegacy return a Call to
 * enqueue or execute. Fifteen of the twenty endpoints pass the auth token as the idtoken query
 * parameter rather than in a header.
 */
package com.cyrolix.bikeapp.api;

import com.cyrolix.bikeapp.api.backend.CountryWire;
import com.cyrolix.bikeapp.api.backend.Device;
import com.cyrolix.bikeapp.api.backend.MinVersionWire;
import com.cyrolix.bikeapp.api.backend.message.MessageWire;
import com.cyrolix.bikeapp.api.backend.trip.TripDetails;
import com.cyrolix.bikeapp.api.backend.trip.TripOverviewWire;
import com.cyrolix.bikeapp.api.backend.user.PublicProfileWire;
import com.cyrolix.bikeapp.api.backend.user.UserInfo;
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation;
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire;
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire;
import com.cyrolix.bikeapp.data.model.ImageOutputModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CycleNowApi {
    /**
     * Points at the CycleNowApi$Companion singleton, which declares no members.
     */
    CycleNowApi$Companion Companion = CycleNowApi$Companion.$$INSTANCE;

    /**
     * Sends the location as the request body, with the token in the query string.
     */
    @PUT("v3/auth/user/appear")
    Object appearUser(@Body SimpleSerializableLocation location, @Query("idtoken") String idToken, Continuation<? super Response<Unit>> continuation);

    /**
     * A GET with every input in the query string; CompositeUserInfoCall passes the inviter uid as
     * referral.
     */
    @GET("v3/auth/user/create")
    Call<Unit> createUser(@Query("email") String email, @Query("referral") String referral, @Query("idtoken") String idToken);

    /**
     * Identifies the device by uid and instance id, with no idtoken; a Void response type means
     * the body is discarded.
     */
    @DELETE("v3/auth/user/device")
    Object deleteDevice(@Query("uid") String uid, @Query("instanceid") String instanceId, Continuation<? super Response<Void>> continuation);

    /**
     * Returns a Call, so the caller chooses between enqueue and execute and can cancel it.
     */
    @DELETE("v3/auth/user")
    Call<Void> deleteUserInfo(@Query("idtoken") String idToken);

    /**
     * Takes only coordinates and no token, and sits under the v4 prefix unlike most endpoints
     * here.
     */
    @GET("v4/areas")
    Object getAreasByCountry(@Query("lat") double latitude, @Query("lon") double longitude, Continuation<? super Response<List<CountryWire>>> continuation);

    @GET("v3/messages/inapp")
    Object getMessages(@Query("idtoken") String idToken, Continuation<? super Response<List<MessageWire>>> continuation);

    @GET("v3/auth/profiles/{uid}")
    Object getPublicProfile(@Path("uid") String uid, @Query("idtoken") String idToken, Continuation<? super Response<PublicProfileWire>> continuation);

    @GET("v4/settings")
    Object getRemoteConfig(@Query("idtoken") String idToken, Continuation<? super Response<MinVersionWire>> continuation);

    /**
     * The trip id is a long placed in the path; the coordinates travel in the query string.
     */
    @GET("v3/trip/{tripid}")
    Object getTripDetails(@Path("tripid") long tripId, @Query("lat") double latitude, @Query("lon") double longitude, Continuation<? super Response<TripDetails>> continuation);

    @GET("v3/trip/overview")
    Object getTripsOverview(@Query("lat") double latitude, @Query("lon") double longitude, Continuation<? super Response<List<TripOverviewWire>>> continuation);

    @GET("v3/auth/user/badges")
    Object getUserBadges(@Query("idtoken") String idToken, Continuation<? super Response<List<BadgeWire>>> continuation);

    /**
     * Same endpoint as getUserInfoLegacy; this form suspends, while the legacy form returns a Call
     * for CompositeUserInfoCall.
     */
    @GET("v3/auth/user/info")
    Object getUserInfo(@Query("idtoken") String idToken, Continuation<? super Response<UserInfo>> continuation);

    @GET("v3/auth/user/info")
    Call<UserInfo> getUserInfoLegacy(@Query("idtoken") String idToken);

    @POST("v3/messages/inappaction")
    Object markInAppActionDone(@Query("idtoken") String idToken, @Query("msgid") String messageId, Continuation<? super Response<Unit>> continuation);

    @POST("v3/messages/notificationopened")
    Object markNotificationOpened(@Query("idtoken") String idToken, @Query("msgid") String messageId, Continuation<? super Response<Unit>> continuation);

    /**
     * The whole MultipartBody is the request body, so it carries its own multipart content type
     * and boundary, unlike putUserAvatar's single part.
     */
    @POST("v4/images")
    Object putImage(@Body MultipartBody body, @Query("idtoken") String idToken, Continuation<? super Response<ImageOutputModel>> continuation);

    @Multipart
    @PUT("v3/auth/user/avatar")
    Object putUserAvatar(@Part MultipartBody.Part avatar, @Query("idtoken") String idToken, Continuation<? super Response<Unit>> continuation);

    @PUT("v3/auth/user/device")
    Object refreshDevice(@Body Device device, @Query("idtoken") String idToken, Continuation<? super Response<Void>> continuation);

    /**
     * Searches by prefix without any token.
     */
    @GET("v3/usersearch")
    Object searchUsers(@Query("prefix") String prefix, Continuation<? super Response<List<ReadableUserWire>>> continuation);

    /**
     * Sends the whole UserInfo as the body and ignores the response body.
     */
    @PUT("v3/auth/user")
    Object updateUserInfo(@Body UserInfo userInfo, @Query("idtoken") String idToken, Continuation<? super Response<Void>> continuation);
}
