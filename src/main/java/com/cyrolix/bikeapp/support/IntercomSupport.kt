/*
 * Wraps the Intercom messenger SDK for the app: it opens a messenger space tagged with a contact
 * reason, sends the user's status as a custom attribute, and authenticates and registers an
 * identified user. Every entry point checks `initialized` first and does nothing, or returns
 * false, until that flag is set. authenticateIdentifiedUser runs three stages: it sets the JWT
 * on the client, sends the auth token without waiting for the reply, then registers the user. It
 * resumes the caller only from the registration callback.
 */
package com.cyrolix.bikeapp.support

import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.ops.toGenericOpsUserStatus
import io.intercom.android.sdk.AuthToken
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object IntercomSupport {

    /**
     * Volatile so that a flag set on one thread is seen by calls made on other threads.
     */
    @Volatile
    var initialized: Boolean = false

    var userStatus: UserStatus? = null

    /**
     * Returns true only when both the attribute update and the present call ran without throwing.
     * A null contactReason is still sent as the attribute's value.
     */
    fun presentSpace(space: IntercomSpace, contactReason: String?): Boolean {
        if (!initialized) {
            Timber.i("Intercom is not available yet")
            return false
        }

        val attributes = UserAttributes.Builder()
            .withCustomAttributes(Collections.singletonMap("contact_reason", contactReason))
            .build()

        // The attribute update reports to noStatusCallback, so present does not wait for it; any
        // exception from either call is logged and turned into false.
        return runCatching {
            Intercom.client().updateUser(attributes, noStatusCallback)
            Intercom.client().present(space)
            true
        }.onFailure {
            Timber.w(it, "Intercom open failed")
        }.getOrDefault(false)
    }

    /**
     * Before initialization the status is dropped, not queued, so a status set too early is never
     * sent.
     */
    fun setUserStatusAttribute(status: UserStatus) {
        if (!initialized) return

        val client = Intercom.client()

        val attributes = UserAttributes.Builder()
            .withCustomAttribute("user_status", status.toGenericOpsUserStatus())
            .build()

        client.updateUser(attributes, noStatusCallback)
    }

    /**
     * Returns normally when registration succeeds and throws IllegalStateException carrying the
     * error message when it fails. It returns at once, with no SDK call, when not initialized or
     * when userId or jwtToken is blank. The auth-token request never affects the result.
     */
    suspend fun authenticateIdentifiedUser(
        userId: String,
        jwtToken: String,
        authToken: String,
    ) {
        if (!initialized) return
        // isBlank also rejects whitespace-only values such as "  ".
        if (userId.isBlank() || jwtToken.isBlank()) return

        val client = Intercom.client()
        // The SDK keeps an identical JWT as it is and resets a soft identity holding another one.
        client.setUserJwt(jwtToken)
        // An empty authToken sends no request; registration below still runs. The outcome only
        // reaches noStatusCallback.
        if (authToken.isNotEmpty()) {
            client.setAuthTokens(listOf(AuthToken("data_connector_token", authToken)), noStatusCallback)
        }

        // Register identified user; resumes the suspended caller once the registration has finished.
        suspendCancellableCoroutine<Unit> { continuation ->
            client.loginIdentifiedUser(
                Registration.create().withUserId(userId),
                object : IntercomStatusCallback {
                    override fun onSuccess() {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }

                    override fun onFailure(intercomError: IntercomError) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(IllegalStateException(intercomError.errorMessage))
                        }
                    }
                },
            )
        }
    }

    /** Receives the outcome of calls whose result nobody waits for. */
    private val noStatusCallback = object : IntercomStatusCallback {
        override fun onSuccess() = Unit

        override fun onFailure(intercomError: IntercomError) {
            Timber.w("Intercom call failed: %s", intercomError.errorMessage)
        }
    }
}
