/*
 * Shows a login screen that offers a full login or guest entry. onAttach takes the login flow from
 * the app component, and onCreate registers it. onCreateView creates the binding that every later
 * step reads. The buttons stay disabled until the consent type has been loaded. A click proceeds
 * only if the activity-scoped view model reports that consents are approved; otherwise it marks
 * the checkbox as an error. openLoginFlow hides the form and starts the login. While the view is
 * started, sync progress is collected: success opens home, and an error restores the form.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.room.Room
import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.data.config.RemoteConfigManager.SignupConsentsType
import com.cyrolix.bikeapp.databinding.SlideLoginBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.intro.LoginViewModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch

class RequireLoginFragment : Fragment(), AnalyticsScreen {

    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments and
     * survives this fragment being recreated.
     */
    private val loginViewModel: LoginViewModel by viewModels({ requireActivity() })
    lateinit var loginFlow: LoginFlow

    lateinit var binding: SlideLoginBinding
    override val screenId: String = "RequireLoginDialog"

    var consentsType: SignupConsentsType = SignupConsentsType.CHECKBOX

    // Branches follow the declaration order of SignupConsentsType
    private val consentsApprovedOnLogin: Boolean
        get() = when (consentsType.ordinal) {
            0 -> false
            1 -> binding.checkboxConsents.isChecked
            2 -> true
            else -> throw NoWhenBranchMatchedException()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This runs in onAttach, so loginFlow is set before onCreate reads it. Reading it earlier
        // throws UninitializedPropertyAccessException.
        val bikeAppComponent = PKCEUtil.requireBikeAppComponent(this)
        loginFlow = bikeAppComponent.loginFlow()
        val userPreferences = bikeAppComponent.provideUserPreferencesProvider.get() as UserPreferences
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginFlow.registerActivity(this, screenId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        return SlideLoginBinding.inflate(inflater, container, false).also {
                binding = it
            }.root

    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The top art is padded for the status bar and the content for the navigation bar, so
        // neither sits under system bars.
        binding.artExtension.applyInsetter {
            type(statusBars = true) { padding(vertical = true) }
        }
        binding.contentLayout.applyInsetter {
            type(navigationBars = true) { padding(vertical = true) }
        }

        binding.login.setOnClickListener {
            if (loginViewModel.consentsApproved) openLoginFlow(it, false)
            else setCheckboxError()
        }
        binding.guest.setOnClickListener {
            if (loginViewModel.consentsApproved) openLoginFlow(it, true)
            else setCheckboxError()
        }

        // Both buttons stay disabled until updateConsentType has run in the coroutine below, so a
        // click cannot check approval before the consent type is known.
        binding.login.isEnabled = false
        binding.guest.isEnabled = false

        // The scope belongs to the view lifecycle, so the coroutine is cancelled when the view is
        // destroyed and never writes to a dead binding.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val consents = loginViewModel.consents()
            loginViewModel.updateConsentType(consents.type)
            binding.login.isEnabled = true
            binding.guest.isEnabled = true
        }

        Room.repeatOnViewStarted(this) {
            loginViewModel.syncAndMergeProgress.collectAndHandleStatus(success = {
                try {
                    // Home opens only when the delivered data is a success. Any exception thrown
                    // here is recorded instead of being thrown on.
                    it.data.onSuccess {
                        openHome()
                    }
                } catch (e: Exception) {
                    recordException(e)
                }
            } , error = {
                binding.loginFlow.isInvisible = false
                binding.pbLogin.isVisible = false
            })
        }
    }

    fun openLoginFlow(loginParamsOwner: View, isGuest: Boolean) {
        // isInvisible keeps the form's layout space, so the progress bar appears without the
        // screen reflowing. The error handler above reverses both changes.
        binding.loginFlow.isInvisible = true
        binding.pbLogin.isVisible = true
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            loginViewModel.tryLogin(view = loginParamsOwner, isGuest = isGuest)
        }
    }

    private fun setCheckboxError() {
        // The flag is stored in the shared view model as well as shown on screen.
        loginViewModel.checkboxError = true
        binding.checkboxConsents.buttonTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.errorOnPrimary)
        binding.tvConsentsCheckboxRequired.visibility = View.VISIBLE
    }
}
