// Stand-in for FirebaseUI-Auth 10.x (not served here): the sign-in screen host. It follows the
// FirebaseAuthUI state: with a signed-in user it shows authenticatedContent (and reports a user
// that signed in while shown to onSignInSuccess once); otherwise it shows the caller's content, as
// it does for an anonymous user while anonymous upgrade is on.
package com.firebase.ui.auth.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser

/** What authenticated content can do: sign out through the hosting FirebaseAuthUI. */
class AuthSuccessUiContext(val authUI: FirebaseAuthUI, val configuration: AuthUIConfiguration, val onSignOut: () -> Unit)

@Composable
fun FirebaseAuthScreen(
    configuration: AuthUIConfiguration,
    onSignInSuccess: (AuthResult) -> Unit,
    onSignInFailure: (AuthException) -> Unit,
    onSignInCancelled: () -> Unit,
    modifier: Modifier = Modifier,
    authUI: FirebaseAuthUI = FirebaseAuthUI.getInstance(),
    content: (@Composable () -> Unit)? = null,
    loadingContent: (@Composable () -> Unit)? = null,
    authenticatedContent: (@Composable (AuthState, AuthSuccessUiContext) -> Unit)? = null,
) {
    val initialUser = remember(authUI) { authUI.user }
    val state by remember(authUI) { authUI.authStateFlow() }.collectAsState(
        initialUser?.let { AuthState.Success(null, it) } ?: AuthState.Idle,
    )
    val reported = remember(authUI) { mutableStateOf(initialUser?.uid) }
    // With anonymous upgrade on, an anonymous user is not signed in yet: the caller's content shows.
    val s = state.let { if (configuration.isAnonymousUpgradeEnabled && it is AuthState.Success && it.user.isAnonymous) AuthState.Idle else it }
    LaunchedEffect(s) {
        when (s) {
            is AuthState.Success ->
                if (reported.value != s.user.uid) {
                    reported.value = s.user.uid
                    onSignInSuccess(s.result ?: Result(s.user))
                }
            is AuthState.Error -> onSignInFailure(s.exception)
            is AuthState.Cancelled -> onSignInCancelled()
            else -> Unit
        }
    }
    Box(modifier) {
        when (s) {
            is AuthState.Success, is AuthState.RequiresEmailVerification ->
                authenticatedContent?.invoke(s, AuthSuccessUiContext(authUI, configuration) { authUI.auth.signOut() })
            is AuthState.Loading -> loadingContent?.invoke()
            else -> content?.invoke()
        }
    }
}

private class Result(override val user: FirebaseUser) : AuthResult
