/*
 * Runs the main map screen. On view creation it builds a binding from the layout's required child
 * views. It then adds the heatmap, air-pollution, saved-places, offline-overlay and map-data
 * plugins to the MapView, creates one point annotation manager for the selected marker, and hosts
 * a Compose layer with search and layer-switcher buttons. Selection goes through the
 * activity-scoped SelectedPlaceViewModel: a picked or restored place and a panel state feed
 * observers that draw the marker, swap the home screen's bottom-sheet fragment and enable the back
 * callback while the state is not 0. Map-layer flows, debounced camera moves and rating dialogs
 * are collected by helper collectors while the view is started. All lateinit dependencies are
 * assigned in onAttach, before onCreate touches any view model or repository.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBindings
import androidx.window.layout.WindowMetricsCalculator
import com.cyrolix.bikeapp.ui.plus.collectPlusActivatedEvents
import com.cyrolix.bikeapp.purchase.toPlusPaywallPopupTriggerOrNull
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.registerForFineLocationResult
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.data.model.SegmentLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.DiscoveryTapTargetReactionTarget
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesViewModel
import com.cyrolix.bikeapp.ui.history.model.toGeoJson
import com.cyrolix.bikeapp.ui.main.HomeFragmentDirections
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.ActionSearchListener
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.location.toMapboxPoint
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.feature.OfflineMapOverlayLayer
import com.cyrolix.bikeapp.ui.map.feature.SavedPlacesLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer.Companion.addHeatmaps
import com.cyrolix.bikeapp.ui.main.explore.actions.SavePlaceFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackReportFragment
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.plus.promotion.AutomaticPromotionPresentationViewModel
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import com.cyrolix.bikeapp.ui.user.feedback.InAppRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.NegativeRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.RatingDialogData
import com.cyrolix.bikeapp.ui.user.toRatingPromptShowTrigger
import com.cyrolix.bikeapp.utils.FeatureDiscoveryUtils
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import dev.chrisbanes.insetter.Insetter
import com.cyrolix.bikeapp.manager.promotion.GetDynamicBannerUseCase
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The view model delegates read the lateinit factory lazily, so no view model may be touched
 * before onAttach has run.
 */
class ExploreFragment : Fragment(R.layout.fragment_explore), AnalyticsScreen, ActionSearchListener {

    override val screenId = "MainMap"

    /**
     * Set at the start of onViewCreated and cleared in onDestroyView. It is internal so that the
     * helper classes of this package can read the map view, and most of them check it for null
     * because they may run after the view is gone.
     */
    internal var _binding: RowRideItemBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime, so use it only from code that runs
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Shared with every fragment of the activity that asks for the same type, so the selected
     * place and panel state outlive this fragment's view.
     */
    private val selectedPlaceViewModel: SelectedPlaceViewModel by activityViewModels { factory }
    internal val mapLayerViewModel: MapLayerViewModel by viewModels { factory }
    private val badgesViewModel: BadgesViewModel by activityViewModels { factory }
    private val exploreViewModel: ExploreViewModel by viewModels { factory }

    private val automaticPromotionPresentationViewModel: AutomaticPromotionPresentationViewModel by activityViewModels {
        factory
    }

    /**
     * Set only in onCreate when the arguments carry a report id. Its observer is registered
     * against the view lifecycle in onViewCreated and removed in onStop.
     */
    private var reportCenterData: MutableLiveData<*>? = null
    /**
     * Main-looper handler for the delayed opening of a report. Its callbacks are cleared in both
     * onDestroyView and onDestroy, so no delayed open runs after teardown.
     */
    private val openLinkHandler = Handler(Looper.getMainLooper())

    /**
     * Created in onViewCreated and nulled in onDestroyView. displayMarker uses safe calls on it,
     * so no marker is drawn while it is null.
     */
    private var symbolManager: PointAnnotationManager? = null

    /** Marker of the selected place */
    private var selectedMarker: PointAnnotation? = null

    /**
     * Kept only so that onDestroyView can dismiss the overlay.
     */
    private var tapTargetView: TapTargetView? = null

