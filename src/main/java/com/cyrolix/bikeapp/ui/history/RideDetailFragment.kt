/*
 * Shows one recorded ride, chosen by the header id in the navigation arguments, as a Mapbox map
 * with heatmap and air-pollution layers, a preview list of the ride, switch buttons for how the
 * track is shown, and a Compose legend and map buttons. onAttach pulls dependencies from the
 * application component, onCreate builds the list adapter, and onCreateView looks up every view,
 * wires the map, listeners and collectors, and pushes the header id into the data view model. The
 * three view models are activity-scoped, so their state outlives this fragment's view and is
 * shared with other screens of the activity. `binding` exists only between onCreateView and
 * onDestroyView, so every callback that touches it must run inside that span. Share, export,
 * delete and open-details are entry points that navigate or show dialogs.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.core.utils.repeatOnViewCreated
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.databinding.FragmentRideDetailBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel
import com.cyrolix.bikeapp.ui.history.model.RideDetailsViewModel
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import com.cyrolix.bikeapp.ui.ride.choice.PreviewRecyclerView
import com.cyrolix.bikeapp.views.CheckableButtonGroup
import com.cyrolix.bikeapp.views.CheckableImageButton
import com.cyrolix.bikeapp.views.LoadingErrorView
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import androidx.navigation.NavHostController
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import timber.log.Timber

class RideDetailFragment : Fragment(), AnalyticsScreen {
    /**
     * Assigned at the end of the view lookup in onCreateView and set back to null in
     * onDestroyView; it is internal, so other classes of the module can reach the views through
     * it.
     */
    internal var _binding: FragmentRideDetailBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, for example
     * from a late dialog or coroutine callback.
     */
    private val binding get() = _binding!!
    /**
     * Created again for each view from the map's annotation plugin and dropped in onDestroyView,
     * so it never points at an older map.
     */
    private var symbolManager: PointAnnotationManager? = null
    /**
     * headerId selects the ride and is written into the data view model; postTrip only changes the
     * reported screen id.
     */
    val args: RideDetailFragmentArgs by navArgs()

    private var onUploadClick: (() -> Unit)? = null

    /**
     * This and the other lateinit dependencies are assigned in onAttach; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var getMapStyle: GetMapStyleUseCase

    /**
     * Read lazily by the socialViewModel and dataViewModel delegates on their first access, so
     * that access must come after onAttach has set it.
     */
    lateinit var factory: ViewModelFactory
    /**
     * Uses the default factory, unlike the two view models below; being activity-scoped, its state
     * such as currentItem survives leaving this screen.
     */
    val rideDetailsViewModel: RideDetailsViewModel by activityViewModels()

    internal val socialViewModel: RideSocialViewModel by activityViewModels { factory }

    val dataViewModel: RideDetailsDataViewModel by activityViewModels { factory }
    internal var postTripDialogShown = false

    /**
     * Converts 32 dp to pixels for each side; with a display density of 2.75 this gives 88.0 px on
     * every edge. Lazy because resources are only available once the fragment is attached.
     */
    private val mapInsets by lazy {
        val padding = 32 * resources.displayMetrics.density.toDouble()
        EdgeInsets(padding, padding, padding, padding)
    }
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var durationFormatter: DurationFormatter
    /**
     * Built in onCreate rather than onCreateView, so one adapter lives as long as the fragment and
     * is reattached to each new pager view.
     */
    lateinit var rideOverviewAdapter: RideOverviewAdapter

    // filters - switcher
    lateinit var planViewToggles: CheckableButtonGroup
    /**
     * Set back to false in every onViewCreated, so a recreated view starts from the unloaded
     * state.
     */
    var isPlanLoaded: Boolean = false

    var onLineClickListener: View.OnClickListener? = null
    // This build's RideDetailViewClickListener sets the data view model's view type.
    private val onSpeedClickListener = RideDetailViewClickListener(this, 4)
    /**
     * Each listener here is built once per fragment, with this fragment and its own integer, and
     * is reused when the view is recreated; the switch buttons reach them through lambdas in
     * onCreateView.
     */
    private val onStressClickListener = RideDetailViewClickListener(this, 5)
    private val onSurfaceClickListener = RideDetailViewClickListener(this, 6)
    private val onSlopeClickListener = RideDetailViewClickListener(this, 7)
    private val onPollutionClickListener = RideDetailViewClickListener(this, 0)

    lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository

    /**
     * The value is reported through AnswersUtils.logScreenView in onResume; postTrip true gives
     * "PostTrip", otherwise "RideDetail".
     */
    override val screenId: String get() {
        return if (args.postTrip) "PostTrip" else "RideDetail"
    }

    /**
     * Must run before onCreate, which builds the adapter from the two formatters set here. The
     * provider results are cast, so a provider returning another type fails here with
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().application as BikeApp
        val component = app.component
        getMapStyle = component.getMapStyleUseCase()
        factory = component.viewModelFactory()
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
        featureDiscoveryRepository = component.featureDiscoveryRepository()
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives this fragment as well as both formatters.
        rideOverviewAdapter =
            RideOverviewAdapter(distanceFormatter, durationFormatter, this)
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the layout params declared on the XML
     * root are not applied. Every view is then looked up by id; the first missing one stops the
     * binding and fails with that id's resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_ride_detail, null, false)
        // id of the view being looked up, reported when it is missing
        var missingId = 0
        // The labelled run block returns null at the first lookup that fails, and missingId still
        // holds that lookup's id. Several lookups discard their result and only prove that the
        // view exists.
        val newBinding = run bind@{
            missingId = R.id.button_more
            val buttonMore = ViewBindings.findChildViewById<ImageView>(rootView, R.id.button_more) ?: return@bind null
            missingId = R.id.button_up
            val buttonUp = ViewBindings.findChildViewById<ImageView>(rootView, R.id.button_up) ?: return@bind null
            missingId = R.id.competition_layout
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.competition_layout) ?: return@bind null
            missingId = R.id.competition_progress_wheel
            val competitionProgressWheel =
                ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.competition_progress_wheel) ?: return@bind null
            missingId = R.id.competition_recycler
            val competitionRecycler =
                ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.competition_recycler) ?: return@bind null
            missingId = R.id.group_content
            val groupContent = ViewBindings.findChildViewById<Group>(rootView, R.id.group_content) ?: return@bind null
            missingId = R.id.guideline_switcherEnd
            ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline_switcherEnd) ?: return@bind null
            missingId = R.id.guideline_switcherStart
            ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline_switcherStart) ?: return@bind null
            missingId = R.id.ib_maximizableMode
            val ibMaximizableMode =
                ViewBindings.findChildViewById<ImageView>(rootView, R.id.ib_maximizableMode) ?: return@bind null
            missingId = R.id.iv_selectedStyle
            val ivSelectedStyle = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_selectedStyle) ?: return@bind null
            missingId = R.id.iv_selectedStyleChevron
            val ivSelectedStyleChevron =
                ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_selectedStyleChevron) ?: return@bind null
            missingId = R.id.iv_switchDefault
            val ivSwitchDefault =
                ViewBindings.findChildViewById<CheckableImageButton>(rootView, R.id.iv_switchDefault) ?: return@bind null
            missingId = R.id.iv_switchPollution
            val ivSwitchPollution =
                ViewBindings.findChildViewById<CheckableImageButton>(rootView, R.id.iv_switchPollution) ?: return@bind null
            missingId = R.id.iv_switchSpeed
            val ivSwitchSpeed =
                ViewBindings.findChildViewById<CheckableImageButton>(rootView, R.id.iv_switchSpeed) ?: return@bind null
            missingId = R.id.iv_switchSteepness
            val ivSwitchSteepness =
                ViewBindings.findChildViewById<CheckableImageButton>(rootView, R.id.iv_switchSteepness) ?: return@bind null
            missingId = R.id.iv_switchSurface
            val ivSwitchSurface =
                ViewBindings.findChildViewById<CheckableImageButton>(rootView, R.id.iv_switchSurface) ?: return@bind null
            missingId = R.id.iv_switchTraffic
            val ivSwitchTraffic =
                ViewBindings.findChildViewById<CheckableImageButton>(rootView, R.id.iv_switchTraffic) ?: return@bind null
            missingId = R.id.legend_compose
            val legendCompose = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.legend_compose) ?: return@bind null
            missingId = R.id.loading_view
            val loadingView = ViewBindings.findChildViewById<LoadingErrorView>(rootView, R.id.loading_view) ?: return@bind null
            // The root must be a ConstraintLayout; it is passed to the binding twice, once as the
            // root and once as the main layout.
            val layout = rootView as ConstraintLayout
            missingId = R.id.map_buttons
            val mapButtons = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.map_buttons) ?: return@bind null
            missingId = R.id.map_view
            val mapView = ViewBindings.findChildViewById<MapView>(rootView, R.id.map_view) ?: return@bind null
            missingId = R.id.plan_view_switcher_extension
            val planViewSwitcherExtension =
                ViewBindings.findChildViewById<Group>(rootView, R.id.plan_view_switcher_extension) ?: return@bind null
            missingId = R.id.plan_view_switcher_simple
            val planViewSwitcherSimple =
                ViewBindings.findChildViewById<Group>(rootView, R.id.plan_view_switcher_simple) ?: return@bind null
            missingId = R.id.space_preview
            val spacePreview = ViewBindings.findChildViewById<Space>(rootView, R.id.space_preview) ?: return@bind null
            missingId = R.id.space_switcher
            ViewBindings.findChildViewById<Space>(rootView, R.id.space_switcher) ?: return@bind null
            missingId = R.id.space_switcherEnd
            ViewBindings.findChildViewById<Space>(rootView, R.id.space_switcherEnd) ?: return@bind null
            missingId = R.id.space_switcherStart
            ViewBindings.findChildViewById<Space>(rootView, R.id.space_switcherStart) ?: return@bind null
            missingId = R.id.space_topBar
            ViewBindings.findChildViewById<Space>(rootView, R.id.space_topBar) ?: return@bind null
            missingId = R.id.space_topBarMargin
            ViewBindings.findChildViewById<Space>(rootView, R.id.space_topBarMargin) ?: return@bind null
            missingId = R.id.switcherBackground
            val switcherBackground = ViewBindings.findChildViewById<View>(rootView, R.id.switcherBackground) ?: return@bind null
            missingId = R.id.toggle_selectedStyle
            val toggleSelectedStyle =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.toggle_selectedStyle) ?: return@bind null
            missingId = R.id.topBar
            val topBar = ViewBindings.findChildViewById<View>(rootView, R.id.topBar) ?: return@bind null
            missingId = R.id.track_pager
            val trackPager = ViewBindings.findChildViewById<PreviewRecyclerView>(rootView, R.id.track_pager) ?: return@bind null
            // The arguments are positional and must match the binding constructor's parameter
            // order; swapping two views of the same type would still compile.
            FragmentRideDetailBinding(
                layout, buttonMore, buttonUp, competitionProgressWheel, competitionRecycler, groupContent,
                ibMaximizableMode, ivSelectedStyle, ivSelectedStyleChevron, ivSwitchDefault, ivSwitchPollution,
                ivSwitchSpeed, ivSwitchSteepness, ivSwitchSurface, ivSwitchTraffic, legendCompose, loadingView,
                layout, mapButtons, mapView, planViewSwitcherExtension, planViewSwitcherSimple, spacePreview,
                switcherBackground, toggleSelectedStyle, topBar, trackPager,
            )
        }
        // Only reached after a failed lookup, and getResourceName turns missingId into the
        // readable resource name of the view that was absent.
        _binding = newBinding
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        // Set map from mapbox.
        symbolManager = binding.mapView.annotations.createPointAnnotationManager()
        // Lets point icons draw even where they overlap other symbols instead of being hidden.
        symbolManager?.iconAllowOverlap = true

        // Attach map click listeners
        binding.mapView.mapboxMap.addOnMapClickListener {
            // A tap on the map toggles the maximized map (RideDetailsViewModel of this build).
            rideDetailsViewModel.toggleMaximizationMode(null)
            // Returning true marks the tap as handled by this listener.
            true
        }
        repeatOnViewCreated {
            // first() takes one style value and stops collecting, so a later emission of mapStyle
            // is not loaded unless this block runs again.
            val style = getMapStyle.mapStyle.first().uri
            binding.mapView.mapboxMap.loadStyle(style)
        }
        // reposition logo
        binding.mapView.logo.position = Gravity.START or Gravity.BOTTOM
        // Logo and attribution share the bottom-start corner, leaving the top-end corner to the
        // compass.
        binding.mapView.attribution.position = Gravity.START or Gravity.BOTTOM

        binding.mapView.compass.position = Gravity.TOP or Gravity.END
        // The scale bar stays hidden on this screen.
        binding.mapView.scalebar.enabled = false

        // Add heatmap and air pollution layers
        UnifiedHeatmapLayer.addHeatmaps(binding.mapView)
        AirPollutionLayer.addAirPollution(binding.mapView)

        // Only size changes reset the position: moving the view without resizing it changes
        // nothing. Going from 1080×600 to 2000×400 differs in both width and height and scrolls
        // back, and so does the first layout, whose old bounds are all zero.
        binding.trackPager.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val recyclerView = v as PreviewRecyclerView
            val width = right - left
            val height = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            if (width != oldWidth || height != oldHeight) {
                // Uses the same position the pager is given at start below.
                recyclerView.scrollToPosition(2)
            }
        }

        binding.trackPager.adapter = rideOverviewAdapter
        // Each position the preview list reports is stored on the activity-scoped view model, so
        // it remains readable after this view is gone.
        binding.trackPager.listeners.add { position ->
            rideDetailsViewModel.currentItem = position
        }

        (binding.trackPager.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // Start position of the preview list; the layout listener above returns to it after a
        // resize.
        binding.trackPager.scrollToPosition(2)

        // Content starts hidden and the loading view shown; the record collector later makes it
        // visible again.
        onProgressStart()
        // Get record from data
        val recordId = args.headerId

        // The data view model is activity-scoped, so a header id from an earlier ride stays in
        // place until it is overwritten here.
        dataViewModel.headerId.value = recordId
        // Only the false value acts: the progress is hidden and the list shown, but a later true
        // never reverses it.
        // The record, the view type and the style panel reach the screen through the collector.
        repeatOnViewStarted { dataViewModel.recordView.collect(RideDetailFragmentCollector(this@RideDetailFragment, 0)) }
        // Receives the current view type whenever dataViewModel.viewType emits.
        repeatOnViewStarted { dataViewModel.viewType.collect(RideDetailFragmentCollector(this@RideDetailFragment, 3)) }
        repeatOnViewStarted {
            // combine emits nothing until both flows have produced a value, then emits a new
            // (panel exposed, record) pair each time either flow changes.
            rideDetailsViewModel.isStylePanelExposed.combine(dataViewModel.recordView, ::Pair)
                .collect(RideDetailFragmentCollector(this@RideDetailFragment, 6))
        }
        // The ride's fun fact pops up (FunFactDialog) unless a post-trip survey is asked first.
        repeatOnViewStarted {
            // Like the pair above, a new wrapper is built each time the fun fact or the survey
            // request changes, but only after both have emitted once.
            dataViewModel.funFactPopup.combine(dataViewModel.surveyRequested) { funFact, survey -> FunFactWrapperPairFactory(funFact, survey) }
                .collect(RideDetailFragmentCollector(this@RideDetailFragment, 5))
        }

        // observe comments
        socialViewModel.comments.observe(viewLifecycleOwner) { comments ->
            rideOverviewAdapter.trackComments = comments
            // Comments and reactions both refresh only adapter position 1, so that position is
            // expected to show them.
            rideOverviewAdapter.notifyItemChanged(1)
        }
        socialViewModel.reactions.observe(viewLifecycleOwner) { reactions ->
            rideOverviewAdapter.trackReactions = reactions
            rideOverviewAdapter.notifyItemChanged(1)
        }

        // The flag decides whether the pollution switch joins the toggle group: six buttons when
        // it is on, five when it is off.
        val shownFlavorFeatures = if (UcFeatureFlags.airPollution) {
            setOf(
                binding.ivSwitchDefault as CheckableImageButton,
                binding.ivSwitchSpeed as CheckableImageButton,
                binding.ivSwitchTraffic as CheckableImageButton,
                binding.ivSwitchSurface as CheckableImageButton,
                binding.ivSwitchSteepness as CheckableImageButton,
                binding.ivSwitchPollution as CheckableImageButton,
            )
        } else {
            setOf(
                binding.ivSwitchDefault as CheckableImageButton,
                binding.ivSwitchSpeed as CheckableImageButton,
                binding.ivSwitchTraffic as CheckableImageButton,
                binding.ivSwitchSurface as CheckableImageButton,
                binding.ivSwitchSteepness as CheckableImageButton,
            )
        }
        // setOf keeps insertion order, so the group receives default, speed, traffic, surface,
        // steepness and then, if present, pollution. A new group is built for each view.
        planViewToggles = CheckableButtonGroup(*shownFlavorFeatures.toTypedArray())
        // Clicking the layout flips the switcher; collector 6 applies it with the record's plan,
        // raw data and pollution state.
        binding.toggleSelectedStyle.setOnClickListener(RideDetailViewClickListener(this, 2))
        // The default switch gets a new listener instance each time the view is built, while the
        // other switches go through the fragment-level fields.
        binding.ivSwitchDefault.setOnClickListener(RideDetailViewClickListener(this, 3))
        binding.ivSwitchSpeed.setOnClickListener { onSpeedClickListener.onClick(it) }
        binding.ivSwitchTraffic.setOnClickListener { onStressClickListener.onClick(it) }
        binding.ivSwitchSurface.setOnClickListener { onSurfaceClickListener.onClick(it) }
        binding.ivSwitchSteepness.setOnClickListener { onSlopeClickListener.onClick(it) }
        binding.ivSwitchPollution.setOnClickListener { onPollutionClickListener.onClick(it) }
        // The composition is disposed when the view's lifecycle is destroyed, so the Compose
        // content does not outlive the view released in onDestroyView.
        binding.legendCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        binding.legendCompose.setContent {
            // The legend reads the activity-scoped data view model directly rather than values
            // passed from this fragment.
            RideDetailLegend(dataViewModel)
        }
        binding.mapButtons.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        binding.mapButtons.setContent {
            RideDetailMapButtons(rideDetailsViewModel)
        }
        // The up button gets its own listener instance built with its own integer.
        binding.buttonUp.setOnClickListener(RideDetailViewClickListener(this, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main layout gets status-bar padding so its top content sits below the status bar,
        // while the preview list below gets a navigation-bar margin.
        binding.mainLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.trackPager.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        // Reset on each view creation so a previous view's plan state does not leak into the new
        // one until the record emits.
        isPlanLoaded = false
        // The maximize button starts hidden on every new view.
        binding.ibMaximizableMode.visibility = View.GONE
        // The button shows in the maximized mode only; it leaves that mode.
        binding.ibMaximizableMode.setOnClickListener(RideDetailViewClickListener(this, 8))
    }

    /**
     * Derives every visibility from four flags. For example (true, true, false, true) shows the
     * simple switcher and the legend but hides the extension and the pollution switch, because
     * both of those need raw mode. The chevron points up whenever the switcher is open.
     */
    fun setSwitcherVisibility(isVisibleInWholeScope: Boolean, isPlanMode: Boolean, isRawMode: Boolean, isAirPollution: Boolean) {
        binding.planViewSwitcherSimple.setVisibility(
            if (isVisibleInWholeScope && (isPlanMode || isRawMode)) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        binding.legendCompose.setVisibility(
            if (isVisibleInWholeScope && (isPlanMode || isRawMode)) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        // Because isRawMode must already hold, this condition reduces to isVisibleInWholeScope &&
        // isRawMode.
        binding.planViewSwitcherExtension.setVisibility(if (isVisibleInWholeScope && (isPlanMode || isRawMode) && isRawMode) View.VISIBLE else View.GONE)
        binding.ivSwitchPollution.setVisibility(
            if (UcFeatureFlags.airPollution && isVisibleInWholeScope && (isPlanMode || isRawMode) && isRawMode && isAirPollution) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        // Set from isVisibleInWholeScope alone, whatever the mode flags say.
        binding.ivSelectedStyleChevron.setImageResource(if (isVisibleInWholeScope) R.drawable.chevron_up else R.drawable.chevron_down)
    }

    fun onProgressStart() {
        // INVISIBLE keeps the content's layout space, so the screen does not jump when it is shown
        // again; the maximize button uses GONE instead.
        binding.groupContent.setVisibility(View.INVISIBLE)
        binding.loadingView.showLoading()
        binding.ibMaximizableMode.setVisibility(View.GONE)
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen each time the fragment resumes, with the id from screenId.
        AnswersUtils.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        Timber.v("onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.v("onStop")
    }

    /**
     * Share is offered only when the data view model reports exportable locations; otherwise it
     * shows a short general error snackbar and logs a warning.
     */
    fun doShare() {
        if (dataViewModel.hasExportableLocations) {
            (findNavController() as NavHostController).safeNavigateFrom(
                R.id.rideDetailFragment,
                RideDetailFragmentDirections.showRideShareFragment(args.headerId))
        } else {
            // Needs the view to exist, since binding throws once onDestroyView has run.
            val messages = binding.mainLayout as ConstraintLayout
            Snackbar.make(messages, messages.context.resources.getText(R.string.error_general), Snackbar.LENGTH_SHORT).show()
            Timber.w("Record in data model not loaded")
        }
    }

    fun doExport() {
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackedRideGpxExport"))
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            try {
                val intent: Intent = dataViewModel.createGpxShareIntent()
                // The chooser is created with a null title.
                startActivity(Intent.createChooser(intent, null))
            } catch (e: Exception) {
                // Rethrowing cancellation keeps a cancelled export from showing the error snackbar
                // and from touching binding after the view is gone.
                if (e is CancellationException) throw e
                val messages = binding.mainLayout as ConstraintLayout
                Snackbar.make(messages, messages.context.resources.getText(R.string.error_general), Snackbar.LENGTH_SHORT).show()
                Timber.e(e, "Error during sharing record")
            }
        }
    }

    override fun onDestroyView() {
        // Clearing both references lets the views and the map be released while the fragment
        // itself may remain on the back stack.
        super.onDestroyView()
        _binding = null
        symbolManager = null
    }

    /**
     * Goes through safeNavigateFrom with this screen's destination id and opens the details screen
     * for the given id.
     */
    fun openDetails(id: Long) {
        (findNavController() as NavHostController).safeNavigateFrom(
            R.id.rideDetailFragment,
            RideDetailFragmentDirections.openRideDetailsFragment(id))
    }

    fun showDelete(isOnlyRecords: Boolean) {
        // The when covers both Boolean values, so title is always assigned: false picks rec_delete
        // and true picks rec_delete_generic.
        val title = when (isOnlyRecords) {
            false -> R.string.rec_delete
            true -> R.string.rec_delete_generic
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setPositiveButton(R.string.delete) { _, _ ->
                Timber.v("Delete record button hit")
                dataViewModel.delete()
                // navigateUp is called right after delete() returns, without waiting for any later
                // result of the deletion.
                findNavController().navigateUp()
            }.setNegativeButton(R.string.cancel) { _, _ ->
            }.show()
    }
}
