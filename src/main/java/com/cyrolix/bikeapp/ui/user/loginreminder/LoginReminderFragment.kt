/*
 * Shows a full-screen, frameless dialog that prompts a guest user to sign in. onAttach pulls the
 * auth provider, status repository and coordinators from the app component, so it must run before
 * onCreateView reads them. onCreate and onCreateDialog set up an edge-to-edge window. onCreateView
 * hosts LoginReminderScreen, feeding it the live user status and the available auth methods.
 * Choosing a method hands off to AccountRequiredNavigator, and closing pops the full-screen
 * navigation stack, which also happens right away in onViewCreated when the user is already
 * non-anonymous.
 */
package com.cyrolix.bikeapp.ui.user.loginreminder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.ui.user.LinkAnonymousAccountUseCase

class LoginReminderFragment : DialogFragment(), AnalyticsScreen {
    /**
     * Name this screen reports through AnalyticsScreen.
     */
    override val screenId = "LoginReminder"

    /**
     * All five are set in onAttach; reading one before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authProvider: AuthProvider
    lateinit var userStatusRepository: UserStatusRepository
    lateinit var linkAnonymousAccount: LinkAnonymousAccountUseCase
    lateinit var authCompletionCoordinator: AuthCompletionCoordinator
    lateinit var accountWorkCoordinator: AccountWorkCoordinator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = requireBikeAppComponent()
        // Provider results are cast to concrete types, so a provider of another type throws
        // ClassCastException during attach.
        authProvider = appComponent.provideAuthProvider.get() as AuthProvider
        userStatusRepository = appComponent.userStatusRepositoryProvider.get() as UserStatusRepository
        linkAnonymousAccount = appComponent.linkAnonymousAccountUseCase()
        authCompletionCoordinator = appComponent.authCompletionCoordinator()
        accountWorkCoordinator = appComponent.accountWorkCoordinatorProvider.get() as AccountWorkCoordinator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called in onCreate, before the dialog is built, so the frameless app theme
        // applies to it.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Lets content draw under the system bars; the window can be null, so the call is
            // skipped then.
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // remember keeps one flow across recompositions; the state holds null until the first
        // emission, so the screen gets a nullable status.
        val userStatus = remember { userStatusRepository.status }.collectAsState(initial = null)
        // Queried once and reused on every recomposition.
        val methods = remember { authProvider.getAvailableAuthMethods() }
        val consentsType = remember { IntroSignupConsentsType.IMPLICIT }
        LoginReminderScreen(
            methods = methods,
            status = userStatus.value,
            type = consentsType,
            // The guest's account is linked on the account upgrade screen, which the reminder
            // gives way to.
            onMethodSelected = { AccountRequiredNavigator(authProvider).open(this) },
            onClose = LoginReminderPopBackAction(this, 0),
        )
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // onViewCreated runs after onCreateView, so a signed-in user sees the reminder dismiss
        // itself at once.
        with(authProvider as FirebaseAuthProvider) {
            if (this.isNonAnonymous) {
                findFullscreenNavController().popBackStack()
            }
        }
    }
}
