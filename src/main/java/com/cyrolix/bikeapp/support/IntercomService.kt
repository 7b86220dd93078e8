/*
 * Keeps the Intercom SDK's signed-in identity in step with a given user id. A null or blank id
 * logs the SDK out; any other id fetches tokens and passes them to
 * IntercomSupport.authenticateIdentifiedUser. On failure the SDK is logged out unless that id is
 * already authenticated or was already cleared. Two fields hold this state, so repeated failures
 * for one user log out only once.
 */
package com.cyrolix.bikeapp.support

import android.app.Application
import com.cyrolix.bikeapp.core.Result
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.support.intercom.FetchIntercomAuthTokensUseCase
import com.cyrolix.bikeapp.support.intercom.IntercomAuthTokens
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/** Bounds for the Intercom auth retry delays. */
private val INTERCOM_AUTH_INITIAL_RETRY_DELAY = 15.seconds
private val INTERCOM_AUTH_MAX_RETRY_DELAY = 5.minutes

class IntercomService(
    private val application: Application,
    private val authProvider: AuthProvider,
    private val fetchIntercomAuthTokens: FetchIntercomAuthTokensUseCase,
    private val applicationScope: CoroutineScope,
) {
    @Volatile
    private var observingAuthState = false

    /**
     * Set only after a successful authentication, so a later failure for the same user keeps the
     * existing session.
     */
    private var lastAuthenticatedUserId: String? = null
    /**
     * Records the id whose identity was cleared after a failure, so later failures for that id
     * skip another logout.
     */
    private var clearedIdentityForFailedUserId: String? = null

    internal suspend fun syncUserIdentityOnce(userId: String?): Boolean {
        // No user means signed out: both markers are reset and true is returned, so the retry loop
        // stops.
        if (userId.isNullOrBlank()) {
            if (IntercomSupport.initialized) {
                runCatching {
                    Intercom.client().logout()
                }.onFailure { error ->
                    Timber.w(error, "Intercom logout failed")
                }
            }
            lastAuthenticatedUserId = null
            clearedIdentityForFailedUserId = null
            return true
        }
        return when (val result = fetchIntercomAuthTokens.repository.getAuthTokens()) {
            is Result.Failure -> {
                logoutIfNotAuthenticatedAs(userId)
                Timber.w("Intercom JWT fetch failed: %s", result.error)
                false
            }
            is Result.Success -> authenticateUser(userId, result.value as IntercomAuthTokens)
        }
    }

    // Retries with a doubling delay, capped at the maximum, until a sync succeeds.
    suspend fun syncUserIdentityWithRetry(userId: String?) {
        if (syncUserIdentityOnce(userId)) return
        var delay = INTERCOM_AUTH_INITIAL_RETRY_DELAY
        while (true) {
            delay(delay)
            // Waits run 15s, 30s, 1m, 2m, 4m, then 5m for every later attempt.
            delay = (delay * 2).coerceAtMost(INTERCOM_AUTH_MAX_RETRY_DELAY)
            if (syncUserIdentityOnce(userId)) return
        }
    }

    suspend fun authenticateUser(userId: String, tokens: IntercomAuthTokens): Boolean =
        try {
            IntercomSupport.authenticateIdentifiedUser(
                userId,
                tokens.messengerJwt,
                tokens.dataConnectorJwt,
            )
            lastAuthenticatedUserId = userId
            clearedIdentityForFailedUserId = null
            true
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            logoutIfNotAuthenticatedAs(userId)
            Timber.w(error, "Intercom user sync failed")
            false
        }

    /** Opens the support messenger's home, tagged with the contact reason; false while Intercom is unavailable. */
    fun presentIntercom(contactReason: String?): Boolean =
        IntercomSupport.presentSpace(IntercomSpace.Home, contactReason)

    fun logoutIfNotAuthenticatedAs(userId: String?) {
        // Example: with "a" authenticated, a failure for "a" does nothing. A failure for "b" logs
        // out and stores null and "b". A second failure for "b" then does nothing.
        if (userId != lastAuthenticatedUserId && userId != clearedIdentityForFailedUserId) {
            if (IntercomSupport.initialized) {
                runCatching {
                    Intercom.client().logout()
                }.onFailure { error ->
                    Timber.w(error, "Intercom logout failed")
                }
            }
            lastAuthenticatedUserId = null
            clearedIdentityForFailedUserId = userId
        }
    }
}
