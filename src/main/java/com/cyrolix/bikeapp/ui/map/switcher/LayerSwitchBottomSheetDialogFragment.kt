/*
 * Shows the map layer switcher as a bottom sheet whose body is a Compose screen. onAttach takes
 * the view-model factory from the application's component, and onCreateView then builds the
 * composition that uses it. The composition wraps navigation and paywall actions in remembered
 * lambdas. It hands them, with the view model and the showMapObjectLayers navigation argument, to
 * LayerSwitchScreen. All navigation goes through safeNavigate on the fragment's NavController, and
 * every paywall action opens the same placement.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.ui.ride.openPremiumPurchase
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment

class LayerSwitchBottomSheetDialogFragment : AppBottomSheetDialogFragment() {

    private val args by navArgs<LayerSwitchBottomSheetDialogFragmentArgs>()
    /**
     * Assigned in onAttach; reading it before then throws, since it is lateinit.
     */
    lateinit var factory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context is cast to BikeApp to reach its component; onAttach runs before
        // onCreateView, so factory is set by the time the composition reads it.
        factory = ((context.applicationContext) as BikeApp).component.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        FlavorTheme {
            // Obtained from the enclosing ViewModelStoreOwner, so recompositions receive the same
            // instance rather than a fresh one from the factory.
            val viewModel: LayerSwitchViewModel = viewModel<LayerSwitchViewModel>(factory = factory)

            // Each action is wrapped in remember so LayerSwitchScreen gets the same lambda
            // instance on every recomposition; findNavController is looked up only when the action
            // actually runs.
            val navigateToLegend = remember {
                {
                    (findNavController() as NavHostController).safeNavigate(R.id.openLegend, bundleOf())
                }
            }
            val navigateToWeatherPlaceSelection = remember {
                {
                    (findNavController() as NavHostController).safeNavigate(R.id.openAirPollutionSwitch, bundleOf())
                }
            }
            // General form for destinations the screen builds itself: the action id and argument
            // bundle are unpacked from the NavDirections and passed to safeNavigate.
            val navigate = remember {
                { directions: NavDirections ->
                    (findNavController() as NavHostController).safeNavigate(directions.actionId, directions.arguments)
                }
            }

            val openPaywallGridAds = remember {
                {
                    // Opens the paywall first, then logs a PlusAdClick event tagged with the
                    // satellite_map content and the LayerDialog screen.
                    openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", mapOf("content_id" to StringValue("satellite_map"), "screen_id" to StringValue("LayerDialog"))))
                }
            }
            val openPaywall = remember {
                {
                    // Same placement as the other paywall actions, but no analytics event is
                    // logged.
                    openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                }
            }
            val openOfflineMapManager = remember {
                {
                    (findNavController() as NavHostController).safeNavigate(R.id.openOfflineMapManager, bundleOf())
                }
            }

            val openHeatmapPaywallAds = remember {
                {
                    // Differs from openPaywallGridAds only in the logged content_id:
                    // global_heatmap here, personal_heatmap in the next action.
                    openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", mapOf("content_id" to StringValue("global_heatmap"), "screen_id" to StringValue("LayerDialog"))))
                }
            }
            val openHeatmapPaywallPersonal = remember {
                {
                    openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", mapOf("content_id" to StringValue("personal_heatmap"), "screen_id" to StringValue("LayerDialog"))))
                }
            }

            // The nested-scroll interop connection is applied before verticalScroll, so scroll
            // deltas from the Compose column reach the View-based bottom sheet, letting the sheet
            // and its content scroll together.
            LayerSwitchScreen(
                viewModel = viewModel,
                navigateToLegend = navigateToLegend,
                navigateToWeatherPlaceSelection = navigateToWeatherPlaceSelection,
                navigate = navigate,
                openPaywallGridAds = openPaywallGridAds,
                openPaywall = openPaywall,
                openOfflineMapManager = openOfflineMapManager,
                openHeatmapPaywallAds = openHeatmapPaywallAds,
                openHeatmapPaywallPersonal = openHeatmapPaywallPersonal,
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .verticalScroll(rememberScrollState()),
                showMapObjectLayers = args.showMapObjectLayers
            )
        }
    }
}
