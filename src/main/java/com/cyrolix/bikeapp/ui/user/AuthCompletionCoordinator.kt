/*
 * Finishes a sign-in against the backend. complete registers and fetches UserInfo, logs a success
 * or failure event through logSignIn, and only on success writes account state and starts
 * background work before returning Success. Every other outcome returns Error, and a success
 * without data does so without logging any event. recordGdprConsent runs on its own path: it
 * stores a consent timestamp, marks consent for analytics, uploads the policy agreement and logs
 * the start of sign-in.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.utils.LocalDateTimeUtils
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.cyclenow.AfterUnifiedConfigUpdateUseCase
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.SignInFailureProvider
import com.cyrolix.bikeapp.ops.analytics.generated.SignInSuccessProvider
import com.cyrolix.bikeapp.preferences.UserPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlin.time.Duration
import timber.log.Timber

class AuthCompletionCoordinator
@Inject
constructor(
    @ApplicationContext val context: Context,
    val analyticsUserIdentity: AnswersUtils,
    val authProvider: AuthProvider,
    val accountWorkCoordinator: AccountWorkCoordinator,
    val userPreferences: UserPreferences,
    val cycleNowWork: CycleNowWork,
    val userInfoRepository: UserInfoRepository,
    val refreshUserStatus: RefreshUserStatusUseCase,
    val afterUnifiedConfigUpdate: AfterUnifiedConfigUpdateUseCase
) {
    // Only ApiSuccess with non-null data leads to Success. The success event is logged before any
    // state is written, so it is sent even if a later step throws.
    suspend fun complete(screenId: String): AuthCompletionCoordinator.Result {
        when (val result = userInfoRepository.registerAndFetchUserInfo()) {
            is ApiSuccess -> {
                // A fetch that brings no UserInfo is no usable sign-in.
                val userInfo = result.data ?: return AuthCompletionCoordinator.Result.Error
                logSignIn(screenId = screenId, success = true)

                // The account is activated and its UserInfo saved before the token upload and the
                // syncs below are requested.
                accountWorkCoordinator.activateCurrentAccount()
                userPreferences.saveUserInfo(userInfo)
                analyticsUserIdentity.userId = userInfo.uid
                // The token arrives asynchronously, so the upload may happen after complete has
                // returned. Only a successful fetch triggers an upload, and a failed fetch is not
                // handled here.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    cycleNowWork.uploadDeviceToken(token)
                }

                cycleNowWork.enqueueTrackSync(Duration.ZERO)
                cycleNowWork.vehicleSync(Duration.ZERO)

                // The count that refreshUserStatus returns is passed straight to
                // afterUnifiedConfigUpdate, and Success is returned only after both calls return.
                refreshUserStatus().also { queryCount -> afterUnifiedConfigUpdate(queryCount) }
                return AuthCompletionCoordinator.Result.Success
            }
            is ApiFailure -> {
                Timber.w("Login request ended, cannot get UserInfo, error: ${result.error}")
                // The failure path also goes through the provider cast in logSignIn, so a provider
                // that is not a FirebaseAuthProvider throws here instead of returning Error.
                logSignIn(screenId = screenId, success = false)
                return AuthCompletionCoordinator.Result.Error
            }
        }
    }

    // Builds one analytics event, SignInSuccess or SignInFailure, with the provider mapped from
    // the current provider id and the caller's screenId as screen_id. The two branches differ only
    // in the event name and the enum used for the mapping.
    fun logSignIn(screenId: String, success: Boolean) {
        if (success) {
            // authProvider must be a FirebaseAuthProvider, or this cast throws. The when has no
            // else, so a new UsersProviderId value will not compile until both branches map it.
            val provider = when ((authProvider as FirebaseAuthProvider).providerId) {
                AuthProvider.UsersProviderId.Google -> SignInSuccessProvider.Google
                AuthProvider.UsersProviderId.Facebook -> SignInSuccessProvider.Facebook
                AuthProvider.UsersProviderId.Email -> SignInSuccessProvider.Email
                AuthProvider.UsersProviderId.AppleId -> SignInSuccessProvider.Appleid
                AuthProvider.UsersProviderId.FirebaseGuest -> SignInSuccessProvider.Anonymous
                AuthProvider.UsersProviderId.Unknown -> SignInSuccessProvider.Unknown
            }
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "SignInSuccess",
                    mapOf(
                        "provider" to StringValue(provider.propertyValue),
                        "screen_id" to StringValue(screenId),
                    )
                )
            )
        } else {
            val provider = when ((authProvider as FirebaseAuthProvider).providerId) {
                AuthProvider.UsersProviderId.Google -> SignInFailureProvider.Google
                AuthProvider.UsersProviderId.Facebook -> SignInFailureProvider.Facebook
                AuthProvider.UsersProviderId.Email -> SignInFailureProvider.Email
                AuthProvider.UsersProviderId.AppleId -> SignInFailureProvider.Appleid
                AuthProvider.UsersProviderId.FirebaseGuest -> SignInFailureProvider.Anonymous
                AuthProvider.UsersProviderId.Unknown -> SignInFailureProvider.Unknown
            }
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "SignInFailure",
                    mapOf(
                        "provider" to StringValue(provider.propertyValue),
                        "screen_id" to StringValue(screenId),
                    )
                )
            )
        }
    }

    // Saves the current time, formatted with CYCLE_NOW_FORMATTER, under a fixed preference key.
    // Because commit is not requested, edit applies the change asynchronously.
    fun recordGdprConsent() {
        userPreferences.preferences.edit {
            putString(
                "com.cyrolix.bikeapp.35B2KQYL",
                LocalDateTimeUtils.CYCLE_NOW_FORMATTER.format(ZonedDateTime.now())
            )
        }
        // Consent is marked in analytics and the agreement is uploaded before the SignInStart
        // event is logged.
        AnswersUtils.setUserGdprConsent(context)
        cycleNowWork.uploadPolicyAgreement(true)
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("SignInStart"))
    }

    // Outcome of complete with no payload, so callers learn only whether sign-in finished.
    sealed class Result {
        data object Success : Result()

        data object Error : Result()
    }
}
