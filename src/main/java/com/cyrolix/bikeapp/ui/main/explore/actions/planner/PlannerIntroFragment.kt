/*
 * Shows the planner's intro screen in Compose and sends the user from it to the planner, the saved
 * plans list or a paywall. onAttach fills the injected fields by hand from the app component. The
 * activity-scoped view models read factory lazily, so they only work after onAttach. onCreate may
 * skip the intro at once when a plan came in the arguments. Otherwise onCreateView collects the
 * saved-plans and banner flows and gives the screen callbacks that log an analytics event and then
 * navigate with arguments copied from args. Nested tab selections arrive through selectTab, which
 * puts round-trip mode into the shared PlannerViewModel before opening the planner.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.ParcelableBoolean
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.manager.promotion.GetDynamicBannerUseCase
import com.cyrolix.bikeapp.manager.promotion.toPaywallRequest
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.first
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragmentArgs
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.plus.promotion.AutomaticPromotionPresentationViewModel

import javax.inject.Inject

class PlannerIntroFragment :
    Fragment(),
    AnalyticsScreen,
    NestedTabsListeners.SelectTabListener {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the activity, so it lives longer than this fragment. switchTab writes the trip
     * mode into it because the planner arguments built there carry no round-trip flag.
     */
    val plannerViewModel: PlannerViewModel by activityViewModels { factory }
    internal val automaticPromotionPresentationViewModel: AutomaticPromotionPresentationViewModel by activityViewModels { factory }

    @Inject
    lateinit var billingPromotionManager: BillingPromotionManager

    @Inject
    lateinit var getDynamicBanner: GetDynamicBannerUseCase

    @Inject
    lateinit var shouldShowSavedPlansShortcut: ShouldShowSavedPlansShortcut

    @Inject
    lateinit var revenueCatService: RevenueCatService

    @Inject
    lateinit var plusRepository: PlusRepository

    @Inject
    lateinit var paywallRepository: PaywallRepository

    /**
     * See PlannerIntroFragmentArgs.fromBundle for the defaults when a key is missing: planSpec
     * null, startPlan false, isTab true.
     */
    val args: PlannerIntroFragmentArgs by navArgs()

    /**
     * Used both by logScreenView in onResume and as the screen_id of the banner click event.
     */
    override val screenId = "PlanningIntro"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which is what makes factory ready before the lazy
        // activityViewModels delegates are first read. Each "as" cast throws ClassCastException if
        // a provider returns another type.
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        billingPromotionManager = component.billingPromotionManagerProvider.get() as BillingPromotionManager
        getDynamicBanner = component.getDynamicBannerUseCase()
        shouldShowSavedPlansShortcut = ShouldShowSavedPlansShortcut(component.plannedRideRepositoryProvider.get() as PlannedRideRepository)
        revenueCatService = component.revenueCatServiceProvider.get() as RevenueCatService
        plusRepository = component.plusRepositoryProvider.get() as PlusRepository
        paywallRepository = component.paywallRepository()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An incoming plan skips the intro and opens the planner directly, forwarding planSpec,
        // startPlan and isTab unchanged. This runs only on the first onCreate where planSpec is
        // non-null: a recreated intro already lies below the planner it opened.
        if (savedInstanceState == null && args.planSpec != null) {
            val direction = PlannerFragmentArgs(args.planSpec, args.startPlan, args.isTab)
            findNavController().navigate(R.id.action_planner, direction.toBundle())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FlavorTheme {
            // Starts as false, so the saved-plans shortcut has no callback until the flow first
            // emits true.
            val savedPlansIsNotEmpty by shouldShowSavedPlansShortcut().collectAsStateWithLifecycle(initialValue = false)
            // Kept as a State object rather than delegated with by. The remember key below is this
            // stable object, so the click lambda is not rebuilt on each banner change and reads
            // dynamicBanner.value at click time.
            val dynamicBanner = getDynamicBanner().collectAsStateWithLifecycle(DynamicBanner.None)

            // Only offered when the intro is not shown as a tab
            val onNavUp: (() -> Unit)? = if (!args.isTab) {
                { Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment).navigateUp() }
            } else {
                null
            }

            // Null, not an empty lambda, when there are no saved plans, so the screen receives no
            // action for the shortcut.
            val onSavedPlansClick: (() -> Unit)? = if (savedPlansIsNotEmpty) {
                {
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteSearchIntroAction", mapOf("action_id" to StringValue("saved_plans"))))
                    (findNavController() as NavHostController).safeNavigate(R.id.action_plans, bundleOf("isTab" to args.isTab))
                }
            } else {
                null
            }

            // Sets isRoundTrip to true in the planner arguments. onRouteClick is the same except
            // it passes false, while planSpec, startPlan and isTab are forwarded as received.
            val onRoundTripClick: () -> Unit = {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteSearchIntroAction", mapOf("action_id" to StringValue("round_trip"))))
                (findNavController() as NavHostController).safeNavigate(R.id.action_planner, PlannerFragmentArgs(args.planSpec, args.startPlan, args.isTab, isRoundTrip = ParcelableBoolean(true)).toBundle())
            }

            val onRouteClick: () -> Unit = {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteSearchIntroAction", mapOf("action_id" to StringValue("route"))))
                (findNavController() as NavHostController).safeNavigate(R.id.action_planner, PlannerFragmentArgs(args.planSpec, args.startPlan, args.isTab, isRoundTrip = ParcelableBoolean(false)).toBundle())
            }

            PlannerIntroScreen(
                onRoundTripClick = onRoundTripClick,
                onDirectTripClick = onRouteClick,
                onSavedPlansClick = onSavedPlansClick,
                banner = dynamicBanner.value,
                onBannerClick = remember(dynamicBanner, this) {
                    {
                        // Opens the paywall the banner shown now stands for, on the full-screen graph.
                        val request = dynamicBanner.value.toPaywallRequest(PaywallPlacement.PullPlannerIntro)
                        // Goes through the full-screen nav controller, not this fragment's own
                        // controller. The event is logged only after navigate returns, so a
                        // failing navigate logs nothing.
                        findFullscreenNavController().navigate(R.id.openRevenueCatPaywall, bundleOf("request" to request))
                        AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", mapOf("content_id" to StringValue("planner_banner"), "screen_id" to StringValue(screenId))))
                    }
                },
                onCloseClick = onNavUp
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the intro from the planner logs another screen
        // view.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enabledStatusBarAppearanceForDarkBackground()
        repeatOnViewStarted {
            // Reads the unlocked features once each time the view reaches STARTED. The upsell
            // workflow is bound only while the user can be offered a promotion.
            if (plusRepository.unlockedFeatures.first().canHaveLifecyclePromotion) {
                bindUpsellWorkflowCachedFlavored(null, findNavController())
            }
        }
    }

    /**
     * Returns true when this fragment handled the tab. For example, PLAN_TOUR calls
     * switchTab(true) and then reaches the final return true. PLANNER_INTRO returns true without
     * navigating. Any tab not listed returns false.
     */
    override fun selectTab(tab: NestedTabsListeners.InnerTab): Boolean {
        when (tab) {
            // Unlike the saved-plans click, this path uses plain navigate rather than safeNavigate
            // and logs no event.
            NestedTabsListeners.InnerTab.PLANS_SAVED -> {
                findNavController().navigate(
                    R.id.action_plans,
                    bundleOf("isTab" to args.isTab)
                )
                return true
            }
            NestedTabsListeners.InnerTab.PLANNER -> switchTab(isRoundTrip = null)
            NestedTabsListeners.InnerTab.PLAN_DIRECT -> switchTab(isRoundTrip = false)
            NestedTabsListeners.InnerTab.PLAN_TOUR -> switchTab(isRoundTrip = true)
            NestedTabsListeners.InnerTab.PLANNER_INTRO -> return true
            else -> return false
        }
        return true
    }

    /**
     * A null isRoundTrip (the PLANNER tab) leaves the view model's current mode as it is. The
     * origin is filled with the user location only if it is still empty, before the planner opens.
     */
    fun switchTab(isRoundTrip: Boolean?) {
        if (isRoundTrip != null) plannerViewModel.setIsRoundTrip(isRoundTrip)
        plannerViewModel.setOriginToUserLocationIfEmpty()
        val direction = PlannerFragmentArgs(args.planSpec, args.startPlan, args.isTab)
        findNavController().navigate(R.id.action_planner, direction.toBundle())
    }
}
