/*
 * Wraps Firebase Auth as the app's AuthProvider and makes sure a backend user exists for the
 * signed-in Firebase user before ID tokens are handed out. getIdToken compares the current uid
 * with the uid saved in preferences after the last successful backend creation: on a match it
 * fetches the token directly, otherwise checkAndCreateUserForToken runs the composite user-info
 * call and saves the uid on success. checkUserValidity runs the backend call whenever a token can
 * be obtained. The legacy methods block on these suspend functions, and currentUserId exposes auth
 * state changes as a Flow.
 */
package com.cyrolix.bikeapp.cyclenow

import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.auth
import com.cyrolix.bikeapp.api.CompositeUserInfoCall
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.MODE_NULLABLE
import com.cyrolix.bikeapp.core.utils.network.ResourceCallback
import com.cyrolix.bikeapp.preferences.UserPreferences
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirebaseAuthProvider(
    val userPreferences: UserPreferences,
    val cycleNowApi: CycleNowApi,
) : AuthProvider {

    /**
     * Firebase.auth is looked up on first use rather than at construction.
     */
    val wrappedInstance: FirebaseAuth by lazy { Firebase.auth }

    /**
     * Gets the token, builds the composite call from it, the current user's email and any stored
     * referral, then suspends until the callback delivers the result. With no user the error
     * carries a null throwable; with a token failure it carries that failure's exception.
     */
    suspend fun checkAndCreateUser(user: FirebaseUser): ApiResult<UserInfo?> {
        return when (val userIdToken = getTokenFromResult(user)) {
            is Token -> {
                val email = wrappedInstance.currentUser?.email
                val referral =
                    userPreferences.preferences.getString("com.cyrolix.bikeapp.KFTLKQOW", null)
                val call = CompositeUserInfoCall(cycleNowApi, userIdToken.token, email, referral)
                // The callback resumes the coroutine exactly once; if it never fires, the caller
                // stays suspended.
                suspendCoroutine { continuation ->
                    call.enqueue { result ->
                        // Remember the user the backend account was created for
                        if (result is ApiSuccess) {
                            // Saving the uid lets later getIdToken calls for the same user skip
                            // the backend call; apply writes asynchronously.
                            userPreferences.preferences.edit()
                                .putString("com.cyrolix.bikeapp.DUQWNVTK", wrappedInstance.currentUser?.uid)
                                .apply()
                        }
                        continuation.resume(result)
                    }
                }
            }

            is NotLoggedIn -> ApiResult.error(null as Throwable?)
            is TokenException -> ApiResult.error(userIdToken.e)
        }
    }

    /**
     * Same backend flow as checkAndCreateUser, but it yields the token itself on success and
     * TokenException(null) on any backend failure, so the backend's error is not passed on.
     * NotLoggedIn and TokenException results pass through unchanged.
     */
    suspend fun checkAndCreateUserForToken(user: FirebaseUser): TokenResult {
        return when (val userIdToken = getTokenFromResult(user)) {
            is Token -> {
                val email = wrappedInstance.currentUser?.email
                val referral =
                    userPreferences.preferences.getString("com.cyrolix.bikeapp.KFTLKQOW", null)
                val call = CompositeUserInfoCall(cycleNowApi, userIdToken.token, email, referral)
                suspendCoroutine { continuation ->
                    call.enqueue { result ->
                        // Remember the user the backend account was created for
                        if (result is ApiSuccess) {
                            userPreferences.preferences.edit()
                                .putString("com.cyrolix.bikeapp.DUQWNVTK", wrappedInstance.currentUser?.uid)
                                .apply()
                            continuation.resume(userIdToken)
                        } else {
                            continuation.resume(TokenException(null))
                        }
                    }
                }
            }

            else -> userIdToken
        }
    }

    override suspend fun checkUserValidity(): ApiResult<UserInfo?> =
        wrappedInstance.currentUser?.let {
            checkAndCreateUser(it)
        } ?: ApiResult.error("Not logged in")

    /**
     * Example: saved uid "abc" and current uid "abc" gives the token directly; a null saved uid or
     * another user's uid runs the backend creation first.
     */
    override suspend fun getIdToken(): TokenResult {
        val currentUser = wrappedInstance.currentUser ?: return NotLoggedIn()
        val preferencesId =
            userPreferences.preferences.getString("com.cyrolix.bikeapp.DUQWNVTK", null)
        return if (preferencesId != null && preferencesId == currentUser.uid) {
            getTokenFromResult(currentUser)
        } else {
            checkAndCreateUserForToken(currentUser)
        }
    }

    /**
     * Returns the first entry in providerData that matches one of the four known provider ids.
     * Only a single "firebase" entry counts as a guest; anything else, including no user, is
     * Unknown. Example: [firebase, google.com] gives Google, because the loop finds google.com
     * before the guest check.
     */
    val providerId: AuthProvider.UsersProviderId get() {
        val providers = wrappedInstance.currentUser?.providerData
        providers?.forEach { provider ->
            when (provider.providerId) {
                "password" -> return AuthProvider.UsersProviderId.Email
                "google.com" -> return AuthProvider.UsersProviderId.Google
                "facebook.com" -> return AuthProvider.UsersProviderId.Facebook
                "apple.com" -> return AuthProvider.UsersProviderId.AppleId
            }
        }
        if (providers != null && providers.firstOrNull()?.providerId == "firebase" && providers.size == 1) {
            return AuthProvider.UsersProviderId.FirebaseGuest
        }
        return AuthProvider.UsersProviderId.Unknown
    }

    /**
     * Each collector registers its own listener, which awaitClose removes when collection ends.
     * distinctUntilChanged drops repeated equal users, and trySendBlocking can block the
     * listener's thread while the channel buffer is full.
     */
    val currentUserId: Flow<FirebaseUser?> = callbackFlow {
        val callback = FirebaseAuth.AuthStateListener {
            trySendBlocking(it.currentUser).onFailure { error ->
                // Ignore failure caused by interrupts
                if (error != null
                    && error !is InterruptedException
                    && error !is CancellationException
                ) {
                    Timber.e(error)
                }
            }
        }

        wrappedInstance.addAuthStateListener(callback)
        awaitClose {
            wrappedInstance.removeAuthStateListener(callback)
        }
    }.distinctUntilChanged()

    /**
     * Goes through the uid getter, so a uid taken from preferences also counts, and it needs a
     * current user flagged as not anonymous; with no user it is false.
     */
    val isNonAnonymous get() = uid != null && wrappedInstance.currentUser?.isAnonymous == false

    override val isLoggedIn get() = wrappedInstance.currentUser != null

    override val email get() = wrappedInstance.currentUser?.email

    /**
     * Null when nobody is signed in. If the Firebase uid is present but its length is not 28, the
     * uid saved in preferences is logged and returned instead, and that can itself be null.
     */
    override val uid: String? get() {
        val uid = wrappedInstance.currentUser?.uid
        if (uid != null && uid.length != 28) {
            val userPreferencesUid =
                userPreferences.preferences.getString("com.cyrolix.bikeapp.DUQWNVTK", null)
            Timber.e(Throwable("ERROR Broken Firebase Auth, UID: $uid, saved UID: $userPreferencesUid"))
            return userPreferencesUid
        }
        return uid
    }

    /** Blocks for the token; null when nobody is signed in. */
    override fun getIdTokenLegacy(): String? = when (val token = runBlocking { getIdToken() }) {
        is Token -> token.token
        is NotLoggedIn -> null
        is TokenException -> throw IOException(token.e)
    }

    /** Blocks for the backend check; the uid once the backend user exists, else null. */
    override fun checkUserValidityLegacy(): String? = when (val result = runBlocking { checkUserValidity() }) {
        is ApiSuccess -> uid
        is ApiFailure -> (result.error as? IOException)?.let { throw it }
    }

    /** Hands the composite call's answer over as an ApiResult, the way Retrofit calls of the API do. */
    private fun CompositeUserInfoCall.enqueue(onResult: (ApiResult<UserInfo?>) -> Unit) =
        enqueue(ResourceCallback<UserInfo, ApiResult<UserInfo?>>(MODE_NULLABLE, object : Callback<ApiResult<UserInfo?>> {
            // The response body is typed as the ApiResult itself and is handed on unchanged.
            override fun onResponse(call: Call<ApiResult<UserInfo?>>, response: Response<ApiResult<UserInfo?>>) = onResult(response.body()!!)
            // A transport failure is wrapped into an error result, so callers only ever see an
            // ApiResult.
            override fun onFailure(call: Call<ApiResult<UserInfo?>>, t: Throwable) = onResult(ApiResult.error(t))
        }, this as Call<ApiResult<UserInfo?>>))

    /**
     * getIdToken(false) does not force a refresh, so Firebase may return a cached token. A null
     * token becomes TokenException(null), and the four caught exception types are wrapped; any
     * other exception propagates to the caller.
     */
    suspend fun getTokenFromResult(user: FirebaseUser): TokenResult =
        try {
            user.getIdToken(false).await().token?.let { Token(it) } ?: TokenException(null)
        } catch (e: InterruptedException) {
            TokenException(e)
        } catch (e: ExecutionException) {
            TokenException(e)
        } catch (e: NullPointerException) {
            TokenException(e)
        } catch (e: FirebaseException) {
            TokenException(e)
        }
}
