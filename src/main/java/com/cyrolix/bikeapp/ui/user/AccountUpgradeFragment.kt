/*
 * Shows a Compose screen that lets an anonymous user upgrade to a full account, and leaves at once
 * when there is nothing to upgrade. Dependencies come from the app component in onAttach, before
 * onCreateView reads authProvider. When the user continues, a coroutine tied to the view's
 * lifecycle runs the completion coordinator with this screen's id. The screen pops itself only
 * when that returns Success. Screen views are logged on every resume.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import kotlinx.coroutines.launch

import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity

class AccountUpgradeFragment : Fragment(), AnalyticsScreen {

    override val screenId = "AccountUpgrade"

    lateinit var linkAnonymousAccount: LinkAnonymousAccountUseCase
    lateinit var authCompletionCoordinator: AuthCompletionCoordinator
    lateinit var accountWorkCoordinator: AccountWorkCoordinator
    lateinit var authProvider: AuthProvider

    /**
     * These lateinit fields are set here because onAttach runs before onCreate and onCreateView,
     * which use them, so reading them earlier would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bikeAppComponent = requireBikeAppComponent()
        linkAnonymousAccount = bikeAppComponent.linkAnonymousAccountUseCase()
        authCompletionCoordinator = bikeAppComponent.authCompletionCoordinator()
        accountWorkCoordinator =
            bikeAppComponent.accountWorkCoordinatorProvider.get() as AccountWorkCoordinator
        authProvider = bikeAppComponent.provideAuthProvider.get() as AuthProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enabledStatusBarAppearanceForLightBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The cast requires the provided AuthProvider to be a FirebaseAuthProvider. Users who
        // already have a non-anonymous account are popped straight back, and no view is returned.
        if ((authProvider as FirebaseAuthProvider).isNonAnonymous) {
            findNavController().popBackStack()
            return null
        }

        val anonymousUid = authProvider.uid
        // Without a uid there is no session to link, so the login activity is started and the host
        // activity is finished.
        if (anonymousUid == null) {
            startActivity(Intent(requireContext(), RequireLoginActivity::class.java))
            activity?.finish()
            return null
        }

        return ComposeView(requireContext()).apply {
            // The composition is released with the fragment's view rather than with the fragment
            // itself, because the view can be recreated many times.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FlavorTheme {
                    // This build's host links the anonymous account itself and hands over the
                    // signed-in uid; the completion then runs here and closes the screen on success.
                    AccountLinkingAuthHost(
                        email = authProvider.email,
                        accountApi = linkAnonymousAccount,
                        coordinator = accountWorkCoordinator,
                        onContinue = {
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The launch runs in the view lifecycle scope, so it is cancelled
                                // if the view is destroyed mid-completion. Any result other than
                                // Success leaves the user on this screen.
                                if (completeSignedInAccount()) findNavController().popBackStack()
                            }
                        },
                        onBack = { findNavController().popBackStack() },
                        isEnabled = true,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This logs on every resume, so returning from another screen counts as a new view.
        AnswersUtils.logScreenView(this)
    }

    /**
     * This returns true only for Result.Success, so any other result returns false.
     */
    suspend fun completeSignedInAccount(): Boolean {
        return authCompletionCoordinator.complete(screenId) ==
            AuthCompletionCoordinator.Result.Success
    }
}
