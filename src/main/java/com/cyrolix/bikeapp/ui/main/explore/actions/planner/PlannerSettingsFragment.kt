/*
 * Hosts the route planner's settings screen as Compose content inside a fragment. The screen reads
 * planner state from a view model shared across the activity and turns user choices into
 * navigation or view-model calls. onAttach fetches the dependencies from the app component before
 * the view model delegate is first read. onCreateView collects the view model's flows as Compose
 * state, wraps the callbacks in a PlannerFactorSettingsActions and passes state and actions to
 * PlannerFactorSettingsScreen. Premium factor toggles depend on plus access; without it, a local
 * flag shows an upsell dialog instead.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.ActionSearchRouteListener
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController

class PlannerSettingsFragment : Fragment(), AnalyticsScreen, ActionSearchRouteListener {

    /**
     * Serves as the analytics screen identity and is also passed as the first argument to each
     * factor selector destination.
     */
    override val screenId: String = "PlanningSettings"

    private val args: PlannerSettingsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory lambda runs on first access, so factory must already be set in onAttach or the
     * lateinit read throws.
     */
    private val plannerViewModel: PlannerViewModel by activityViewModels { factory }

    /**
     * Both are assigned in onAttach; reading either one before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory
    lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        featureDiscoveryRepository = component.featureDiscoveryRepository()
        enabledStatusBarAppearanceForDarkBackground()
    }

    /**
     * Passes this fragment's destination id as the origin together with the direction to the
     * planner start destination.
     */
    override fun onSearchRouteClick() {
        (findNavController() as NavHostController).safeNavigateFrom(
            R.id.plannerSettingsFragment,
            PlannerSettingsFragmentDirections.actionStartPlanner())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Returns a ComposeView whose content is the lambda below, so the UI lives entirely in
        // Compose.
        return content {
            FlavorTheme {
                // Keyed on Unit, so it runs once when the composition starts rather than on each
                // recomposition; a recreated view marks discovery as seen again.
                LaunchedEffect(Unit) {
                    featureDiscoveryRepository.setPlannerSettingsDiscoverySeen()
                }
                // vehicle and routingSettings start as null and hasPlus and vehicleChanged as
                // false until their flows emit; isRoundTrip and profile take no initial value
                // because they read a current state directly; all collection pauses below STARTED.
                val plannerState by plannerViewModel.vehicle.collectAsStateWithLifecycle(null)
                val isRoundTrip by plannerViewModel.isRoundTrip.collectAsStateWithLifecycle()
                val hasPlus by plannerViewModel.hasPlusAccess.collectAsStateWithLifecycle(false)
                val profile by plannerViewModel.routingProfileId.collectAsStateWithLifecycle()
                val vehicleChanged by plannerViewModel.isRoutingProfileModifier.collectAsStateWithLifecycle(false)
                val routingSettings by plannerViewModel.routingSettings.collectAsStateWithLifecycle(null)
                // Whether the premium upsell dialog is shown
                var showAlerts by remember { mutableStateOf(false) }

                val openRoutingProfileSelector = {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        R.id.plannerSettingsFragment,
                        PlannerSettingsFragmentDirections.openRoutingProfileSelector())
                }

                // isRoundTrip is read when the lambda runs, so the selector gets the trip type
                // current at the time of the click.
                val openTrafficFactorSelector = {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        R.id.plannerSettingsFragment,
                        PlannerSettingsFragmentDirections.openTrafficFactorSelector(
                            screenId,
                            isRoundTrip,
                        ))
                }

                val openSurfaceFactorSelector = {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        R.id.plannerSettingsFragment,
                        PlannerSettingsFragmentDirections.openSurfaceFactorSelector(
                            screenId,
                            isRoundTrip,
                        ))
                }

                val openHillinessFactorSelector = {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        R.id.plannerSettingsFragment,
                        PlannerSettingsFragmentDirections.openHillinessFactorSelector(
                            screenId,
                            isRoundTrip,
                        ))
                }

                val openSceneryFactorSelector = {
                    (findNavController() as NavHostController).safeNavigateFrom(
                        R.id.plannerSettingsFragment,
                        PlannerSettingsFragmentDirections.openSceneryFactorSelector(
                            screenId,
                            isRoundTrip,
                        ))
                }

                // Locked factors open the upsell dialog instead of changing the setting
                val onPremiumFactorChange = { enabled: Boolean ->
                    if (hasPlus) {
                        // With plus access, the toggled value goes straight to the view model.
                        plannerViewModel.setPremiumFactorsEnabled(enabled)
                    } else {
                        // Without access, the requested value is dropped; for example, switching
                        // premium factors on calls no setter and only opens the dialog.
                        showAlerts = true
                    }
                }

                // Uses the full-screen nav controller, not this fragment's; mode falls back to
                // UNKNOWN while routingSettings has not yet emitted.
                val openVehicleTypeSelector = {
                    val mode = routingSettings?.modeOfTransport ?: ModeOfTransport.UNKNOWN
                    findFullscreenNavController().navigate(
                        R.id.vehicleTypeSelectorFragment,
                        bundleOf("defaultModeOfTransport" to mode, "setupPlanner" to true),
                    )
                }

                // Arguments are positional, so their order must match the
                // PlannerFactorSettingsActions constructor; swapping two lambdas of the same type
                // would still compile but wire the wrong action. The final lambda opens the
                // about-planner dialog.
                val api = PlannerFactorSettingsActions(
                    openRoutingProfileSelector,
                    openTrafficFactorSelector,
                    openSurfaceFactorSelector,
                    openHillinessFactorSelector,
                    openSceneryFactorSelector,
                    onPremiumFactorChange,
                    openVehicleTypeSelector,
                    plannerViewModel::setAllowStairsFactor,
                    plannerViewModel::setAllowPavementFactors,
                    plannerViewModel::setAllowCounterDirectionsFactor,
                    {
                        (findNavController() as NavHostController).safeNavigateFrom(
                            R.id.plannerSettingsFragment,
                            PlannerSettingsFragmentDirections.actionAboutPlannerDialog())
                    },
                )

                // The two lambdas after showAlerts close the upsell dialog and open the paywall
                // with the locked-feature placement; the trailing lambda handles back.
                PlannerFactorSettingsScreen(
                    profile,
                    vehicleChanged,
                    routingSettings,
                    plannerState,
                    api,
                    showAlerts,
                    { showAlerts = false },
                    { openPremiumPurchase(this@PlannerSettingsFragment, PaywallPlacement.PullLockedFeature) },
                    null,
                ) {
                    // Returns to the previous destination in this fragment's nav graph.
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a selector or dialog that covered this screen
        // logs another screen view.
        AnswersUtils.logScreenView(this)
    }
}
