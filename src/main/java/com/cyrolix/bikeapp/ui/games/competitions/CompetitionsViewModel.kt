/*
 * Exposes the cached competition list, and runs competition sign-up and sign-out against the
 * gamification API. Each outcome becomes a small sealed result type for the UI. Before signing up,
 * the list is reloaded with refresh, and the request is skipped if the matching competition is
 * already joined. A sign-up that succeeds logs an analytics event and resyncs the repository. In
 * both flows a NO_NETWORK error code becomes NoConnection, and any other failure carries the
 * error's message, which may be null.
 */
package com.cyrolix.bikeapp.ui.games.competitions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.api.backend.CompetitionSignUpInfoWire
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class CompetitionsViewModel(
    application: Application,
    val gameRepository: GameRepository,
    preferences: UserPreferences
) : AndroidViewModel(application) {

    /**
     * Loads without forcing a refresh, so observers may first see cached data;
     * checkSignUpCompetition asks for its own refreshed copy instead of reading this one.
     */
    val competitions = gameRepository.loadCompetitions(forceRefresh = false)

    /** Signs the user up to [competitionId] (as [userId] there, if given): one result. */
    fun signUp(competitionId: String, userId: String?) = flow {
        emit(checkSignUpCompetition(CompetitionSignUpInfoWire(competitionId, userId.orEmpty())))
    }

    suspend fun checkSignUpCompetition(competitionInfo: CompetitionSignUpInfoWire): SignUpResult {
        // Wait for the first loaded result of a refreshed competition list
        val competitions = gameRepository.loadCompetitions(forceRefresh = true)
            .dropWhile { it is Loading }
            .first()
        // If the first non-loading result carries null data, for example after an error, orEmpty
        // yields an empty list, so alreadySigned is false and sign-up still goes ahead.
        val alreadySigned = competitions.data.orEmpty().any {
            it.id == competitionInfo.competitionId && it.joined
        }
        if (alreadySigned) {
            Timber.i("Already connected to competition %s", competitionInfo.competitionId)
            return SignUpResult.AlreadySigned
        }
        Timber.v("Connect to competition %s", competitionInfo)
        return when (val result = signUpCompetition(competitionInfo)) {
            is ApiSuccess -> SignUpResult.SigningUp
            is ApiFailure -> {
                when (result.errorCode) {
                    Resource.ErrorCode.NO_NETWORK -> SignUpResult.NoConnection
                    else -> SignUpResult.Error(result.error?.message)
                }
            }
        }
    }

    suspend fun signOutCompetition(competitionId: String): SignOutResult {
        return when (val res = gameRepository.gamificationApi.competitionSignOut(competitionId)) {
            is ApiSuccess -> {
                Timber.i("Competition %s disconnected", competitionId)
                // Here the resync result, not the sign-out call, decides the outcome: a sign-out
                // that succeeded followed by a sync without network still returns NoConnection.
                when (val res2 = gameRepository.syncCompetitions()) {
                    is ApiSuccess -> SignOutResult.SigningOut
                    is ApiFailure -> {
                        when (res2.errorCode) {
                            Resource.ErrorCode.NO_NETWORK -> SignOutResult.NoConnection
                            else -> SignOutResult.Error(res2.error?.message)
                        }
                    }
                }
            }
            is ApiFailure -> {
                Timber.d("Competition sign up failure %s", res)
                when (res.errorCode) {
                    Resource.ErrorCode.NO_NETWORK -> SignOutResult.NoConnection
                    else -> SignOutResult.Error(res.error?.message)
                }
            }
        }
    }

    suspend fun signUpCompetition(
        competitionInfo: CompetitionSignUpInfoWire,
    ): ApiResult<Unit> {
        val result = gameRepository.gamificationApi.competitionSignUp(competitionInfo)
        if (result !is ApiSuccess) {
            Timber.d("Competition sign up failure %s", result)
            return result
        }
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "CompetitionConnectSuccess",
                mapOf("competition_id" to StringValue(competitionInfo.competitionId))
            )
        )
        // The sync result is discarded, so a failed resync still reports success to
        // checkSignUpCompetition as SigningUp.
        gameRepository.syncCompetitions()
        return ApiSuccess(Unit)
    }

    /**
     * Outcomes of checkSignUpCompetition; Error.message is null when the failure has no error or
     * the error has no message.
     */
    sealed class SignUpResult {
        object SigningUp : SignUpResult()
        object AlreadySigned : SignUpResult()
        class Error(val message: String? = null) : SignUpResult()
        object NoConnection : SignUpResult()
    }

    /**
     * Outcomes of signOutCompetition, which has no AlreadySigned case because sign-out never
     * checks membership first.
     */
    sealed class SignOutResult {
        object SigningOut : SignOutResult()
        class Error(val message: String? = null) : SignOutResult()
        object NoConnection : SignOutResult()
    }
}
