/*
 * Shows a login screen and completes sign-in before handing off to the main screen. The auth
 * screen gets a consent type from remote config and renders a provider list; choosing a provider
 * starts a Firebase sign-in. When the auth screen reports a signed-in user, completeFreshLogin
 * runs in the lifecycle scope and asks the shared coordinator to finish the login. On success it
 * opens MainActivity at profile setup, sets RESULT_OK and finishes; failures at any step only show
 * a snackbar.
 */
package com.cyrolix.bikeapp.ui.intro

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.coroutineScope
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.activities.AppActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.ui.user.BikeAppAuthScreen
import com.cyrolix.bikeapp.ui.user.RequireLoginScreen
import com.cyrolix.bikeapp.ui.user.toIntroSignupConsentsType
import kotlinx.coroutines.launch

class RequireLoginActivity : AppActivity(), AnalyticsScreen {

    /**
     * The same id is passed to the coordinator when the login completes.
     */
    override val screenId = "RequireLoginDialog"

    /**
     * Assigned in onCreate before any UI exists, so completeFreshLogin can rely on it being set.
     */
    private lateinit var authCompletionCoordinator: AuthCompletionCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (application as BikeApp).component
        val userPreferences = appComponent.provideUserPreferencesProvider.get() as UserPreferences

        authCompletionCoordinator = appComponent.authCompletionCoordinator()

        // Light-coloured status bar icons for the dark screen; onResume applies this again so it
        // still holds after returning to the screen.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        setContent {
            FlavorTheme {
                // Read on each composition of this block and passed to the auth screen, which
                // hands it back to screenContent as its type argument.
                val signupConsentsType = RemoteConfigManager.getSignupConsentsType().toIntroSignupConsentsType()
                BikeAppAuthScreen(
                    showBack = true,
                    onSignedIn = {
                        lifecycle.coroutineScope.launch { completeFreshLogin() }
                    },
                    onCancel = { showSnackbar(R.string.login_cancel) },
                    onError = { showSnackbar(R.string.error_general) },
                    type = signupConsentsType,
                    screenContent = { topPadding, bottomPadding, type, _ ->
                        // Each provider signs in through FirebaseAuthUI; the screen reports the
                        // signed-in user to onSignedIn.
                        RequireLoginScreen(
                            listOf(AuthProvider.Anonymous),
                            type,
                            { provider -> startSignIn(provider) },
                            verticalPadding = topPadding,
                        )
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        AnswersUtils.logScreenView(this)
    }

    suspend fun completeFreshLogin() {
        // Both results are handled, so the when covers every case.
        when (authCompletionCoordinator.complete(screenId)) {
            AuthCompletionCoordinator.Result.Success -> {
                // Opens the profile setup in the main navigation graph, keeping the default page beneath it
                val intent = Intent(this, MainActivity::class.java)
                // The keys must match the ones MainActivity reads; the empty bundle passes no
                // arguments to the action.
                intent.putExtra("main-navigation-graph-action-id", R.id.openProfileSetup)
                intent.putExtra("main-navigation-graph-arguments", bundleOf())
                intent.putExtra("main-navigation-graph-keep-default-page", true)
                startActivity(intent)
                // A caller that opened this screen for a result (LoginFlow) learns of the sign-in.
                setResult(RESULT_OK)
                finish()
            }

            // On error the activity stays open, so the user can try again.
            AuthCompletionCoordinator.Result.Error -> showSnackbar(R.string.error_general)
        }
    }

    /** Starts the provider's sign-in; the stand-in FirebaseAuthUI offers the anonymous one here. */
    private fun startSignIn(provider: AuthProvider) {
        // Any other provider does nothing and shows no message.
        if (provider is AuthProvider.Anonymous) {
            FirebaseAuthUI.getInstance().auth.signInAnonymously()
                .addOnFailureListener { showSnackbar(R.string.error_general) }
        }
    }

    private fun showSnackbar(string: Int) {
        // Anchored to the decor view, so it shows over the Compose content and takes a string
        // resource id.
        Snackbar.make(window.decorView, string, Snackbar.LENGTH_LONG).show()
    }

    companion object
}
