/*
 * Shows one route plan as a frameless dialog whose content is a Compose screen, and wires that
 * screen's callbacks to the view model and to navigation. Injection in onAttach supplies the
 * factory that builds the view model. onCreateView feeds the view model's state flow and the
 * feature-discovery and Plus flows into the screen. One-off effects from the view model are
 * collected separately and become navigation or activity starts. The GPX export dialog hands each
 * button to GpxExportDialogClickListener, which either navigates to the download or calls back
 * into showGpxExportPopup.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.InnerTab
import com.cyrolix.bikeapp.ui.user.HeroUtils

import javax.inject.Inject

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import tech.bralafen.navigation.android.utils.DistanceFormatter

class RoutePlanDetailFragment : DialogFragment(), AnalyticsScreen {
    override val screenId = "RouteDetail"
    private val args: RoutePlanDetailFragmentArgs by navArgs()
    /**
     * This is created lazily through the injected factory, so it must not be read before onAttach
     * has run the injection.
     */
    private val viewModel: RoutePlanDetailViewModel by viewModels { factory }

    @Inject lateinit var factory: ViewModelFactory
    @Inject lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository

    @Inject lateinit var distanceFormatter: DistanceFormatter
    @Inject lateinit var plusRepository: PlusRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fills the lateinit fields below, and viewModel and every flow read in onCreateView
        // depend on it having run first.
        requireBikeAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only honors setStyle before its dialog exists, so it is set in onCreate.
        // It drops the dialog frame and applies the app theme.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // The state flow is requested once per view creation, outside setContent, so
        // recompositions reuse it instead of asking the view model again.
        val holdingValues = viewModel.state(args.routePlanId, args.plannedRideId?.value, args.isEditPreview)

        composeView.setContent {
            FlavorTheme {
                // This shows Loading until the view model's flow emits.
                val savedRide = holdingValues.collectAsState(RoutePlanDetailViewModel.UiState.Loading)
                // Both discovery flags start false, so no popup or tooltip appears until the
                // repository emits true.
                val showDiscoveryPopup by featureDiscoveryRepository.shouldShowGpxExportDiscovery()
                    .collectAsStateWithLifecycle(false)
                val showRouteShareTooltip by featureDiscoveryRepository.shouldShowRouteShareDiscovery()
                    .collectAsStateWithLifecycle(false)

                // Until the Plus flow first emits, the user counts as Plus, so an export chosen in
                // that window navigates straight to the download.
                val isPlusUser by plusRepository.unlockedFeatures
                    .map { it.isPlusUnlocked() }
                    .collectAsStateWithLifecycle(initialValue = true)

                // Count this route detail view
                LaunchedEffect(Unit) {
                    // Because it is keyed on Unit, this runs once per composition and not on
                    // recomposition, so each new view of the fragment counts again.
                    featureDiscoveryRepository.countRouteDetailView()
                }

                RoutePlanDetailScreen(
                    state = savedRide.value,
                    onBackClick = {
                        findNavController().navigateUp()
                    },
                    onEditClick = {
                        val argsToNav = RoutePlanDetailFragmentArgs(
                            routePlanId = args.routePlanId,
                            plannedRideId = args.plannedRideId,
                            isEditPreview = true,
                        )

                        viewModel.onEditClicked(argsToNav)
                        findNavController().navigateUp()
                    },
                    onShareClicked = {
                        viewModel.onShareClicked(
                            requireContext(),
                        )
                    },
                    onGpxExportClick = {
                        val routePlanId = args.routePlanId
                        val fragment = this@RoutePlanDetailFragment
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.gpx_export_title)
                            .setPositiveButton(
                                R.string.gpx_export_option_primary,
                                GpxExportDialogClickListener(isPlusUser, fragment, routePlanId, true),
                            )
                            .setNegativeButton(
                                R.string.gpx_export_option_secondary,
                                GpxExportDialogClickListener(isPlusUser, fragment, routePlanId, false),
                            )
                            .show()
                    },
                    onMapOptionClick = { options ->
                        viewModel.onMapOptionClick(
                            act = requireActivity(),
                            state = options,
                        )
                    },
                    onSavePlan = {
                        viewModel.onSaveRideClicked()
                    },
                    showGpxExportPopup = showDiscoveryPopup,
                    onExportClicked = {
                        viewModel.onGpxExportClicked(
                            requireContext(),
                        )
                    },
                    showRouteShareTooltip = showRouteShareTooltip,
                    onDismissRouteShareTooltip = { viewModel.onDismissRouteDetail() },
                )
            }
        }

        // One-off effects are collected in their own coroutine, apart from the state rendered by
        // Compose.
        repeatOnViewStarted {
            launch {
                viewModel.effect.collect {
                    when (it) {
                        RoutePlanDetailViewModel.Effect.NavigateBackToMain -> {
                            // This closes the detail first, then starts MainActivity on the
                            // planner's saved plans tab.
                            findNavController().navigateUp()

                            startActivity(
                                MainActivity.buildPlannerIntent(requireContext(), InnerTab.PLANS_SAVED),
                            )
                        }

                        is RoutePlanDetailViewModel.Effect.NavigateBackToRoutePlanner -> {
                            val nav = findNavController()
                            // The same controller pops this detail and then opens the route
                            // planner for the effect's id, with null and false as its other
                            // arguments.
                            nav.navigateUp()
                            nav.navigate(RoutePlanDetailFragmentDirections.openRoutePlanner(it.id, null, false))
                        }

                        is RoutePlanDetailViewModel.Effect.OpenNavigation -> {
                            // The effect's id is wrapped as PlanId.PlanV2 for the navigation
                            // destination.
                            findNavController().navigate(
                                RoutePlanDetailFragmentDirections.openNavigation(
                                    it.id.let { PlanId.PlanV2(it) },
                                ),
                            )
                        }

                        is RoutePlanDetailViewModel.Effect.ReallowNavigation -> {
                            // Unlike OpenNavigation, this effect already carries a PlanId, which
                            // is passed through unchanged.
                            findNavController().navigate(
                                RoutePlanDetailFragmentDirections.openReallowNavigation(it.planId),
                            )
                        }

                        RoutePlanDetailViewModel.Effect.CloseDialog -> {
                            findNavController().navigateUp()
                        }

                        is RoutePlanDetailViewModel.Effect.CreateShareIntent -> {
                            // The intent arrives ready-made in the effect and is started as is.
                            startActivity(it.intent)
                        }
                    }
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, so coming back from another activity records another
        // view.
        AnswersUtils.logScreenView(this)
    }

    /**
     * GpxExportDialogClickListener calls this when it may not open the export directly. It shows
     * the Plus banner for GPX export, whose tap is handled by RoutePlanDetailClickListener.
     */
    fun showGpxExportPopup() {
        val dropdownBanner = HeroUtils.createPlusDropdownBanner(
            requireContext(),
            R.string.bralafen_plus_banner_gpx_export,
            RoutePlanDetailClickListener(this),
        )
        // The banner is anchored under the fragment's root view with no horizontal offset and a
        // vertical offset of 8 converted by toPx.
        dropdownBanner.showAsDropDown(view, 0, requireContext().toPx(8))
        // This records that the banner was shown, and a tap on it is logged separately by the
        // click listener.
        AnswersUtils.logEvent(AnalyticsEvent.PlusAd.View(AnalyticsEvent.PlusAd.ContentId.RouteExport, screenId))
    }
}
