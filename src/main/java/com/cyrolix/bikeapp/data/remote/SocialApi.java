/*
 * Declares the Retrofit calls for community features: blocking users, spam reports, local and
 * per-user feeds, single feed items, and comments and reactions on posts and tracks. Post and
 * track calls follow the same pattern under v4/posts and v4/tracks. Each method is a suspend
 * function; its outcome arrives as an ApiResult, and creating a comment returns a
 * ResourceCreatedResponse.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.UserBlockInputModel;
import com.cyrolix.bikeapp.api.backend.social.CommentInput;
import com.cyrolix.bikeapp.api.backend.social.ReactionInput;
import com.cyrolix.bikeapp.core.data.model.wire.SpamReport;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.data.remote.response.PaginatedFeedModel;
import com.cyrolix.bikeapp.data.remote.response.ResourceCreatedResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SocialApi {
   @POST("v4/users/block")
   Object blockUser(@Body UserBlockInputModel input, Continuation<? super ApiResult<Unit>> continuation);

   @DELETE("v4/posts/{postId}/comments/{commentId}")
   Object deletePostComment(@Path("postId") String postId, @Path("commentId") String commentId, Continuation<? super ApiResult<Unit>> continuation);

   /**
    * Reaction deletes take only the post or track id; no reaction id is sent.
    */
   @DELETE("v4/posts/{postId}/reactions")
   Object deletePostReaction(@Path("postId") String postId, Continuation<? super ApiResult<Unit>> continuation);

   @DELETE("v4/tracks/{trackId}/comments/{commentId}")
   Object deleteTrackComment(@Path("trackId") String trackId, @Path("commentId") String commentId, Continuation<? super ApiResult<Unit>> continuation);

   @DELETE("v4/tracks/{trackId}/reactions")
   Object deleteTrackReaction(@Path("trackId") String trackId, Continuation<? super ApiResult<Unit>> continuation);

   /**
    * The request sends both the item id and its FeedItemType as the itemType query value.
    */
   @GET("v4/feeds/communities/items/{itemId}")
   Object getFeedItem(@Path("itemId") String itemId, @Query("itemType") FeedItemType itemType, Continuation<? super ApiResult<FeedItemModel>> continuation);

   /**
    * lat and lon are primitives and always sent; nextPageCursor, areaRangeType, friendsOnly and
    * limit are left out of the URL when they are null, so a call with a null cursor requests a
    * page without a cursor.
    */
   @GET("v4/feeds/communities/local")
   Object getLocalFeed(
      @Query("lat") double lat,
      @Query("lon") double lon,
      @Query("nextPageCursor") String nextPageCursor,
      @Query("areaRangeType") AreaRangeType areaRangeType,
      @Query("friendsOnly") Boolean friendsOnly,
      @Query("limit") Integer limit,
      Continuation<? super ApiResult<PaginatedFeedModel>> continuation
   );

   /**
    * A null cursor or limit is dropped from the query; the page type matches the local feed.
    */
   @GET("v4/feeds/communities/users/{userId}")
   Object getUserFeed(@Path("userId") String userId, @Query("nextPageCursor") String nextPageCursor, @Query("limit") Integer limit, Continuation<? super ApiResult<PaginatedFeedModel>> continuation);

   @POST("v4/posts/{postId}/comments")
   Object postPostComment(@Path("postId") String postId, @Body CommentInput comment, Continuation<? super ApiResult<ResourceCreatedResponse>> continuation);

   @POST("v4/posts/{postId}/reactions")
   Object postPostReaction(@Path("postId") String postId, @Body ReactionInput reaction, Continuation<? super ApiResult<Unit>> continuation);

   @POST("v4/spamreports")
   Object postSpamReport(@Body SpamReport report, Continuation<? super ApiResult<Unit>> continuation);

   /**
    * Uses the same body and return types as postPostComment, under the track path.
    */
   @POST("v4/tracks/{trackId}/comments")
   Object postTrackComment(@Path("trackId") String trackId, @Body CommentInput comment, Continuation<? super ApiResult<ResourceCreatedResponse>> continuation);

   @POST("v4/tracks/{trackId}/reactions")
   Object postTrackReaction(@Path("trackId") String trackId, @Body ReactionInput reaction, Continuation<? super ApiResult<Unit>> continuation);
}