    // Dependency injection
    lateinit var uiDataStore: UiDataStore
    lateinit var mapStyle: GetMapStyleUseCase
    lateinit var factory: AppSavedStateViewModelFactory
    lateinit var placeDao: PlaceDao_Impl
    lateinit var authProvider: AuthProvider
    lateinit var paywallRepository: PaywallRepository
    lateinit var loginReminderPreferences: LoginReminderPreferences
    lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository
    lateinit var billingPromotionManager: BillingPromotionManager
    lateinit var premiumRepository: UcappPremiumRepository
    lateinit var smartFeedbackDialogs: SmartFeedbackDialogs
    lateinit var plusRepository: PlusRepository
    lateinit var getDynamicBanner: GetDynamicBannerUseCase
    /**
     * Starts disabled. onViewCreated enables it while the panel state is not 0. Pressing back sets
     * the state to 0, which disables the callback again through that observer.
     */
    lateinit var onBackPressedCallback: OnBackPressedCallback
    lateinit var locationClient: FusedLocationProviderClient
    lateinit var settingsClient: SettingsClient
    lateinit var locationProvider: ManualLocationProvider
    lateinit var reportRepository: ReportRepository

    lateinit var currentLocationFlow: GetCurrentLocationFlowUseCase
    lateinit var locationPreferences: LocationPreferences

    /**
     * Every lateinit field is assigned here from the application's component. Each `as` cast
     * throws ClassCastException if a provider returns another type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().application as BikeApp
        val appComponent = app.component
        locationPreferences = appComponent.provideLocationPreferencesProvider.get() as LocationPreferences
        uiDataStore = appComponent.uiDataStoreProvider.get() as UiDataStore
        mapStyle = appComponent.getMapStyleUseCase()
        val userPreferences = appComponent.provideUserPreferencesProvider.get()
        reportRepository = appComponent.reportRepositoryProvider.get() as ReportRepository
        factory = appComponent.appSavedStateViewModelFactory()
        placeDao = (appComponent.provideAppDatabaseProvider.get() as AppDatabase).placeDao()
        authProvider = appComponent.provideAuthProvider.get() as AuthProvider
        paywallRepository = appComponent.paywallRepository()
        loginReminderPreferences =
            LoginReminderPreferences(appComponent.provideApplicationContextProvider.get() as Context)
        featureDiscoveryRepository = appComponent.featureDiscoveryRepository()
        premiumRepository = appComponent.ucappPremiumRepositoryProvider.get() as UcappPremiumRepository
        billingPromotionManager = appComponent.billingPromotionManagerProvider.get() as BillingPromotionManager
        smartFeedbackDialogs = appComponent.smartFeedbackDialogsProvider.get() as SmartFeedbackDialogs
        plusRepository = appComponent.plusRepositoryProvider.get() as PlusRepository
        getDynamicBanner = appComponent.getDynamicBannerUseCase()

        val unifiedConfigManager = appComponent.unifiedConfigManager()

        currentLocationFlow =
            GetCurrentLocationFlowUseCase(appComponent.provideApplicationContextProvider.get() as Context)
        // The attach context must be an Activity, otherwise this cast throws.
        locationClient = LocationServices.getFusedLocationProviderClient(context as Activity)
        settingsClient = LocationServices.getSettingsClient(context)

        locationProvider = ManualLocationProvider()

        // Constructed disabled (false), so back presses pass through until a place is selected.
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                selectedPlaceViewModel.setSelectedState(0)
            }
        }
    }

    /**
     * Returns the manager that holds this fragment's parent, and throws when the fragment has no
     * parent fragment.
     */
    val bottomSheetFragmentManager: FragmentManager
        get() = parentFragment?.parentFragmentManager
            ?: throw IllegalStateException("ExploreFragment not attached to parent fragment")

