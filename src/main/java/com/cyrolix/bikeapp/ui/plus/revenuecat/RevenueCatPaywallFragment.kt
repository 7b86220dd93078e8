/*
 * Shows a RevenueCat paywall as a navigation destination, driven by the state of
 * RevenueCatPaywallViewModel. On creation it registers an activity-result launcher whose result is
 * passed to the ViewModel, and it hands the navigation request to the ViewModel once per
 * presentation. The same state flow feeds the Compose screen and, while the fragment is resumed,
 * side effects: ReadyToLaunch starts RevenueCat's paywall activity and Finished navigates up. For
 * promotion requests, the ViewModel is also given a callback that releases the activity-scoped
 * promotion presentation.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.activity.compose.BackHandler
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.revenuecat.purchases.ui.revenuecatui.CustomVariableValue
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.plus.promotion.AutomaticPromotionPresentationViewModel
import kotlinx.coroutines.launch

class RevenueCatPaywallFragment : Fragment() {

    /**
     * Set in onAttach from the application component; both ViewModel delegates read it lazily, so
     * touching them before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory

    lateinit var paywallLauncher: PaywallActivityLauncher

    val viewModel: RevenueCatPaywallViewModel by viewModels { factory }

    /**
     * Scoped to the activity, so it is shared with other fragments there; the lazy delegate is
     * only read when the request is a promotion (see the conditional below).
     */
    private val automaticPromotionPresentationViewModel: AutomaticPromotionPresentationViewModel
        by activityViewModels { factory }

    private val args: RevenueCatPaywallFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory =
            (context.applicationContext as BikeApp).component.viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity result launcher must be registered before the fragment is created.
        // Registration runs on every onCreate, before the early return, so each new fragment
        // instance has its own launcher even when the ViewModel is reused. A purchase (or a
        // restore) waits for the backend to report Plus; any other result ends the paywall.
        paywallLauncher = PaywallActivityLauncher(this, object : PaywallResultHandler {
            override fun onActivityResult(result: PaywallResult) {
                when (result) {
                    is PaywallResult.Purchased -> viewModel.activate(true)
                    is PaywallResult.Restored -> viewModel.activate(false)
                    else -> viewModel.finish()
                }
            }
        })
        // Any other request type casts to null, which makes releaseReservation a no-op closure.
        val promotion = args.request as? PaywallRequest.Promotion
        val promotionViewModel =
            if (promotion != null) automaticPromotionPresentationViewModel else null
        val request = args.request
        // True when the fragment is rebuilt from saved state; together with an empty
        // viewModel.request below, this means the ViewModel did not survive.
        val restored = savedInstanceState != null
        val releaseReservation = {
            if (promotion != null) promotionViewModel?.releaseAutomaticPromotionPresentation(promotion.assignmentId)
        }
        // The ViewModel is initialised only once per paywall presentation.
        if (viewModel.request != null) return
        viewModel.request = request
        viewModel.releaseReservation = releaseReservation
        // A fresh ViewModel after state restoration cannot resume the paywall.
        if (restored) {
            viewModel.finish()
            return
        }
        viewModel.prepare(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        FlavorTheme {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Back presses call viewModel.close, the same as the close button, instead of popping
            // the back stack directly.
            BackHandler { viewModel.close() }
            RevenueCatPaywallScreen(
                state = state,
                onRetry = viewModel::retry,
                onClose = viewModel::close,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This scope is cancelled when the view is destroyed, which stops the collection with it.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection restarts on each resume, and the StateFlow replays its current value each
            // time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state ->
                    when (state) {
                        // The offering is ready: RevenueCat's paywall activity shows it and its
                        // result comes back to the launcher's handler.
                        is RevenueCatPaywallState.ReadyToLaunch -> {
                            // Switched before launching so that, when the paywall activity pauses
                            // this fragment and the fragment resumes again, the replayed state is
                            // not ReadyToLaunch and the paywall is not launched twice.
                            viewModel.mutableState.value = RevenueCatPaywallState.AwaitingResult
                            paywallLauncher.launch(
                                state.offering,
                                customVariables = state.customVariables.entries.associate { (key, value) ->
                                    key.toString() to CustomVariableValue.String(value.toString())
                                },
                            )
                        }
                        // Runs only while resumed, so the navigation happens from a live, visible
                        // fragment.
                        RevenueCatPaywallState.Finished ->
                            findNavController().navigateUp()
                        else -> Unit
                    }
                }
            }
        }
    }
}
