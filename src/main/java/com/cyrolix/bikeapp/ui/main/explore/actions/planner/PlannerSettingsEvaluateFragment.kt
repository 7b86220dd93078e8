/*
 * Hosts a Compose screen where the rider reviews and changes route factor settings for an existing
 * plan, then plans it again and moves on to the route choice. onAttach fills the view model
 * factory first, and the screen's composition then collects the vehicle, round-trip, Plus access,
 * routing profile and settings flows from PlannerViewModel, plus the hint flag from
 * PlannerEvaluateViewModel. User actions are bundled into PlannerFactorSettingsActions and either
 * open selector destinations or write straight to PlannerViewModel. The final callback drives a
 * local uiState from loading to either navigation or an error message.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.evaluate.PlannerEvaluateViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.toErrorMessage
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode
import com.cyrolix.bikeapp.ui.ride.openPremiumPurchase
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorFragment
import androidx.lifecycle.lifecycleScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.launch

class PlannerSettingsEvaluateFragment : Fragment(), AnalyticsScreen {

    override val screenId: String = "RouteEvaluation"

    /**
     * Assigned in onAttach; both viewModels delegates read it lazily on first access, which
     * happens during composition, so touching either view model before onAttach would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory
    private val plannerViewModel by viewModels<PlannerViewModel> { factory }
    private val evaluateViewModel by viewModels<PlannerEvaluateViewModel> { factory }
    /**
     * Supplies routePlanId, the plan that is evaluated again when the user confirms.
     */
    private val args by navArgs<PlannerSettingsEvaluateFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject factory
        val component = requireBikeAppComponent()
        // Must run before any view model is read, since both lazy delegates call this factory.
        factory = component.viewModelFactory()
        component.provideBralafenRoutingProvider.get()

        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // Every flow below is collected with the view lifecycle, so collection pauses while the
        // fragment is below STARTED.
        FlavorTheme {
            val vehicle by plannerViewModel.vehicle.collectAsStateWithLifecycle(null)
            val isRoundTrip by plannerViewModel.isRoundTrip.collectAsStateWithLifecycle()
            // Kept as a State object rather than delegated and read through .value when passed to
            // the screen.
            val shouldShowEvaluateHint = evaluateViewModel.featureDiscoveryRepository.shouldShowEvaluateHint.collectAsStateWithLifecycle(false)

            // Local to this composition and not saved, so it starts again at Ready whenever the
            // view is recreated.
            var uiState by remember { mutableStateOf<PlannerSettingsUiState>(`PlannerSettingsUiState$Ready`.INSTANCE) }
            // Returns the screen to Ready from any state, for example out of PlanError so the
            // settings can be shown again.
            val showFactorSheet = remember { { uiState = `PlannerSettingsUiState$Ready`.INSTANCE } }

            // The dual-track factor is one of the advanced planner's (Plus) settings.
            val hasUnlockedFeatures by plannerViewModel.hasPlusAccess.collectAsStateWithLifecycle(false)

            val selectedProfileId by plannerViewModel.routingProfileId.collectAsStateWithLifecycle()
            val isRoutingProfileModifier by plannerViewModel.isRoutingProfileModifier.collectAsStateWithLifecycle(false)
            val routingSettings by plannerViewModel.routingSettings.collectAsStateWithLifecycle(null)

            // Whether the dialog offering to unlock a locked routing feature is shown
            val showUnlockDialog = remember { mutableStateOf(false) }

            // Traffic, surface, hilliness and scenery are passed as type codes 3, 0, 1 and 2,
            // which navigateToFactor maps back to their selector directions.
            val plannerApi = PlannerFactorSettingsActions(
                { openRoutingProfileSelector() },
                { navigateToFactor(isRoundTrip, 3) },
                { navigateToFactor(isRoundTrip, 0) },
                { navigateToFactor(isRoundTrip, 1) },
                { navigateToFactor(isRoundTrip, 2) },
                { enabled: Boolean ->
                    if (enabled && !hasUnlockedFeatures) showUnlockDialog.value = true else plannerViewModel.setPremiumFactorsEnabled(enabled)
                },
                { openVehicleSelector() },
                plannerViewModel::setAllowStairsFactor,
                plannerViewModel::setAllowPavementFactors,
                plannerViewModel::setAllowCounterDirectionsFactor,
                null,
            )

            PlannerFactorSettingsEvaluateScreen(
                uiState,
                selectedProfileId,
                isRoutingProfileModifier,
                routingSettings,
                vehicle,
                plannerApi,
                showFactorSheet,
                { findNavController().popBackStack() },
                shouldShowEvaluateHint.value,
                {
                    // Persists that the evaluate hint was dismissed, through the repository the
                    // hint flag is read from.
                    val repository = evaluateViewModel.featureDiscoveryRepository
                    repository.setEvaluateHintClosed()
                },
                showUnlockDialog.value,
                { showUnlockDialog.value = false },
                { openPremiumPurchase(PaywallPlacement.PullLockedFeature) },
            ) {
                // The plan again with the settings now stored: the route choice opens on the answer.
                uiState = `PlannerSettingsUiState$PlanLoading`.INSTANCE
                // Launched in the view's lifecycle scope so the evaluation is cancelled if the
                // view is destroyed before it answers.
                viewLifecycleOwner.lifecycleScope.launch {
                    // On success the plan's responseId opens the route choice in MapMatched mode;
                    // on failure the error code is mapped to a string resource and shown through
                    // PlanError.
                    evaluateViewModel.evaluate(args.routePlanId)
                        .onSuccess { planId ->
                            (findNavController() as NavHostController).safeNavigateFrom(
                                R.id.modifyPlanSettingsFragment,
                                PlannerSettingsEvaluateFragmentDirections.openRouteChoice(RouteChoiceMode.MapMatched(planId.responseId)))
                        }
                        .onFailure { uiState = `PlannerSettingsUiState$PlanError`(getString(it.errorCode.toErrorMessage())) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, passing this fragment as the AnalyticsScreen whose
        // screenId is RouteEvaluation.
        AnswersUtils.logScreenView(this)
    }

    private fun openRoutingProfileSelector() {
        // Built from the action id alone because the routing profile selector takes no arguments.
        val options = ActionOnlyNavDirections(R.id.openRoutingProfileSelector)
        (findNavController() as NavHostController).safeNavigateFrom(R.id.modifyPlanSettingsFragment, options)
    }

    private fun openVehicleSelector() {
        // Shown as a dialog on the parent fragment manager, tagged with the selector class's
        // simple name.
        val fragment = VehicleTypeSelectorFragment.createFragment(ModeOfTransport.UNKNOWN, true)
        fragment.show(parentFragmentManager, VehicleTypeSelectorFragment::class.simpleName)
    }

    /**
     * Maps the type codes used in plannerApi to a selector, passing screenId and the round-trip
     * flag to each; any code other than 0, 1 or 2 opens the traffic selector, e.g. 3 or an
     * unexpected 7.
     */
    private fun navigateToFactor(isRoundTrip: Boolean, type: Int) {
        val directions = when (type) {
            0 -> PlannerSettingsEvaluateFragmentDirections.openSurfaceFactorSelector(screenId, isRoundTrip)
            1 -> PlannerSettingsEvaluateFragmentDirections.openHillinessFactorSelector(screenId, isRoundTrip)
            2 -> PlannerSettingsEvaluateFragmentDirections.openSceneryFactorSelector(screenId, isRoundTrip)
            else -> PlannerSettingsEvaluateFragmentDirections.openTrafficFactorSelector(screenId, isRoundTrip)
        }
        (findNavController() as NavHostController).safeNavigateFrom(R.id.modifyPlanSettingsFragment, directions)
    }
}
