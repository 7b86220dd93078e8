/*
 * Declares the Retrofit calls for competitions, challenges, leaderboards, streaks, badges, teams
 * and the game points of a planned direction. Each method is a suspend function seen from Java:
 * the coroutine caller passes the Continuation and gets back an ApiResult that wraps the decoded
 * wire model, a list of them, or Unit. Retrofit fills @Path arguments into the URL template and
 * appends @Query arguments as URL parameters.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.CompetitionSignUpInfoWire;
import com.cyrolix.bikeapp.api.backend.CompetitionTrackUploadWire;
import com.cyrolix.bikeapp.api.backend.PlanGamePoints;
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire;
import com.cyrolix.bikeapp.core.data.model.wire.CompetitionWire;
import com.cyrolix.bikeapp.core.data.model.wire.IndividualChallengeWire;
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire;
import com.cyrolix.bikeapp.core.data.model.wire.StreakWire;
import com.cyrolix.bikeapp.core.data.model.wire.TeamChallengeWire;
import com.cyrolix.bikeapp.core.data.model.wire.TeamLeaderboardWire;
import com.cyrolix.bikeapp.core.data.model.wire.UserLbWindowWire;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.core.utils.network.NullableResultData;
import com.cyrolix.bikeapp.data.remote.response.TeamModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GamificationApi {
   /**
    * Sign-out deletes by competition id, whereas sign-up posts a body; both return only success or
    * failure.
    */
   @DELETE("v3/competitions/signup/{cid}")
   Object competitionSignOut(@Path("cid") String competitionId, Continuation<? super ApiResult<Unit>> continuation);

   @POST("v3/competitions/signup")
   Object competitionSignUp(@Body CompetitionSignUpInfoWire signUpInfo, Continuation<? super ApiResult<Unit>> continuation);

   /**
    * The whole upload is sent as the JSON body, not as multipart data.
    */
   @POST("v3/competitions/upload")
   Object competitionTrackUpload(@Body CompetitionTrackUploadWire trackUpload, Continuation<? super ApiResult<Unit>> continuation);

   @GET("v4/challenges/{challengeId}")
   Object getChallengeDetail(@Path("challengeId") String challengeId, Continuation<? super ApiResult<IndividualChallengeWire>> continuation);

   @GET("v4/challenges")
   Object getChallenges(Continuation<? super ApiResult<List<IndividualChallengeWire>>> continuation);

   /**
    * Same endpoint as getChallenges, with disciplineId added; for example, "run" yields
    * v4/challenges?disciplineId=run.
    */
   @GET("v4/challenges")
   Object getChallengesByDiscipline(@Query("disciplineId") String disciplineId, Continuation<? super ApiResult<List<IndividualChallengeWire>>> continuation);

   @GET("v3/competitions/overview")
   Object getCompetitions(Continuation<? super ApiResult<List<CompetitionWire>>> continuation);

   /**
    * The query key is all lowercase, directionsid, even though the Java parameter is directionsId.
    */
   @GET("v4/gamepoints/directions")
   Object getGamePointsForPlan(@Query("directionsid") String directionsId, Continuation<? super ApiResult<List<PlanGamePoints>>> continuation);

   /**
    * top, above and below are boxed Integers because Retrofit leaves out a null query value; for
    * example, top=10 with above and below set to null sends only period, people and top=10.
    */
   @GET("v4/auth/leaderboards/{leaderboardid}")
   Object getLeaderboard(
      @Path("leaderboardid") String leaderboardId,
      @Query("period") String period,
      @Query("people") String people,
      @Query("top") Integer top,
      @Query("above") Integer above,
      @Query("below") Integer below,
      Continuation<? super ApiResult<LeaderboardWire>> continuation
   );

   /**
    * A null period or people is left out of the URL, since Retrofit skips null query values.
    */
   @GET("v4/auth/leaderboards")
   Object getLeaderboards(@Query("period") String period, @Query("people") String people, Continuation<? super ApiResult<List<LeaderboardWire>>> continuation);

   /**
    * fromIndex and limit are primitive ints, so they are always sent; for example, fromIndex=0 and
    * limit=50 append fromIndex=0&limit=50.
    */
   @GET("v4/auth/leaderboards/{leaderboardid}/users")
   Object getRankedUsers(
      @Path("leaderboardid") String leaderboardId, @Query("period") String period, @Query("people") String people, @Query("fromIndex") int fromIndex, @Query("limit") int limit, Continuation<? super ApiResult<UserLbWindowWire>> continuation
   );

   @GET("v4/streaks/tracks")
   Object getStreak(@Query("zoneId") String zoneId, Continuation<? super ApiResult<StreakWire>> continuation);

   @NullableResultData
   @GET("v3/auth/user/myteam")
   Object getTeam(Continuation<? super ApiResult<TeamModel>> continuation);

   @GET("v4/teamchallenges/{challengeId}")
   Object getTeamChallengeDetail(@Path("challengeId") String challengeId, Continuation<? super ApiResult<TeamChallengeWire>> continuation);

   /**
    * The path segment is a discipline id, not a leaderboard id, and only period can narrow the
    * result.
    */
   @GET("v4/teamleaderboards/{disciplineId}")
   Object getTeamLeaderboard(@Path("disciplineId") String disciplineId, @Query("period") String period, Continuation<? super ApiResult<TeamLeaderboardWire>> continuation);

   /**
    * Like getLeaderboard, the boxed top, above and below are dropped from the URL when they are
    * null.
    */
   @GET("v4/teamleaderboards")
   Object getTeamLeaderboards(
      @Query("period") String period, @Query("top") Integer top, @Query("above") Integer above, @Query("below") Integer below, Continuation<? super ApiResult<List<TeamLeaderboardWire>>> continuation
   );

   @GET("v4/badges/{badgeid}")
   Object getUserBadge(@Path("badgeid") String badgeId, Continuation<? super ApiResult<BadgeWire>> continuation);

   @GET("v4/badges")
   Object getUserBadges(Continuation<? super ApiResult<List<BadgeWire>>> continuation);

   /**
    * Join and leave share one path; join returns the resulting TeamModel, while leave returns
    * Unit.
    */
   @POST("v4/teams/{teamId}/users/{userId}")
   Object joinTeam(@Path("teamId") String teamId, @Path("userId") String userId, Continuation<? super ApiResult<TeamModel>> continuation);

   @DELETE("v4/teams/{teamId}/users/{userId}")
   Object leaveTeam(@Path("teamId") String teamId, @Path("userId") String userId, Continuation<? super ApiResult<Unit>> continuation);
}
