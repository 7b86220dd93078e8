/*
 * Shows the shared paywall screen in Compose with subscriptions hidden, so only the other purchase
 * options appear, and wires its callbacks to the view model and to navigation. onAttach fills in
 * the factory and login flow from the app component before anything reads the view model. The
 * screen draws nothing until the view model's data flow emits a non-null value. A purchase goes
 * through the view model, which gets openLoginFlow as a callback that reports whether sign-in
 * succeeded. The other buttons either pop back out of the paywalls, return to the main paywall or
 * open contact-us.
 */
package com.cyrolix.bikeapp.ui.plus.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.airbnb.lottie.L
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.plus.multiprice.PaywallScreen
import com.cyrolix.bikeapp.ui.plus.multiprice.PaywallViewModel
import com.cyrolix.bikeapp.ui.user.LoginFlow
import com.cyrolix.bikeapp.ui.user.feedback.ContactUsTopic
import io.ktor.util.findNavController
import kotlin.uuid.repeatOnViewStarted

class OtherPurchaseFragment : Fragment(), AnalyticsScreen {

    /**
     * Set in onAttach; the viewModels delegate below reads it only when viewModel is first used,
     * so it must be assigned before then.
     */
    lateinit var factory: ViewModelFactory
    val viewModel: PaywallViewModel by viewModels { factory }

    lateinit var loginFlow: LoginFlow

    /**
     * Used for screen analytics, for the login flow registration and as the source screen passed
     * to contact-us.
     */
    override val screenId = "PaywallOtherPurchaseOptions"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = L.requireBikeAppComponent(this)
        factory = component.viewModelFactory()
        loginFlow = component.loginFlow()
        enabledStatusBarAppearanceForDarkBackground()
        // Registers the login flow with this fragment on every attach, before any subscribe call
        // can ask it to open.
        loginFlow.registerActivity(this, screenId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // Starts as null, and collection follows the view lifecycle, so the screen only appears
        // after the first real emission.
        val uiData by viewModel.dataFlow.collectAsStateWithLifecycle(null)

        uiData?.let {
            // The three navigation callbacks below all pass this fragment's destination id as the
            // origin to safeNavigateFrom.
            PaywallScreen(
                data = uiData!!,
                profileData = viewModel.loadUserProfileData(),
                getContinueButtonRating = { plan, _ -> viewModel.getContinueButtonRating(plan) },
                trackSelectedSubscription = viewModel::trackSelectedSubscription,
                showSubscriptions = false,

                onSubscribeCall = {
                    viewModel.subscribe(requireActivity(), it, ::openLoginFlow)
                },
                onFreemiumCall = {
                    findNavController().safeNavigateFrom(
                        R.id.otherPurchaseFragment,
                        OtherPurchaseFragmentDirections.popBackFromPaywalls()
                    )
                },
                onBackPressed = {
                    findNavController().safeNavigateFrom(
                        R.id.otherPurchaseFragment,
                        ActionOnlyNavDirections(R.id.popBackToMainPaywall)
                    )
                },
                onContactUs = {
                    findNavController().safeNavigateFrom(
                        R.id.otherPurchaseFragment,
                        OtherPurchaseFragmentDirections.OpenContactUsPlusTransfer(screenId, ContactUsTopic.BRALAFEN_PLUS_AND_PAYMENT)
                    )
                },
            )
        }
    }

    /**
     * Opens login with the view's context and returns true only for LoginResult.Success; any other
     * result gives false, which is what subscribe receives.
     */
    private suspend fun openLoginFlow(view: View): Boolean {
        val result = loginFlow.openLoginFlow(view.context)
        return result is LoginFlow.LoginResult.Success
    }

    /**
     * Logs a screen view on each resume, so coming back to this screen counts again.
     */
    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calls clearOngoingError inside the repeatOnViewStarted block.
        repeatOnViewStarted {
            viewModel.clearOngoingError()
        }
    }
}