    /**
     * Requests a ReviewInfo first. Only when that succeeds does it log RatingPromptShow with the
     * fixed prompt name and the mapped trigger, mark the smart feedback as seen with false, and
     * launch the system review flow.
     */
    private suspend fun inAppRatingPrompt(data: InAppRatingDialogData) {
        try {
            val reviewManager = ReviewManagerFactory.create(requireContext())
            val reviewInfo = reviewManager.requestReview()

            val uiTrigger = data.trigger.toRatingPromptShowTrigger()
            val trigger = uiTrigger.propertyValue
            val prompt = "system_rating_dialog"
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "RatingPromptShow",
                    mapOf("prompt" to StringValue(prompt), "trigger" to StringValue(trigger)),
                ),
            )
            smartFeedbackDialogs.onSmartFeedbackSeen(false)
            reviewManager
                .launchReview(requireActivity(), reviewInfo)
        } catch (e: ReviewException) {
            // Review API failures are only logged as warnings, so the caller's collection loop
            // keeps running.
            Timber.w(e)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collecting coroutine still stops it instead of being
            // logged as a failure.
            throw e
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /** The system's in-app rating, or the app's own rating dialog for [data]. */
    internal suspend fun showRatingDialog(data: RatingDialogData) {
        // In-app data returns early through the suspending system prompt. The negative, positive
        // and pre-check types each map to a main-graph dialog action, and any other subtype shows
        // nothing.
        val action = when (data) {
            is InAppRatingDialogData -> return inAppRatingPrompt(data)
            is NegativeRatingDialogData -> MainGraphDirections.openFeedbackNegativeDialog(data)
            is PositiveRatingDialogData -> MainGraphDirections.openFeedbackPositiveDialog(data)
            is PreCheckRatingDialogData -> MainGraphDirections.openFeedbackPreCheckDialog(data)
            else -> return
        }
        findFullscreenNavController().navigate(action)
    }

    internal fun launchPlaceChooser(pickingDestination: String?) {
        // Passes false as the first argument and the optional query. The search button in the
        // Compose layer calls this with null.
        val action = MainGraphDirections.openPlaceChooser(false, query = pickingDestination)
        // Navigation is requested through safeNavigateFrom with homeFragment as the origin, like
        // the other dialogs opened from this screen.
        findFullscreenNavController().safeNavigateFrom(R.id.homeFragment, action)
    }

    /**
     * Registered in a field initializer so that it exists before the fragment is created, as the
     * Activity Result API requires. On a grant it reads the last known location, which can be
     * null, and then nothing moves.
     */
    val centerToUserLocationLauncher = this.registerForFineLocationResult() { granted ->
        if (granted) {
            locationClient.lastLocation.addOnSuccessListener { location ->
                location?.let { onCenterCameraLocation(it) }
            }
        }
    }
    /**
     * Same behaviour as centerToUserLocationLauncher, kept as a separate registration.
     */
    private val centerCameraToLocationLauncher = this.registerForFineLocationResult() { granted ->
        if (granted) {
            locationClient.lastLocation.addOnSuccessListener { location ->
                location?.let { onCenterCameraLocation(it) }
            }
        }
    }

    /**
     * Receives the result of the location-settings resolution dialog. Only RESULT_OK re-reads the
     * last location and recenters the map.
     */
    private val locationSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                locationClient.lastLocation.addOnSuccessListener { location ->
                    location?.let { onCenterCameraLocation(it) }
                }
            }
        }

    /**
     * Stores the location as the last sensor location, publishes it as a marker event on the
     * ManualLocationProvider, and then eases the camera onto it at zoom 15.
     */
    private fun onCenterCameraLocation(location: Location) {
        val simpleLocation = location.toSimpleLocation()
        locationPreferences.setLastSensorLocation(simpleLocation)
        // Push the new position to every location consumer of the map
        val event = ManualLocationProvider.toMarkerEvent(location)
        locationProvider.location = event
        (binding.twoLinePrimaryText as MapView).camera.easeTo(
            cameraOptions {
                center(simpleLocation.toMapboxPoint())
                zoom(15.0)
            },
        )
    }

    /**
     * The bottom margin is the bottom-bar dodge height plus the bottom inset. For example, 168 px
     * of dimension plus a 48 px navigation bar gives 216 px. The same margin goes to the logo, the
     * attribution (moved to bottom-start) and the scale bar.
     */
    fun applyMapInset(insets: Insets) {
        val bottomMargin = resources.getDimension(R.dimen.bottom_bar_height_dodge) + insets.bottom
        val mapView = binding.twoLinePrimaryText as MapView
        mapView.logo.updateSettings {
            marginBottom = bottomMargin
        }
        mapView.attribution.updateSettings {
            marginBottom = bottomMargin
            position = Gravity.BOTTOM or Gravity.START
        }
        mapView.scalebar.updateSettings {
            marginBottom = bottomMargin
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.v("onCreate %d", hashCode())

        // Restores the place and panel state only when the fragment is recreated, and before any
        // observer is attached in onViewCreated.
        savedInstanceState?.run {
            selectedPlaceViewModel.setSelectedPlace(
                BundleCompat.getParcelable(this, KEY_PLACE, RouteTarget::class.java),
            )
            selectedPlaceViewModel.setSelectedState(getInt(KEY_PANEL_STATUS, 0))
        }
        // A report id in the arguments loads that map object now and opens its detail dialog 2000
        // ms later, with the id passed as the type and no title or location.
        val reportId = arguments?.let { ExploreFragmentArgs.fromBundle(it).reportId }
        if (reportId != null) {
            reportCenterData = reportRepository.getMapObject(reportId)
            // openMapLayerObject drops the request when the fragment is not resumed at that
            // moment, so the delayed open is not retried.
            openLinkHandler.postDelayed({ openMapLayerObject(reportId, null, null) }, 2000)
        }
        // A place picked in the place chooser (the map's search) is shown on the map; the result
        // waits until this screen is started again.
        lifecycle.addObserver(ExploreFragmentLifecycleObserver(this, 0))
        // The delayed post is made in onCreate, possibly before any view exists. Clearing the
        // handler here covers a fragment that is destroyed without onDestroyView being called.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    openLinkHandler.removeCallbacksAndMessages(null)
                }
            },
        )
    }

    /**
     * Releases the annotation manager and marker together with the binding, so that a later view
     * does not reuse objects tied to the old MapView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        openLinkHandler.removeCallbacksAndMessages(null)

        symbolManager = null
        selectedMarker = null
        _binding = null

        // Any exception from dismiss is logged and not thrown, so the field is still cleared.
        tapTargetView?.run {
            try {
                dismiss(false)
            } catch (e: Exception) {
                Timber.e(Throwable("TapTarget dismiss error", e))
            }
        }
        tapTargetView = null
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, not only on the first one.
        AnswersUtils.logScreenView(this)
        // Acts on the pending arguments (a place to show, a query, the layer switcher)
        ExploreFragmentViewModelsDefault(this, 1).invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_PLACE, selectedPlaceViewModel.input.value)
        // The `!!` throws if panelState has never been given a value.
        outState.putInt(KEY_PANEL_STATUS, selectedPlaceViewModel.panelState.value!!)
    }

    override fun onStop() {
        super.onStop()
        // Stops the report marker observer. The observer is added again only when a new view is
        // created.
        reportCenterData?.removeObservers(viewLifecycleOwner)
    }

    /**
     * Builds the binding by hand. Each required child is looked up, and a missing one throws
     * NullPointerException naming its resource.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated %d", hashCode())

        val composeLayer = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_layer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_layer),
            )
        val root = view as ConstraintLayout
        val mapView = ViewBindings.findChildViewById<MapView>(view, R.id.mapView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.mapView),
            )
        val progressOverlay = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.progress_overlay)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress_overlay),
            )
        val mapDiscoveryHelper = ViewBindings.findChildViewById<View>(view, R.id.view_mapDiscoveryHelper)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_mapDiscoveryHelper),
            )
        // The rest of the fragment reads the map view as twoLinePrimaryText and the root layout as
        // timestamp, casting each time.
        _binding = RowRideItemBinding(root, composeLayer, root, mapView, progressOverlay, mapDiscoveryHelper)

        mapView.addHeatmaps()

        AirPollutionLayer.addAirPollution(mapView)

        // Custom plugins are registered under fixed string ids together with new layer instances.
        mapView.createPlugin(Plugin.Custom("saved-places-plugin", SavedPlacesLayer()))

        mapView.createPlugin(Plugin.Custom("offline-map-overlay-plugin", OfflineMapOverlayLayer()))

        // The style is loaded in a launched coroutine below, so the overlay is hidden again in
        // this same call, before that load finishes.
        progressOverlay.visibility = View.VISIBLE

        selectedPlaceViewModel.selectedPlace.observe(viewLifecycleOwner, ::displayPlace)

        selectedPlaceViewModel.panelState.observe(viewLifecycleOwner, ::showSelectionState)

        val map = mapView.mapboxMap

        applyMapInset(Insets.of(0, 0, 0, 0))

        // A tap on the map clears the selection. Returning false lets other map click listeners
        // still receive the tap.
        map.addOnMapClickListener { _ ->
            selectedPlaceViewModel.setSelectedState(0)
            false
        }

        // A long press only recenters the camera on the pressed point, and returning true consumes
        // the press.
        map.addOnMapLongClickListener { point ->
            (binding.twoLinePrimaryText as MapView).camera.easeTo(cameraOptions { center(point) })
            true
        }

        // Turns off the rotation fling and tilting.
        mapView.gestures.updateSettings {
            rotateDecelerationEnabled = false
            pitchEnabled = false
        }

        mapView.compass.position = Gravity.TOP or Gravity.RIGHT

        // Starts from the camera stored in the location preferences rather than from the user's
        // current position.
        map.setCamera(locationPreferences.lastMapLocation)

        // Overlap is allowed so that the selected marker stays visible when it collides with other
        // symbols.
        val pim = mapView.annotations.createPointAnnotationManager()
        pim.iconAllowOverlap = true

        symbolManager = pim

        // Loads the style from the first value of the style flow. The coroutine is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            (binding.twoLinePrimaryText as MapView).mapboxMap.loadStyle(mapStyle.mapStyle.first().uri)
        }

        progressOverlay.visibility = View.GONE

        // Every inset pass re-applies the system-bar insets as map ornament margins, replacing the
        // zero insets set above.
        Insetter.builder()
            .setOnApplyInsetsListener { _, insets, _ ->
                applyMapInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            }
            .applyToView(mapView)

        // Registered against the view lifecycle, so the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )

        // State 0 means nothing is selected, which is the state both the map click and the back
        // callback set.
        selectedPlaceViewModel.panelState.observe(viewLifecycleOwner) { selectionState ->
            onBackPressedCallback.isEnabled = selectionState != 0
        }

        mapView.createPlugin(Plugin.Custom("map-data-layer-plugin", MapDataLayer()))

        // Only a loaded WaypointLocation is drawn, fitted and animated; any other value is
        // ignored.
        reportCenterData?.observe(
            viewLifecycleOwner,
            Observer<Any?> { mapObject ->
                if (mapObject is WaypointLocation) {
                    displayMarker(mapObject, true, true)
                }
            },
        )

        // The composition is disposed with the view tree's lifecycle, so it is rebuilt for each
        // new view.
        composeLayer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeLayer.setContent {
            ExploreMapLayer(
                exploreViewModel = exploreViewModel,
                onSearchClick = { launchPlaceChooser(null) },
                // The switcher is a dialog of the main graph, opened over the home screen.
                onLayersClick = {
                    findFullscreenNavController().safeNavigateFrom(R.id.homeFragment, ExploreFragmentDirections.OpenLayerSwitcher())
                },
            )
        }

        // Local to this view creation. It keeps the automatic paywall from following a login
        // reminder shown in the same call.
        var shownAlreadyThisSession = false

        // Only anonymous users are reminded. The cast throws if the auth provider is not a
        // FirebaseAuthProvider.
        if (!(authProvider as FirebaseAuthProvider).isNonAnonymous) {
            val reminderPreferences = loginReminderPreferences.preferences
            val counter = reminderPreferences.getInt("TRACKING_COUNT", 0)
            // The interval defaults to 3. For example, a count of 3 with interval 3 resets the
            // count to 0 and shows the reminder, while a count of 2 shows nothing.
            if (counter >= reminderPreferences.getInt("TRACKING_INTERVAL", 3)) {
                reminderPreferences.edit().putInt("TRACKING_COUNT", 0).apply()
                shownAlreadyThisSession = true
                findFullscreenNavController().safeNavigateFrom(
                    R.id.homeFragment,
                    MainGraphDirections.showLoginReminderDialog())
            }
        }

        // The flag was set before this launch, so the paywall check reads the final value.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!shownAlreadyThisSession) {
                automaticPaywallPlacement()?.let {
                    openAutoRevenueCatPaywall(it)
                }
            }
        }

        val preferences = featureDiscoveryRepository.preferences
        val sharedPreferences = preferences.preferences
        val tapTargetSchedule = sharedPreferences.getLong("MAP_CLICK_TAP_TARGET_SCHEDULE_MS", 0)
        // Don't display the tap target if:
        //  - schedule not reached yet
        //  - zero -> map click target was disabled
        //  - discovery action successful already
        if (tapTargetSchedule <= System.currentTimeMillis() && tapTargetSchedule != 0L &&
            sharedPreferences.getInt("MAP_CLICK_COUNT", 0) == 0
        ) {
            // The schedule is cleared before showing, so the tap target appears at most once.
            sharedPreferences.edit().putLong("MAP_CLICK_TAP_TARGET_SCHEDULE_MS", 0).apply()

            // The target is placed relative to the whole window bounds, not the map view's own
            // bounds.
            val mapUiRect =
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(
                    requireActivity(),
                ).bounds

            // A square whose side is the radius dimension in px, centred at 60% of the width and
            // 55% of the height. For a 1080x2400 window and a side of 200, the centre is (648,
            // 1320) and the rectangle spans 548..748 by 1220..1420.
            val target =
                resources.getDimensionPixelSize(R.dimen.map_click_tap_target_radius).let { size ->
                    Rect(0, 0, size, size).apply {
                        offset(
                            (0.6 * mapUiRect.width()).toInt() - size / 2,
                            (0.55 * mapUiRect.height()).toInt() - size / 2,
                        )
                    }
                }

            val activity = requireActivity()
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent("DiscoveryTapTargetShow", mapOf("target" to StringValue("map_click"))),
            )
            val tapTarget = TapTarget.forBounds(
                target,
                activity.getString(R.string.feature_discovery_map_title),
                activity.getString(R.string.feature_discovery_map_description),
            )
                // TapTarget takes the radius in dp
                .targetRadius((target.width() / 2 / Resources.getSystem().displayMetrics.density).toInt())
                .outerCircleAlpha(0.9f)
                .titleTextSize(24)
                .textTypeface(ResourcesCompat.getFont(activity, R.font.prompt))
                .titleTextColor(R.color.primaryTextInverse)
                .descriptionTextColor(R.color.primaryTextInverse)
                .descriptionTextAlpha(1f)
                .transparentTarget(true)
                .tintTarget(false)
            // Keeps the shared default click behaviour, then logs the map-click reaction.
            val listener = object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    FeatureDiscoveryUtils.EmptyTapTargetListener.onTargetClick(view)
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "DiscoveryTapTargetReaction",
                            mapOf("target" to StringValue(DiscoveryTapTargetReactionTarget.MapClick.propertyValue)),
                        ),
                    )
                }
            }
            val shownTapTarget = TapTargetView.showFor(activity, tapTarget, listener)
            tapTargetView = shownTapTarget
            // Every touch on the overlay is forwarded to the map, so the map stays usable while
            // the target is shown. The map's dispatch result is returned as the handled flag.
            shownTapTarget.setOnTouchListener { _, event ->
                (binding.twoLinePrimaryText as MapView).dispatchTouchEvent(event)
            }
        }

        // Badge lists are passed on to the explore view model, which owns what the Compose layer
        // shows for them.
        badgesViewModel.badges.observe(viewLifecycleOwner) { badges ->
            exploreViewModel.onBadgesChanged(badges)
        }

        collectPlusActivatedEvents(premiumRepository)
        // Each rating dialog request is shown while the view is started. Collection pauses when
        // the view stops and restarts with it.
        repeatOnViewStarted {
            smartFeedbackDialogs.ratingDialogData.collect { data ->
                showRatingDialog(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Emits the camera centre only after one second without further camera changes, and
            // stops with the view.
            cameraIdle.collect(ExploreFragmentCollector(this@ExploreFragment, 0))
        }
        // The map layers' data reach their plugins; the promotion (2) and rating (3) branches are
        // not started here.
        repeatOnViewStarted {
            launch { mapLayerViewModel.survey.collect(ExploreFragmentCollector(this@ExploreFragment, 1)) }
            launch {
                // Pairs whether a global heatmap is present with the personal heatmap as GeoJSON,
                // which is null when there is none.
                combine(mapLayerViewModel.globalHeatmap, mapLayerViewModel.personalHeatmap) { global, personal ->
                    Pair(global != null, personal?.toGeoJson())
                }.collect(ExploreFragmentCollector(this@ExploreFragment, 4))
            }
            launch {
                // Hour values that match no HourInDay entry are dropped, not passed on as null.
                mapLayerViewModel.airPollution.mapNotNull { hour -> HourInDay.entries.firstOrNull { it.value == hour } }
                    .collect(ExploreFragmentCollector(this@ExploreFragment, 5))
            }
            launch { mapLayerViewModel.mapLayerDataUpdates.collect(ExploreFragmentCollector(this@ExploreFragment, 6)) }
            launch { mapLayerViewModel.bikeSharing.collect(ExploreFragmentCollector(this@ExploreFragment, 7)) }
            // Not wrapped in launch, because it is the last collection and may keep the block
            // suspended.
            mapLayerViewModel.offlineMapOverlay.collect(ExploreFragmentCollector(this@ExploreFragment, 8))
        }
    }

    /**
     * A null resource or data that is not a WaypointLocation removes the marker through
     * displayMarker's else branch.
     */
    private fun displayPlace(resource: Resource<*>?) {
        displayMarker(resource?.data as? WaypointLocation, true, true)
    }

    private fun showSelectionState(state: Int) {
        // Leaving the selection also removes the selected marker.
        if (state == 0) {
            displayMarker(null, false, false)
        }
        // The place menu sits in the home screen's bottom sheet while a place is selected, the
        // save form (state 2) or the report form (state 3) in its place.
        val manager = parentFragment?.parentFragmentManager ?: return
        val menu = manager.findFragmentById(R.id.bottom_sheet_container)
        // For example, a repeated state 1 while the menu is already a PlaceMenuFragment runs no
        // transaction, so the menu is not recreated. States 2 and 3 apply only while the menu is
        // showing.
        if (state == 1 && (menu == null || menu is FeedbackReportFragment || menu is SavePlaceFragment)) {
            manager.beginTransaction().replace(R.id.bottom_sheet_container, PlaceMenuFragment()).commit()
        } else if (state == 2 && menu is PlaceMenuFragment) {
            manager.beginTransaction().replace(R.id.bottom_sheet_container, SavePlaceFragment()).commit()
        } else if (state == 3 && menu is PlaceMenuFragment) {
            manager.beginTransaction().replace(R.id.bottom_sheet_container, FeedbackReportFragment()).commit()
        } else if (state == 0 && (menu is PlaceMenuFragment || menu is FeedbackReportFragment || menu is SavePlaceFragment)) {
            manager.beginTransaction().remove(menu).commit()
        }
    }

    /**
     * The periodic paywall the map pushes itself: none for users without paywall popups, else the
     * placement of the trigger the paywall repository hands out (recorded rides or planned routes),
     * or none while no trigger is due.
     */
    private suspend fun automaticPaywallPlacement(): PaywallPlacement? {
        // Reads the first value of the unlocked features. Users with hasNoPaywallPopup never get
        // an automatic paywall.
        if (plusRepository.unlockedFeatures.first().hasNoPaywallPopup) return null
        // A recorded-rides trigger maps to the ride-recorded placement, a planned-routes trigger
        // to the route-planned placement, and null means no paywall now.
        return when (paywallRepository.consumePaywallEligibility()) {
            PaywallRepository.Trigger.RecordedRides -> PaywallPlacement.PushMapRideRecorded
            PaywallRepository.Trigger.PlannedRoutes -> PaywallPlacement.PushMapRoutePlanned
            null -> null
        }
    }

    private suspend fun openAutoRevenueCatPaywall(placement: PaywallPlacement) {
        // Nothing happens for a placement the promotion manager reports as unavailable.
        if (billingPromotionManager.isPaywallAvailable(placement)) {
            // Suspends until the fragment is at least started, so logging and navigation never
            // happen while it is stopped.
            withStarted {
                // The popup event is logged only for placements that map to a popup trigger.
                // Navigation happens either way.
                placement.toPlusPaywallPopupTriggerOrNull()?.run {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusPaywallPopup",
                            mapOf("popupTrigger" to StringValue(propertyValue)),
                        ),
                    )
                }

                val controller = findFullscreenNavController()
                controller.navigate(
                    MainGraphDirections.openRevenueCatPaywall(
                        PaywallRequest.Standard(placement, true),
                    ),
                )
            }
        }
    }

    fun pickLocation(target: RouteTarget) {
        // Used for place-chooser results. It sets the place and then opens the panel in state 1.
        selectedPlaceViewModel.setSelectedPlace(target)
        selectedPlaceViewModel.setSelectedState(1)
    }

    private fun openMapLayerObject(
        type: String,
        title: String?,
        location: SimpleSerializableLocation?,
    ) {
        // Returns when the fragment is not resumed or its manager has saved state, where
        // navigating could fail.
        if (!isResumed || parentFragmentManager.isStateSaved) {
            return
        }
        val context = context ?: return
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Counts as online when the active network reports either a validated or an internet
        // capability. Having no active network, or no capabilities for it, counts as offline and
        // shows the no-connection snackbar.
        val isOnline = capabilities != null &&
            (
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                )
        if (isOnline) {
            findFullscreenNavController().safeNavigateFrom(
                R.id.homeFragment,
                HomeFragmentDirections.openMapObjectDetailDialog(type, title, location))
        } else {
            Snackbar.make(
                binding.timestamp as ConstraintLayout,
                R.string.no_connection,
                Snackbar.LENGTH_LONG,
            ).show()
        }
    }

    /** Convert a WaypointLocation to a map marker to display */
    private fun displayMarker(
        location: WaypointLocation?,
        fitScreen: Boolean,
        animate: Boolean,
    ) {
        // Both fitScreen and a location are needed to draw. Otherwise the else branch removes the
        // selected marker.
        if (fitScreen && location != null) {
            // Returns silently when the view, map or context is already gone, because this can be
            // called from late observers.
            val binding = _binding ?: return
            val map = (binding.twoLinePrimaryText as MapView).mapboxMap ?: return
            val context = context ?: return
            val point: Point
            // A PoiTarget uses its own marker id or MARKER_PIN. A Place uses MARKER_SELECTED when
            // placeType is at least 0 and MARKER_PIN when it is negative. A SegmentLocation uses
            // MARKER_PIN.
            val drawableIdentifier = if (location is PoiTarget) {
                point = location.toMapboxPoint()
                location.markerId ?: "MARKER_PIN"
            } else if (location is Place) {
                point = location.location.toMapboxPoint()
                if (location.placeType >= 0) "MARKER_SELECTED" else "MARKER_PIN"
            } else if (location is SegmentLocation) {
                point = location.toMapboxPoint()
                "MARKER_PIN"
            } else {
                // Other WaypointLocation types return here and leave any existing marker in place.
                return
            }

            // At most one marker exists: it is moved and re-iconed when present, otherwise created
            // and remembered.
            symbolManager?.apply {
                selectedMarker?.let { marker ->
                    marker.geometry = point
                    marker.iconImage = drawableIdentifier
                    update(marker)
                } ?: let {
                    selectedMarker = create(
                        PointAnnotationOptions()
                            .withPoint(point)
                            .withIconImage(drawableIdentifier),
                    )
                }
            }

            val camera = cameraOptions {
                center(point)
                // Zoom is only raised. For example, at zoom 12 it becomes 15, while at zoom 17 it
                // stays 17.
                if (map.cameraState.zoom < 15) {
                    zoom(15.0)
                }
                val viewSize = map.size
                // The point is anchored at half the width and 40% of the height. On a 1080x1800
                // map that is (540, 720).
                anchor(ScreenCoordinate(viewSize.width * 0.5, viewSize.height * 0.4))
            }
            if (animate) {
                (binding.twoLinePrimaryText as MapView).camera.easeTo(camera)
            } else {
                map.setCamera(camera)
            }
        } else {
            selectedMarker?.let { marker -> symbolManager?.delete(marker) }
            selectedMarker = null
        }
    }

    @OptIn(FlowPreview::class)
    private val cameraIdle = callbackFlow {
        val cancelable = (binding.twoLinePrimaryText as MapView).mapboxMap.subscribeCameraChanged { trySend(it.cameraState.center) }
        awaitClose { cancelable.cancel() }
    }.debounce(1.seconds)

    companion object {
        // Bundle keys for the selected place and the panel state written in onSaveInstanceState
        // and read back in onCreate.
        private const val KEY_PLACE = "com.cyrolix.bikeapp.ui.main.explore.ExploreFragment.PLACE"
        private const val KEY_PANEL_STATUS = "com.cyrolix.bikeapp.ui.main.explore.ExploreFragment.PANEL_STATUS"
    }
}
