/*
 * Declares the backend's track endpoints as a Retrofit service: track summaries, single-track
 * upload, fetch, update and delete, file import, and each track's comments and reactions. Each
 * method is a Kotlin suspend function seen from Java, so the trailing Continuation receives the
 * ApiResult and the Object return is either that result or the coroutine suspension marker. The
 * relative paths resolve against the base URL of the Retrofit instance that builds the interface.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.tracks.Track;
import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentInput;
import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentModel;
import com.cyrolix.bikeapp.api.backend.tracks.TrackImportResultWire;
import com.cyrolix.bikeapp.api.backend.tracks.TrackInfo;
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionInput;
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionModel;
import com.cyrolix.bikeapp.api.backend.tracks.TrackUpdate;
import com.cyrolix.bikeapp.api.backend.tracks.TrackUpload;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface TrackApi {
    @GET("v4/tracks/infos")
    Object getTrackInfos(Continuation<? super ApiResult<List<TrackInfo>>> continuation);

    /**
     * The upload returns a TrackInfo, the same summary type that getTrackInfos lists.
     */
    @POST("v4/tracks")
    Object postTrack(@Body TrackUpload trackUpload, Continuation<? super ApiResult<TrackInfo>> continuation);

    @GET("v4/tracks/{trackId}")
    Object getTrack(@Path("trackId") String trackId, Continuation<? super ApiResult<Track>> continuation);

    /**
     * Sent as an HTTP PUT to the track's own path despite the post prefix; success carries no
     * payload, only Unit.
     */
    @PUT("v4/tracks/{trackId}")
    Object postTrackUpdate(@Path("trackId") String trackId, @Body TrackUpdate trackUpdate, Continuation<? super ApiResult<Unit>> continuation);

    @DELETE("v4/tracks/{trackId}")
    Object deleteTrack(@Path("trackId") String trackId, Continuation<? super ApiResult<Unit>> continuation);

    @Multipart
    @Headers({"authorization: INJECT-ID-TOKEN"})
    @POST("v4/tracks/import")
    Object postTrackImport(@Part MultipartBody.Part part, Continuation<? super ApiResult<TrackImportResultWire>> continuation);

    @GET("v4/tracks/{trackId}/comments")
    Object getTrackComments(@Path("trackId") String trackId, Continuation<? super ApiResult<List<TrackCommentModel>>> continuation);

    @POST("v4/tracks/{trackId}/comments")
    Object postTrackComment(@Path("trackId") String trackId, @Body TrackCommentInput trackCommentInput, Continuation<? super ApiResult<Unit>> continuation);

    @DELETE("v4/tracks/{trackId}/comments/{commentId}")
    Object deleteTrackComment(@Path("trackId") String trackId, @Path("commentId") String commentId, Continuation<? super ApiResult<Unit>> continuation);

    @GET("v4/tracks/{trackId}/reactions")
    Object getTrackReactions(@Path("trackId") String trackId, Continuation<? super ApiResult<List<TrackReactionModel>>> continuation);

    @POST("v4/tracks/{trackId}/reactions")
    Object postTrackReaction(@Path("trackId") String trackId, @Body TrackReactionInput trackReactionInput, Continuation<? super ApiResult<Unit>> continuation);

    /**
     * Deletes on the reactions collection path with only the track id, whereas comment deletion
     * addresses a single comment by its id.
     */
    @DELETE("v4/tracks/{trackId}/reactions")
    Object deleteTrackReaction(@Path("trackId") String trackId, Continuation<? super ApiResult<Unit>> continuation);
}
