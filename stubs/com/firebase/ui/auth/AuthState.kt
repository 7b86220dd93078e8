// Stand-in for FirebaseUI-Auth 10.x (not served here): the sign-in state, the errors, and
// FirebaseAuthUI, which wraps the (stand-in) FirebaseAuth and reports its state as a flow.
package com.firebase.ui.auth

import android.content.Context
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge

sealed class AuthState {
    object Idle : AuthState()

    class Loading(val message: String? = null) : AuthState()

    class Success(val result: AuthResult?, val user: FirebaseUser, val isNewUser: Boolean = false) : AuthState()

    class RequiresEmailVerification(val user: FirebaseUser, val email: String) : AuthState()

    class Error(val exception: AuthException) : AuthState()

    object Cancelled : AuthState()
}

open class AuthException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class NetworkException(message: String, cause: Throwable? = null) : AuthException(message, cause)

    class UnknownException(message: String, cause: Throwable? = null) : AuthException(message, cause)

    companion object {
        /** Wraps any failure; I/O failures become [NetworkException]. */
        fun from(e: Throwable): AuthException =
            when (e) {
                is AuthException -> e
                is java.io.IOException -> NetworkException(e.message ?: "Network error", e)
                else -> UnknownException(e.message ?: e.toString(), e)
            }
    }
}

class FirebaseAuthUI private constructor(val auth: FirebaseAuth) {
    val user: FirebaseUser? get() = auth.currentUser

    /** The state the sign-in screens set by hand (e.g. back to Idle when a flow is abandoned). */
    val _authStateFlow = MutableStateFlow<AuthState>(AuthState.Idle)

    /**
     * Success while a user is signed in, Idle otherwise; the current one at once, a new value on every auth change, and each
     * state the screens set in [_authStateFlow].
     */
    fun authStateFlow(): Flow<AuthState> =
        merge(_authStateFlow.drop(1), callbackFlow {
            // The current state at once, as the library sends it when collection starts.
            trySend(auth.currentUser?.let { AuthState.Success(null, it) } ?: AuthState.Idle)
            val listener = FirebaseAuth.AuthStateListener { a ->
                val u = a.currentUser
                trySend(if (u != null) AuthState.Success(null, u) else AuthState.Idle)
            }
            auth.addAuthStateListener(listener)
            awaitClose { auth.removeAuthStateListener(listener) }
        })

    suspend fun signOut(context: Context) {
        auth.signOut()
    }

    companion object {
        private var instance: FirebaseAuthUI? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuthUI = instance ?: FirebaseAuthUI(FirebaseAuth.getInstance()).also { instance = it }
    }
}
