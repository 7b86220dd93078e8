/*
 * Shows the intro slide where a user either signs in or continues as a guest, with both routes
 * gated by consent state held in LoginViewModel. onAttach pulls the view-model factory and
 * LoginFlow from the application component, and onCreate then registers this slide with LoginFlow,
 * so that order must hold because both fields are lateinit. After the view is built, a coroutine
 * copies the consent rule into the view model. A button click then either starts LoginFlow or
 * marks the consent checkbox as missing.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.databinding.SlideLoginBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvents
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.logEventEnum
import com.cyrolix.bikeapp.ops.analytics.logScreenView
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import com.cyrolix.bikeapp.ui.intro.LoginViewModel
import com.cyrolix.bikeapp.ui.user.LoginFlow
import kotlinx.coroutines.launch

class LoginSlide : Fragment(), AnalyticsScreen {

    lateinit var factory: ViewModelFactory
    /**
     * Scoped to the parent fragment, so this instance is shared with it; it needs a parent
     * fragment and a factory set in onAttach before first use.
     */
    private val viewModel: IntroViewModel by viewModels({ requireParentFragment() }) { factory }
    val loginViewModel: LoginViewModel by viewModels()
    private lateinit var loginFlow: LoginFlow
    private lateinit var binding: SlideLoginBinding

    private var consentsType: RemoteConfigManager.SignupConsentsType =
        RemoteConfigManager.SignupConsentsType.CHECKBOX

    private val consentsApprovedOnLogin: Boolean
        get() = when (consentsType.ordinal) {
            0 -> false
            1 -> binding.checkboxConsents.isChecked
            2 -> true
            else -> throw NoWhenBranchMatchedException()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BikeAppComponentHost).component.also {
            factory = it.viewModelFactory()
            loginFlow = it.loginFlow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on loginFlow having been set in onAttach.
        loginFlow.registerActivity(this, screenId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SlideLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.login.setOnClickListener {
            // The same consent check gates both buttons; on failure, no analytics event is logged
            // and no flow starts.
            if (loginViewModel.consentsApproved) {
                logEventEnum(
                    AnalyticsEvents.IntroFollow,
                    AnalyticsProperties.StepId to AnalyticsProperties.StepIds.SignIn
                )
                openLoginFlow(it, false)
            } else {
                setCheckboxError()
            }
        }
        binding.guest.setOnClickListener {
            if (loginViewModel.consentsApproved) {
                logEventEnum(
                    AnalyticsEvents.IntroFollow,
                    AnalyticsProperties.StepId to AnalyticsProperties.StepIds.Anonymous
                )
                openLoginFlow(null, true)
            } else {
                setCheckboxError()
            }
        }

        binding.login.isEnabled = false
        binding.guest.isEnabled = false

        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { initViews() }

        // When a Firebase user is already signed in and the slide is nested, this clears the
        // shared profile; postValue delivers the change on the main thread later.
        if (Firebase.auth.currentUser != null && parentFragment != null) {
            viewModel._profile.postValue(null)
        }
    }

    private suspend fun initViews() {
        loginViewModel.consentsApproved = consentsApprovedOnLogin
    }

    fun openLoginFlow(view: View?, anonymous: Boolean) {
        // Hides the login controls and shows the progress bar while the flow runs; nothing here
        // restores them.
        binding.loginFlow.visibility = View.INVISIBLE
        binding.pbLogin.visibility = View.VISIBLE

        // Guest sign-in passes a null view with anonymous set to true.
        viewLifecycleOwner.lifecycleScope.launch { loginFlow.start(this@LoginSlide, view, anonymous) }
    }

    fun setCheckboxError() {
        // Records the error in the view model, tints the checkbox with the error color and shows
        // the required-consent message.
        loginViewModel.checkboxError = true
        binding.checkboxConsents.buttonTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.errorOnPrimary)
        binding.tvConsentsCheckboxRequired.visibility = View.VISIBLE
    }

    /**
     * Used as the analytics screen name and as the key passed to LoginFlow in onCreate.
     */
    override val screenId: String = "IntroLogin"
}
