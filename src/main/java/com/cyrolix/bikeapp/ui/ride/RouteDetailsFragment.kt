/*
 * Shows a full-screen dialog with the details of one route plan: the elevation profile, pollution,
 * stress and surface breakdowns, a navigate button with a progress state, and GPX or link sharing.
 * onAttach pulls dependencies from the application component. After that, onCreate reads the
 * navigation arguments and, in preview mode, configures the shared RouteChoiceViewModel and
 * PlanViewModel. onViewCreated passes the current response id to the game-points view model,
 * starts observing the view models for the lifetime of the view, and then either shows a one-time
 * GPX export tap target or activates remote config. showElevationProfile, showPollution,
 * showStress and showSurface each fill one section of the binding and hide its layout when there
 * is nothing to show.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import com.getkeepsafe.taptargetview.TapTargetView
import com.github.mikephil.charting.data.Entry
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.databinding.FragmentRouteDetailsBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.chart.HorizontalChartValue
import com.cyrolix.bikeapp.ui.ride.choice.PlanGamePointsViewModel
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.ActionEventViewModel
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.ResultEventViewModel
import com.cyrolix.bikeapp.ui.user.HeroUtils
import com.cyrolix.bikeapp.ui.user.LoginFlowLambda1
import com.cyrolix.bikeapp.ui.user.LoginFlowSuccessfulLoginClosure2
import com.cyrolix.bikeapp.utils.FeatureDiscoveryUtils
import com.cyrolix.bikeapp.utils.FeatureDiscoveryUtilsWithAnalyticsClosure
import kotlinx.coroutines.flow.StartedLazilyCommandClosure1x1
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.EnergyFormatter
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.PollutionValues
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

/**
 * Implements AnalyticsScreen so that AnswersUtils.logScreenView can log it, and so screenId can be
 * reused as the screen name in ad events.
 */
class RouteDetailsFragment : DialogFragment(), AnalyticsScreen {

