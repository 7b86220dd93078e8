/*
 * Shows the Plus status screen as Compose content inside a fragment, and wires the screen's
 * callbacks to navigation and the login flow. Dependencies are pulled from the application
 * component in onAttach. They must be in place before the view model is first read, because its
 * factory comes from there. Once the view exists, customer info from the RevenueCat service is
 * mapped into showUpgradePaywall, which the composable collects to decide whether to offer the
 * upgrade paywall. The view model is asked to refresh when the view is created and again on every
 * resume.
 */
package com.cyrolix.bikeapp.ui.plus.management

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.compose.content
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.ui.user.LoginFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PlusStatusFragment : Fragment(), AnalyticsScreen {
    override val screenId: String = "PlusStatus"

    lateinit var factory: ViewModelFactory

    lateinit var loginFlow: LoginFlow

    lateinit var revenueCatService: RevenueCatService

    /**
     * Created lazily on first access through factory, so reading it before onAttach has assigned
     * factory throws UninitializedPropertyAccessException.
     */
    private val viewModel: PlusStatusViewModel by viewModels { factory }

    /**
     * Starts false, so the paywall stays hidden until the first customer info value has been
     * mapped in onViewCreated.
     */
    private val showUpgradePaywall = MutableStateFlow(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = (context.applicationContext as BikeApp).component
        this.factory = app.viewModelFactory()
        this.loginFlow = app.loginFlow()
        // The provider's value is cast, so a provider that yields another type fails here with
        // ClassCastException.
        this.revenueCatService = app.revenueCatServiceProvider.get() as RevenueCatService
        enabledStatusBarAppearanceForDarkBackground()
        loginFlow.registerActivity(this, screenId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        FlavorTheme {
            val shouldShowUpgradePaywall by showUpgradePaywall.collectAsStateWithLifecycle(false)
            PlusStatusWithViewModel(
                viewModel = viewModel,
                onOpenLogin = { view ->
                    viewLifecycleOwner.lifecycleScope.launch { openLoginFlow(view) }
                },
                onOpenHelp = {},
                onOpenLink = {},
                onBack = { findNavController().popBackStack() },
                showUpgradePaywall = shouldShowUpgradePaywall,
                onOpenUpgrade = {
                    findNavController().navigate(
                        MainGraphDirections.openRevenueCatPaywall(PaywallRequest.Standard(PaywallPlacement.PullPlusStatus, false))
                    )
                },
                onOpenRedeemCode = { findNavController().navigate(R.id.openRedeemCode) },
            )
        }
    }

    /**
     * Returns true only for LoginResult.Success; every other result gives false.
     */
    private suspend fun openLoginFlow(view: View): Boolean {
        val result = loginFlow.openLoginFlow(view.context)
        return result is LoginFlow.LoginResult.Success
    }

    override fun onResume() {
        super.onResume()
        // This also runs after the launch in onViewCreated when the screen first shows, so the
        // first display triggers two refresh calls.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshIfLoaded()
        }
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null customer info maps to false, so with no info the flag becomes true and the
        // paywall is offered.
        repeatOnViewStarted {
            // distinctUntilChanged keeps repeated states with the same flag from rewriting the
            // flow; the paywall is offered only while Plus is inactive.
            // Plus is active while RevenueCat reports an active entitlement for the account.
            revenueCatService.customerInfoState
            .map { it?.entitlements?.active?.isNotEmpty() == true }
            .distinctUntilChanged()
            .collect { isPlusActive ->
                showUpgradePaywall.value = !isPlusActive
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshIfLoaded()
        }
    }
}
