package com.cyrolix.bikeapp.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.await

/**
 * Signs the user in from a screen that needs an account. A screen registers itself before it is
 * created ([registerActivity]); the sign-in itself runs on the app's sign-in screen
 * (RequireLoginActivity), whose result comes back here. A guest sign-in needs no screen: it signs
 * in anonymously and completes the account with the backend.
 */
class LoginFlow(private val authCompletionCoordinator: AuthCompletionCoordinator) {

    sealed interface LoginResult {
        data object Success : LoginResult
        /** The user left the sign-in screen without signing in. */
        data object Cancel : LoginResult
        /** No screen was registered to run the sign-in from. */
        data object Exit : LoginResult
        data object Offline : LoginResult
        data class Error(val error: Throwable?) : LoginResult
    }

    private var launcher: ActivityResultLauncher<Intent>? = null
    private var pending: CompletableDeferred<ActivityResult>? = null
    private var screenId: String = ""

    /** Must run before the fragment is created (an activity result registration). */
    fun registerActivity(fragment: Fragment, screenId: String) {
        this.screenId = screenId
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pending?.complete(it)
        }
    }

    /** Opens the sign-in screen and waits for it to finish. */
    suspend fun openLoginFlow(context: Context, consentsApproved: Boolean = false): LoginResult {
        val launcher = launcher ?: return LoginResult.Exit
        val result = CompletableDeferred<ActivityResult>().also { pending = it }
        launcher.launch(Intent(context, RequireLoginActivity::class.java))
        return if (result.await().resultCode == Activity.RESULT_OK) LoginResult.Success else LoginResult.Cancel
    }

    /** Signs in as a guest (anonymous account) and registers the account with the backend. */
    suspend fun openGuestLoginFlow(context: Context, consentsApprovedOnLogin: Boolean = false): LoginResult {
        try {
            FirebaseAuth.getInstance().signInAnonymously().await()
        } catch (e: Exception) {
            return LoginResult.Error(e)
        }
        return when (authCompletionCoordinator.complete(screenId)) {
            AuthCompletionCoordinator.Result.Success -> LoginResult.Success
            AuthCompletionCoordinator.Result.Error -> LoginResult.Offline
        }
    }

    /** One entry for both: a guest sign-in when initWithAnonymous, else the sign-in screen. */
    suspend fun openLoginFlowUni(
        context: Context,
        isCancellable: Boolean,
        initWithAnonymous: Boolean,
        isRegister: Boolean,
        consentsApproved: Boolean,
    ): LoginResult =
        if (initWithAnonymous) openGuestLoginFlow(context, consentsApproved) else openLoginFlow(context, consentsApproved)
}