    /**
     * Created lazily through createViewModelLazy on first access. onCreate writes its response id,
     * and onViewCreated reads it back.
     */
    val planViewModel: PlanViewModel by createViewModelLazy(
        PlanViewModel::class,
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 20),
        WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this, 22),
        RouteDetailsFragmentPlanViewModelClosure2(this, 0)
    )
    /**
     * Receives the response id once per view creation, in onViewCreated.
     */
    private val planGamePointsViewModel: PlanGamePointsViewModel by createViewModelLazy(
        PlanGamePointsViewModel::class,
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 19),
        WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this, 21),
        RouteDetailsFragmentPlanViewModelClosure2(this, 1)
    )
    /**
     * onCreate writes its preview flags, and showGamePoints collects its highlighted plan.
     */
    val routeChoiceViewModel: RouteChoiceViewModel by createViewModelLazy(
        RouteChoiceViewModel::class,
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 21),
        WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this, 23),
        RouteDetailsFragmentPlanViewModelClosure2(this, 2)
    )
    /**
     * Assigned in onAttach. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory

    private val resultEventViewModel: ResultEventViewModel by createViewModelLazy(
        ResultEventViewModel::class,
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 15),
        WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this, 19),
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 16)
    )
    private val actionEventViewModel: ActionEventViewModel by createViewModelLazy(
        ActionEventViewModel::class,
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 17),
        WarningsFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this, 20),
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 18)
    )
    /**
     * Set in onAttach. distanceFormatter formats the distance axis of the elevation chart.
     */
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var energyFormatter: EnergyFormatter
    lateinit var durationFormatter: DurationFormatter
    /**
     * Valid from onCreateView onward. Every show method and setActionButtonProgress writes through
     * it, so they must run after the view exists.
     */
    lateinit var binding: FragmentRouteDetailsBinding
    lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository

    lateinit var persistentFeaturesRepository: PersistentConfigRepository
    /**
     * Holds the feature-discovery overlay so onDestroyView can dismiss it. It is null when no
     * overlay has been created for the current view.
     */
    var tapTargetView: TapTargetView? = null

    /**
     * Parsed lazily from the navigation arguments on first read, which happens in onCreate.
     */
    val args: RouteDetailsFragmentArgs by NavArgsLazy(
        RouteDetailsFragmentArgs::class,
        RouteChoiceFragmentSpecialInlinedNavArgsClosure(this, 22)
    )
    lateinit var cycleNowWork: CycleNowWork
    /**
     * Passed as the screen in the PlusAd.Show event from showGpxExportPopup.
     */
    override val screenId = "RouteDetail"

    /**
     * Fills every lateinit dependency before onCreate touches the args or the view models, which
     * rely on the factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as BikeAppComponentHost).component
        factory = component.viewModelFactory()
        distanceFormatter = component.provideDistanceFormatterProvider.get()
        energyFormatter = component.provideEnergyFormatterProvider.get()
        durationFormatter = component.provideDurationFormatterProvider.get()
        cycleNowWork = component.cycleNowWork()

        component.provideSponsorsProvider.get()
        featureDiscoveryRepository = component.featureDiscoveryRepository()
        persistentFeaturesRepository = component.persistentConfigRepositoryProvider.get()
        component.zonesCheckerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with AppTheme makes the dialog draw its content without the standard
        // dialog frame, using the app theme.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        // All of this setup runs only in preview mode. Otherwise the shared view models keep
        // whatever state they already hold.
        if (args.isPreviewOnly) {
            val responseId = args.responseId
            val selectedPlanId = args.selectedPlanId
            val isPreviewOnly = args.isPreviewOnly
            val isPreviewSaved = args.isPreviewSaved
            routeChoiceViewModel.isPreviewMode = isPreviewOnly
            // This branch only runs when isPreviewOnly is true, so the value here always equals
            // isPreviewSaved. For example, isPreviewSaved false gives false.
            routeChoiceViewModel.isPreviewPlanSaved = isPreviewSaved || !isPreviewOnly
            routeChoiceViewModel.previewLocalId = args.previewTripLocalId?.value
            routeChoiceViewModel.firstRun = false
            routeChoiceViewModel._planSpec.value = null
            // A missing responseId becomes "-1". onViewCreated later passes this same value to
            // planGamePointsViewModel.
            planViewModel._responseId.value = responseId ?: "-1"
            // Processes the args only when no active plans are loaded yet. launchWhenStarted
            // defers the block until the fragment reaches STARTED and suspends it while the
            // fragment is below that state.
            if (routeChoiceViewModel.activeRoutePlans.value == null) {
                lifecycleScope.launchWhenStarted(RouteDetailsFragmentProcessArgsClosure(this, responseId))
            }
            // "-1" and "-2" are not real plan ids, so nothing is preselected for them
            if (selectedPlanId != null && selectedPlanId != "-1" && selectedPlanId != "-2") {
                // The selected id is preselected only when it is a real plan id. Otherwise choice
                // starts with null.
                routeChoiceViewModel.onRouteChoiceStarted(selectedPlanId)
            } else {
                routeChoiceViewModel.onRouteChoiceStarted(null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = FragmentRouteDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the overlay without counting it as a target tap, so it does not outlive the
        // view. Clearing the reference lets a new view create its own overlay.
        tapTargetView?.dismiss(false)
        tapTargetView = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog from another screen logs another
        // view.
        AnswersUtils.logScreenView(this)
    }

    /**
     * While inProgress is true, the navigate button is disabled and uses the accent text colour,
     * and pbActionLoading is shown. False restores the enabled state and the inverse button text
     * colour.
     */
    internal fun setActionButtonProgress(inProgress: Boolean) {
        if (inProgress) {
            binding.pbActionLoading.setVisible()
            binding.navigateButton.isEnabled = false
            val navigateButton = binding.navigateButton
            navigateButton.setTextColor(navigateButton.context.color(R.color.accent))
        } else {
            binding.pbActionLoading.setGone()
            binding.navigateButton.isEnabled = true
            val navigateButton = binding.navigateButton
            navigateButton.setTextColor(navigateButton.context.color(R.color.button_text_color_inverse))
        }
    }

    internal suspend fun showGamePoints(resource: Resource<*>) {
        // collect suspends the calling coroutine until the flow completes or the coroutine is
        // cancelled. The resource is handed to the collector together with each emitted plan.
        routeChoiceViewModel.highlightedRoutePlan.collect(StartedLazilyCommandClosure1x1(17, this, resource))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before observation starts, so the game-points view model works with the
        // response id set in onCreate or the one planViewModel already held.
        planGamePointsViewModel.setResponseId(planViewModel._responseId.value)

        // Resets these views on each new view, regardless of any state left from an earlier one.
        binding.navigateButton.visibility = View.VISIBLE
        binding.clothingGuide.visibility = View.GONE
        binding.separatorClothes.visibility = View.GONE

        // Scoped to viewLifecycleOwner, so observation is cancelled in onDestroyView and does not
        // write to a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch(block = RouteDetailsFragmentObserveViewModelsClosure(this))

        // The GPX export tap target appears only for users with hero status while the preference
        // still allows it. Disabling the preference first makes the hint show once, even if the
        // overlay is dismissed early.
        if (featureDiscoveryRepository.userPreferences.hasHeroStatus() &&
            featureDiscoveryRepository.preferences.gpxExportShouldShow()
        ) {
            featureDiscoveryRepository.preferences.gpxExportDisableShow()
            val target = AnalyticsEvent.Discovery.Target.PlanExport
            val activity = requireActivity()
            AnswersUtils.logEvent(AnalyticsEvent.PlusAd.Click(target))
            // Anchored on the share button. The closure pairs the fragment callback with the
            // PlanExport target for analytics.
            tapTargetView = FeatureDiscoveryUtils.showTapTarget(
                activity,
                binding.share,
                activity.getString(R.string.feature_discovery_gpx_export_title),
                activity.getString(R.string.feature_discovery_gpx_export_description),
                FeatureDiscoveryUtilsWithAnalyticsClosure(
                    RouteDetailsFragmentCheckFeatureDiscoveryClosure(this, 0),
                    target,
                    false
                ),
                true
            )
        } else {
            // The listener is registered with the activity, so Task removes it when that activity
            // stops. It runs only if activation succeeds.
            RemoteConfigManager.activate().addOnSuccessListener(
                requireActivity(),
                LoginFlowLambda1(11, LoginFlowSuccessfulLoginClosure2(this, 23))
            )
        }

        val preferences = featureDiscoveryRepository.preferences
        // Incremented on every view creation, including recreation after a configuration change.
        preferences.routeDetailViewCount = preferences.routeDetailViewCount + 1
    }

    fun openGpxDownload() {
        // The neutral, negative and positive buttons lead to opening as GPX, sharing the GPX and
        // sharing as a link. Each is handled by RouteDetailsFragmentLambda3 with its own index.
        val dlg = MaterialAlertDialogBuilder(requireContext())
        dlg.setMessage(R.string.share_plan)
            .setNeutralButton(R.string.open_as_gpx, RouteDetailsFragmentLambda3(this, 0))
            .setNegativeButton(R.string.plan_share_gpx, RouteDetailsFragmentLambda3(this, 1))
            .setPositiveButton(R.string.share_plan_as_link, RouteDetailsFragmentLambda3(this, 2))
            .show()
    }

    fun showElevationProfile(plan: RoutePlan) {
        val elevationProfile = plan.elevationProfile
        if (elevationProfile.isNotEmpty()) {
            // Each inner list of the profile becomes its own list of entries. For example, a point
            // at distance 1200 with elevation 35.5 becomes Entry(1200f, 35.5f).
            val entries = elevationProfile.map { route ->
                route.map { point ->
                    Entry(point.distance.toFloat(), point.elevation.toFloat())
                }
            }
            setDefaultListFormat(
                distanceFormatter,
                binding.elevationChart,
                entries,
                ContextCompat.getColor(requireContext(), R.color.primaryDark)
            )
            // lineData can be null, and that counts as zero entries. A profile made only of empty
            // inner lists therefore also hides the section.
            if ((binding.elevationChart.lineData?.entryCount ?: 0) > 0) {
                binding.elevationLayout.isVisible = true
            } else binding.elevationLayout.setGone()
        } else binding.elevationLayout.setGone()
    }

    fun showGpxExportPopup() {
        // The banner is tied to the GPX export string. Its callback is RouteDetailsFragmentLambda0
        // with its own index.
        val popup = HeroUtils.createPlusDropdownBanner(
            requireContext(),
            R.string.bralafen_plus_banner_gpx_export,
            RouteDetailsFragmentLambda0(this, 8)
        )

        // Drops below the share button with an 8 dp vertical offset, converted to pixels by toPx.
        // The show event is logged each time the popup opens.
        popup.showAsDropDown(binding.share, 0, requireContext().toPx(8))
        AnswersUtils.logEvent(
            AnalyticsEvent.PlusAd.Show(
                AnalyticsEvent.PlusAd.ContentId.RouteExport,
                screenId
            )
        )
    }

    fun showPollution(context: Context, pollution: Map<String, Double>?) {
        if (pollution != null) {
            // Produces one bar per PollutionValues constant, in enum order, by looking up the
            // constant's name in the map. A name missing from the map still yields a bar with 0f,
            // so the bar count never depends on the map.
            val valuesNepTorq = PollutionValues.values().map {
                HorizontalChartValue(
                    pollution[it.name]?.toFloat() ?: 0f,
                    RoutePlanUtils.getColor(it, context),
                    RoutePlanUtils.getLabel(it, context)
                )
            }
            binding.pollutionChart.setValues(valuesNepTorq)

            // The three logos are set every time values are shown, not only once.
            binding.ivPollutionLogoFirst.setImageResource(R.drawable.logo_irceline)
            binding.ivPollutionLogoSecond.setImageResource(R.drawable.logo_interreg)
            binding.ivPollutionLogoThird.setImageResource(R.drawable.logo_vmm)

            binding.pollutionLayout.isVisible = true
        } else binding.pollutionLayout.setGone()
    }

    fun showStress(context: Context, stress: Map<String, Double>?) {
        if (stress != null) {
            // Uses the same lookup as pollution: one bar per StressValues constant, with 0f for
            // names absent from the map. A null map hides the whole section.
            val values = StressValues.values().map {
                HorizontalChartValue(
                    stress[it.name]?.toFloat() ?: 0f,
                    RoutePlanUtils.getColor(it, context),
                    RoutePlanUtils.getLabel(it, context)
                )
            }
            binding.stressChart.setValues(values)
            binding.stressLayout.isVisible = true
        } else binding.stressLayout.setGone()
    }

    fun showSurface(context: Context, surface: Map<String, Double>?) {
        if (surface != null) {
            // The first surface type is not shown; the second one sums up good and excellent pavement
            val values = SurfaceValues.values().mapNotNull {
                // Branches on enum position, so reordering SurfaceValues changes which bar is
                // dropped and which is merged. mapNotNull removes the null for ordinal 0, leaving
                // one bar fewer than there are constants.
                when (it.ordinal) {
                    0 -> null
                    // For example, PAVED_GOOD 0.3 and PAVED_EXCELLENT 0.2 give a bar of 0.5f. A
                    // missing key adds 0f.
                    1 -> HorizontalChartValue(
                        (surface["PAVED_GOOD"]?.toFloat() ?: 0f) + (surface["PAVED_EXCELLENT"]?.toFloat() ?: 0f),
                        RoutePlanUtils.getColor(it, context),
                        RoutePlanUtils.getLabel(it, context)
                    )
                    else -> {
                        // Every constant after the second is looked up by its own name, and a
                        // missing name gives 0f.
                        HorizontalChartValue(
                            surface[it.name]?.toFloat() ?: 0f,
                            RoutePlanUtils.getColor(it, context),
                            RoutePlanUtils.getLabel(it, context)
                        )
                    }
                }
            }
            binding.surfaceChart.setValues(values)
            binding.surfaceLayout.isVisible = true
        } else binding.surfaceLayout.setGone()
    }
}
