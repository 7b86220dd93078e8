/*
 * Wraps the Intercom messenger SDK for the app: it opens a messenger space tagged with a contact
 * reason, sends the user's status as a custom attribute, and authenticates and registers an
 * identified user. Every entry point checks `initialized` first and does nothing, or returns
 * false, until that flag is set. authenticateIdentifiedUser runs three stages inside one suspended
 * block. It stores the JWT on the client's user identity, sends the auth token to the messenger
 * API without waiting for the reply, then registers the user. It resumes the caller only from the
 * registration callback.
 */
package com.cyrolix.bikeapp.support

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.room.toGenericOpsUserStatus
import com.google.gson.Gson
import com.intercom.twig.Twig
import com.cyrolix.bikeapp.cyclenow.UserStatus
import io.intercom.android.sdk.AuthToken
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.AutoValue_SoftUserIdentity
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.identity.UserIdentityStore
import io.intercom.android.sdk.logger.LumberMill
import io.intercom.android.sdk.noStatusCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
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
        val twig: Twig = LumberMill.MESSENGER_TWIG
        if (!initialized) return
        // isBlank also rejects whitespace-only values such as "  ".
        if (userId.isBlank() || jwtToken.isBlank()) return

        suspendCancellableCoroutine<Unit> { continuation ->
            val client = Intercom.client()
            val userIdentity = client.userIdentity

            jwtToken.let {
                if (it.isEmpty()) {
                    twig.w("The JWT you sent us to verify was empty, we will not be able to authenticate your requests without a valid JWT.")
                } else {
                    userIdentity.ensureLoaded()

                    // An identical JWT is neither saved again nor triggers a reset.
                    if (userIdentity.getJwt() == it) {
                        twig.i("The JWT set matches the existing user identity JWT value")
                    } else {
                        // The hard reset happens only when a soft identity exists with a different
                        // JWT. For example, a saved soft identity with JWT A and a new JWT B
                        // resets the client before B is stored.
                        val send = userIdentity.getSoftUserIdentity().isPresent && userIdentity.softUserIdentity.jwt != it
                        if (send) client.resetManager.hardReset()

                        // Loaded again after a possible reset, so the saved fields reflect the
                        // state after the reset.
                        userIdentity.ensureLoaded()
                        userIdentity.setJwt(it)
                        // Persists the identity's seven fields so the new JWT is kept in the
                        // store, not only in memory.
                        userIdentity.store.save(
                            UserIdentityStore.UserFields(
                                userIdentity.anonymousId,
                                userIdentity.intercomId,
                                userIdentity.userId,
                                userIdentity.email,
                                userIdentity.hmac,
                                userIdentity.jwt,
                                userIdentity.messengerEnvironment,
                            ),
                        )
                    }
                }
            }

            // Authenticate with token
            val client2 = Intercom.client()
            // A one-element list. An empty authToken filters it out, which logs an error and sends
            // no request; registration below still runs.
            listOf(AuthToken(authToken)).filter { authToken0 ->
                authToken0.token.isNotEmpty()
            }.let {
                if (it.isEmpty()) {
                    twig.e("All auth tokens in the map have empty keys or values.")
                } else {
                    val api = client2.apiProvider.get()
                    // The request body becomes {"user": identity map, "auth_tokens":
                    // {"data_connector_token": token}} plus whatever addSecureHash adds.
                    val authTokenPayload: HashMap<String, Any> = HashMap()
                    authTokenPayload.put("user", api.userIdentity.toMap())
                    api.addSecureHash(authTokenPayload)

                    if (it.isNotEmpty()) {
                        val connectorTokensMap: LinkedHashMap<String, String> = LinkedHashMap()
                        // Every token writes the same key, so with several tokens only the last
                        // would survive; here there is exactly one.
                        it.forEach { connectorTokensMap.put("data_connector_token", it.token) }
                        authTokenPayload.put("auth_tokens", connectorTokensMap)
                    }

                    // enqueue is asynchronous and its outcome only reaches noStatusCallback. A
                    // transport failure is reported with code -1 and the throwable's message, or
                    // "" when it has none.
                    api.messengerApi.setAuthToken(
                        Gson().toJson(authTokenPayload).toRequestBody("application/json; charset=utf-8".toMediaType()),
                    ).enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            if (response.isSuccessful) {
                                noStatusCallback.onSuccess()
                            } else {
                                noStatusCallback.onFailure(IntercomError(response.code(), response.message()))
                            }
                        }

                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            noStatusCallback.onFailure(IntercomError(-1, t.message ?: ""))
                        }
                    })
                }
            }

            // Register identified user
            val userId0 = Registration().apply {
                this.userId = ""
            }

            // Traced: validity starts at 1, so the check below always passes here. It becomes 3
            // when userId is non-empty and 2 otherwise. Since blank ids already returned above,
            // the result is 3.
            userId0.validity = 1
            var valid = false
            if (!TextUtils.isEmpty(userId)) {
                userId0.userId = userId
                valid = true
            } else {
                twig.e("UserId cannot be null or empty")
            }

            val userValidity = userId0.validity
            if (userValidity == 1 || userValidity == 3) {
                userId0.validity = if (!valid) 2 else 3
            }
            val client3 = Intercom.client()
            // Resumes the suspended caller once the registration has finished
            val registrationCallbackFuture = object : IntercomStatusCallback {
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
            }
            val userIdentity2 = client3.userIdentity

            // An empty userId ends the coroutine with IllegalStateException without contacting the
            // SDK.
            if (userId0.userId.isEmpty()) {
                twig.e("Failed to register user. You need to provide a user identifier, an email address, or both. ")
                if (continuation.isActive) {
                    continuation.resumeWithException(IllegalStateException("Failed to register user. You need to provide unique user identifier, an email address, or both."))
                }
            } else if (!userIdentity2.identityExists()) {
                if (userIdentity2.getSoftUserIdentity().isPresent()) {
                    userIdentity2.ensureLoaded()
                    var savedUserIsSame = false

                    // The email compared is always "", so the match reduces to the registration
                    // userId equalling the soft identity's userId. It only counts when the
                    // identity is not unidentified.
                    if (!userIdentity2.isUnidentified()) {
                        val softUserIdentity = userIdentity2.getSoftUserIdentity()

                        savedUserIsSame = true
                        if (TextUtils.isEmpty(userId0.userId) && TextUtils.isEmpty("")) {
                            savedUserIsSame = false
                        }
                        if (!TextUtils.isEmpty(userId0.userId)) {
                            savedUserIsSame = savedUserIsSame && (userId0.userId == softUserIdentity.userId)
                        }
                        if (!TextUtils.isEmpty("")) {
                            savedUserIsSame = savedUserIsSame && ("" == softUserIdentity.email)
                        }
                    }

                    // A matching soft identity is promoted locally instead of calling the
                    // registration API. All of its fields are copied and saved, then the soft
                    // identity is cleared to NONE.
                    if (savedUserIsSame) {
                        // The realtime client is connected with the app config's realtime settings
                        // before the identity fields are copied.
                        client3.nexusClientProvider.get().connect(client3.appConfigProvider.get().realTimeConfig)
                        userIdentity2.ensureLoaded()
                        val softUserIdentity = userIdentity2.getSoftUserIdentity()

                        userIdentity2.userId = softUserIdentity.userId
                        userIdentity2.email = softUserIdentity.email
                        userIdentity2.anonymousId = softUserIdentity.anonymousId
                        userIdentity2.intercomId = softUserIdentity.intercomId
                        userIdentity2.encryptedUserId = softUserIdentity.encryptedUserId
                        userIdentity2.hmac = softUserIdentity.hmac
                        userIdentity2.jwt = softUserIdentity.jwt
                        userIdentity2.fingerprint = softUserIdentity.fingerprint
                        userIdentity2.messengerEnvironment = softUserIdentity.messengerEnvironment

                        userIdentity2.store.save(
                            UserIdentityStore.UserFields(
                                userIdentity2.anonymousId,
                                userIdentity2.intercomId,
                                userIdentity2.userId,
                                userIdentity2.email,
                                userIdentity2.hmac,
                                userIdentity2.jwt,
                                userIdentity2.messengerEnvironment,
                            ),
                        )
                        userIdentity2.softUserIdentity = AutoValue_SoftUserIdentity.NONE

                        // Drop the callback still queued on the reset manager's handler
                        val resetManager = client3.resetManager
                        // Removes the reset manager's pending cachedDiffer runnable from its stack
                        // handler so it does not run after the promotion.
                        resetManager.stack.removeCallbacks(resetManager.cachedDiffer)

                        val afterIdentified = Runnable {
                            client3.loadConversations(false, false)
                            client3.runWhenUserIsFinallyIdentified(null)
                        }
                        // Loading conversations and the identified-user hook run on the main
                        // looper. From any other thread they are posted, so they may run after
                        // onSuccess has already resumed the caller.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            afterIdentified.run()
                        } else {
                            Handler(Looper.getMainLooper()).post(afterIdentified)
                        }
                        // Resumes the caller straight away; no network call confirms the promoted
                        // identity.
                        registrationCallbackFuture.onSuccess()
                    } else {
                        // The soft identity belongs to a different user, so a full registration is
                        // made and its callback decides the result.
                        client3.registerNewIdentifiedUser(userId0, registrationCallbackFuture)
                    }
                } else {
                    // Without any soft identity there is nothing to promote, so the SDK
                    // registration runs.
                    client3.registerNewIdentifiedUser(userId0, registrationCallbackFuture)
                }
            } else {
                userIdentity2.ensureLoaded()
                val user = userIdentity2
                // Counts as the same user only when the stored email is empty and the userIds
                // match. For example, a stored email of "a@b" always leads to a new registration.
                val sameUser = "" == user.email && run {
                    user.ensureLoaded()
                    userId0.userId == user.userId
                }
                if (sameUser) {
                    twig.i("The user is already registered with the same email and user id, skipping API call")
                    registrationCallbackFuture.onSuccess()
                } else {
                    twig.i("The user is already registered with a different email or user id")
                    // Re-registers over the existing identity; the outcome arrives through
                    // registrationCallbackFuture.
                    client3.registerNewIdentifiedUser(userId0, registrationCallbackFuture)
                }
            }
        }
    }
}
