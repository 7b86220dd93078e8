/*
 * Shows the route planner's map, where a tap or long-press opens a dialog to pin that point as
 * origin, destination or waypoint, and the current plan is drawn over heatmap and air pollution
 * layers. Fused location updates and the shared planner view model's user location both feed one
 * manual location provider that the map's location component draws, and each fused fix is also
 * saved to location preferences. Plan and location flows drive redraws and set whether the plan
 * needs the current location. When it does and fine-location permission is granted, the fragment
 * starts updates and centers the camera once after a device settings check; while permission is
 * missing, a banner is shown instead. Every dependency is assigned by hand in onAttach, so nothing
 * may touch it earlier.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.core.utils.registerForFineLocationResult
import com.cyrolix.bikeapp.core.utils.repeatOnViewCreated
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.core.utils.showPermissionDeniedSnackbar
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import com.cyrolix.bikeapp.databinding.FragmentPlannerMapBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.distanceUnitBlocking
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragmentArgs
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.history.model.toGeoJson
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapButton
import com.cyrolix.bikeapp.ui.map.createCenteringRequest
import com.cyrolix.bikeapp.ui.map.enableStatusBarAppearanceForMapTheme
import com.cyrolix.bikeapp.ui.map.enableStyled
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.PlannerLayer
import com.cyrolix.bikeapp.ui.map.feature.onStyleLoaded
import com.cyrolix.bikeapp.ui.map.feature.show
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import com.cyrolix.bikeapp.location.toMapboxPoint
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog
import com.cyrolix.bikeapp.ui.user.trips.SimpleBinder
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent
import timber.log.Timber

/**
 * Also serves as the nested tabs' search listener, so the search action and the hidden search
 * button both end up in onSearchRouteClick.
 */
class PlannerMapFragment :
    Fragment(),
    NestedTabsListeners.ActionSearchRouteListener {

    /**
     * Although annotated for injection, these lateinit fields are assigned by hand in onAttach
     * from the application component, so reading any of them before onAttach throws.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var getMapStyle: GetMapStyleUseCase

    @Inject
    lateinit var getGlobalHeatmap: GetGlobalHeatmapUseCase

    @Inject
    lateinit var getPersonalHeatmap: GetPersonalHeatmapUseCase

    @Inject
    lateinit var getAirPollutionHour: GetAirPollutionHourUseCase

    @Inject
    lateinit var locationPreferences: LocationPreferences

    @Inject
    lateinit var uiDataStore: UiDataStore

    /**
     * Scoped to the activity, so the same planner view model instance is shared with other
     * fragments there; the factory is read on first access, which comes after onAttach.
     */
    private val plannerViewModel by activityViewModels<PlannerViewModel> { factory }

    private lateinit var settingsClient: SettingsClient
    private lateinit var locationClient: FusedLocationProviderClient
    /**
     * Set once the permission launcher has been used, from the location button or its result
     * callback; updateCurrentLocationProblem needs it because a missing rationale means "never
     * asked" before a request and "permanently denied" after one.
     */
    private var currentLocationPermissionRequestStarted: Boolean = false
    /**
     * One-shot guard for the lifetime of this fragment instance: automatic location display and
     * centering for a plan that needs the current location starts at most once.
     */
    private var currentLocationResolutionStarted: Boolean = false
    /**
     * Copy of the latest planSpec.requiresCurrentLocation; stays false until the first plan
     * emission.
     */
    private var currentLocationRequiredByPlan: Boolean = false
    private var currentLocationPermissionPromptDisplayed: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * including in callbacks that fire late.
     */
    private var _binding: FragmentPlannerMapBinding? = null
    private val binding get() = _binding!!

    /**
     * Fed from three places: the fused callback, the view model's userLocation flow and the stored
     * last location in displayLocation, so whichever writes last wins.
     */
    private val locationProvider = ManualLocationProvider()

    /**
     * Created in onViewCreated and cleared in onDestroyView; the null-safe calls below skip
     * drawing when no view exists.
     */
    private var plannerLayer: PlannerLayer? = null

    /**
     * One instance per fragment, because onStop must pass the same callback to
     * removeLocationUpdates that displayLocation registered.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Lazy because resources need an attached context; EdgeInsets takes top, left, bottom, right,
     * so vertical padding is used for top and bottom and horizontal for the sides.
     */
    private val mapInset by lazy {
        EdgeInsets(
            resources.getDimension(R.dimen.default_map_padding_vertical).toDouble(),
            resources.getDimension(R.dimen.default_map_padding_horizontal).toDouble(),
            resources.getDimension(R.dimen.default_map_padding_vertical).toDouble(),
            resources.getDimension(R.dimen.default_map_padding_horizontal).toDouble()
        )
    }

    /**
     * Registered at construction, as the Activity Result API requires; only RESULT_OK retries
     * centering, and a cancelled settings dialog does nothing.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> centerCameraWithSettings()
        }
    }

    /**
     * Marks the request as started so the banner can later tell permanent denial apart; on denial
     * the banner is refreshed with the current plan requirement and a snackbar explains why
     * location is needed.
     */
    private val centerCameraToLocationLauncher = this.registerForFineLocationResult() { granted ->
        currentLocationPermissionRequestStarted = true
        if (granted) {
            displayLocation()
            centerCameraWithSettings()
        } else {
            updateCurrentLocationProblem(currentLocationRequiredByPlan)
            showPermissionDeniedSnackbar(binding.root, R.string.warn_no_gps_planner)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider results are cast to their concrete types; a component that returns another
        // type fails here with ClassCastException.
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        getMapStyle = component.getMapStyleUseCase()
        getGlobalHeatmap = component.getGlobalHeatmapUseCaseProvider.get() as GetGlobalHeatmapUseCase
        getPersonalHeatmap = component.getPersonalHeatmapUseCaseProvider.get() as GetPersonalHeatmapUseCase
        getAirPollutionHour = component.getAirPollutionHourUseCaseProvider.get() as GetAirPollutionHourUseCase
        locationPreferences = component.provideLocationPreferencesProvider.get() as LocationPreferences
        uiDataStore = component.uiDataStoreProvider.get() as UiDataStore
        settingsClient = LocationServices.getSettingsClient(context)
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        // Created here rather than at construction so it can be reused across view recreations and
        // removed by identity in onStop.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a last location is ignored, leaving the previous marker and
                // stored location untouched.
                val location = result.lastLocation ?: return
                locationProvider.location = ManualLocationProvider.toMarkerEvent(location)
                locationPreferences.setLastSensorLocation(location.toSimpleLocation())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentPlannerMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Choices offered in the tap dialog; DESTINATION is dropped for round trips.
     */
    enum class Pin { ORIGIN, DESTINATION, WAYPOINT }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        plannerLayer = PlannerLayer(requireContext())

        val mapboxMap = binding.mapView.getMapboxMap()

        // Tap and long-press share one handler, so both open the same pin dialog.
        mapboxMap.addOnMapClickListener(::onMapClick)
        mapboxMap.addOnMapLongClickListener(::onMapClick)

        // Base lift for logo and attribution above the bottom bar; the insets listener below adds
        // the system insets on top of it.
        val bottomPadding = resources.getDimension(R.dimen.bottom_bar_height_dodge)

        binding.mapView.logo.marginBottom = bottomPadding
        binding.mapView.attribution.marginBottom = bottomPadding

        // With pitch and rotation off, the map stays flat and gestures cannot tilt or turn it.
        binding.mapView.gestures.updateSettings {
            pitchEnabled = false
            rotateEnabled = false
        }

        binding.mapView.compass.position = Gravity.TOP or Gravity.START
        // Layers are registered on the map view here; their data is pushed later by the flows
        // below through getHeatmaps and getAirPollution, whose null results are skipped.
        UnifiedHeatmapLayer.addHeatmaps(binding.mapView)
        AirPollutionLayer.addAirPollution(binding.mapView)
        // The unit preference is read once here, so a later unit change only shows after the view
        // is recreated; the app's unit enum is mapped one-to-one onto the map library's own.
        binding.mapView.scalebar.updateSettings {
            position = Gravity.TOP or Gravity.END
            distanceUnits = when (uiDataStore.distanceUnitBlocking()) {
                DistanceUnits.METRIC -> com.mapbox.maps.plugin.DistanceUnits.METRIC
                DistanceUnits.IMPERIAL -> com.mapbox.maps.plugin.DistanceUnits.IMPERIAL
            }
            ratio = 0.3f
        }

        // Keeps map ornaments clear of system bars, display cutout and keyboard
        Insetter.builder()
            .setOnApplyInsetsListener { _, windowInsets, _ ->
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout() or
                        WindowInsetsCompat.Type.ime()
                )
                // Example: a 48 px bottom inset with a 56 px bottomPadding puts logo and
                // attribution 104 px above the bottom edge.
                binding.mapView.logo.updateSettings {
                    marginBottom = insets.bottom + bottomPadding
                }
                binding.mapView.attribution.updateSettings {
                    marginBottom = insets.bottom + bottomPadding
                }
                // Only the top inset applies here, because the scalebar sits at the top end
                // corner.
                binding.mapView.scalebar.updateSettings {
                    marginTop = insets.top.toFloat()
                }
            }
            .applyToView(binding.mapView)

        // Any relayout of the search area re-runs the banner check with the last known plan
        // requirement.
        binding.searchFabBox.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCurrentLocationProblem(currentLocationRequiredByPlan)
        }

        // Hidden here; its click still goes through the same route search navigation as the
        // listener.
        binding.buttonSearch.apply {
            isVisible = false
            setOnClickListener { onSearchRouteClick() }
        }

        binding.mapButtons.apply {
            // Ties the composition to the view tree's lifecycle, so it is disposed with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FlavorTheme {
                    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                        // Opens the layer switcher with map object layers hidden, since the
                        // planner only offers base map, heatmap and pollution layers there.
                        MapButton(
                            R.drawable.layers_24,
                            stringResource(R.string.layers),
                            onClick = {
                                findNavController().navigate(
                                    R.id.openLayerSwitcher,
                                    bundleOf("showMapObjectLayers" to false),
                                )
                            },
                        )
                        Spacer(Modifier.height(8.dp))
                        // Without permission it marks the request as started before launching, so
                        // the banner's wording reflects a real request; with permission it goes
                        // straight to the settings check and centering.
                        MapButton(
                            R.drawable.location_black_24dp,
                            null,
                            onClick = {
                                if (ContextCompat.checkSelfPermission(
                                        requireContext(),
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    currentLocationPermissionRequestStarted = true
                                    centerCameraToLocationLauncher.launch()
                                } else {
                                    centerCameraWithSettings()
                                }
                            },
                        )
                    }
                }
            }
        }
        // Each emitted style reloads the map, and the planner layer is attached to the new style
        // in the load callback, since layers from the old style do not carry over.
        repeatOnViewCreated {
            getMapStyle.mapStyle.collect { mapStyle ->
                enableStatusBarAppearanceForMapTheme(mapStyle)
                binding.mapView.getMapboxMap().loadStyle(mapStyle.uri) { style ->
                    plannerLayer?.onStyleLoaded(style)
                }
            }
        }
        // The global heatmap counts as enabled whenever its flow emits a non-null value; the
        // personal heatmap is converted to GeoJSON, and null passes through as no data.
        repeatOnViewStarted {
            combine(getGlobalHeatmap(), getPersonalHeatmap(), ::Pair).collect { (globalHeatmapEnabled, personalHeatmap) ->
                UnifiedHeatmapLayer.getHeatmaps(binding.mapView)?.data(personalHeatmap?.toGeoJson(), globalHeatmapEnabled != null)
            }
        }
        // The emitted hour is matched against HourInDay values; an hour with no matching entry
        // passes null to the layer.
        repeatOnViewStarted {
            getAirPollutionHour.airPollutionHour.collect { hour ->
                AirPollutionLayer.getAirPollution(binding.mapView)?.data(HourInDay.entries.firstOrNull { it.value == hour })
            }
        }
        repeatOnViewStarted {
            launch {
                // A null user location clears the marker; otherwise only latitude and longitude
                // are kept.
                plannerViewModel.userLocation.collect { locationProvider.location = it?.let { MarkerEvent(it.lat, it.lon, null, null, null, null) } }
            }
            launch {
                // Every plan or user location change updates the requirement flag, may start the
                // one-time location resolution, refreshes the banner and redraws the plan padded
                // by mapInset.
                combine(plannerViewModel.planSpec, plannerViewModel.userLocation) { planSpec, userLocation ->
                    planSpec to userLocation
                }.collect { (planSpec, userLocation) ->
                    currentLocationRequiredByPlan = planSpec.requiresCurrentLocation
                    resolveCurrentLocationPlaceholderIfNeeded()
                    updateCurrentLocationProblem(currentLocationRequiredByPlan)
                    plannerLayer?.show(binding.mapView, planSpec, userLocation, mapInset)
                }
            }
        }
        binding.backToListButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Pushes the back button below the status bar; the search box below is lifted above the
        // navigation bar the same way.
        binding.backToListButton.applyInsetter {
            type(statusBars = true) {
                margin(top = true)
            }
        }
        binding.searchFabBox.applyInsetter {
            type(navigationBars = true) { margin(bottom = true) }
        }
    }

    /**
     * Restarts location updates that onStop removed, and re-checks the resolution and banner so a
     * permission granted while the fragment was stopped is picked up.
     */
    override fun onStart() {
        super.onStart()
        Timber.v("onStart")
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            displayLocation()
        }
        resolveCurrentLocationPlaceholderIfNeeded()
        updateCurrentLocationProblem(currentLocationRequiredByPlan)
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
    }

    /**
     * Pairs with requestLocationUpdates in displayLocation, so no fixes arrive while the fragment
     * is not visible.
     */
    override fun onStop() {
        super.onStop()
        locationClient.removeLocationUpdates(locationCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both lets the view and map be collected; any later binding access throws.
        plannerLayer = null
        _binding = null
    }

    /**
     * Returns true to consume the click only when the dialog is shown; a detached fragment returns
     * false and leaves the map's default handling.
     */
    private fun onMapClick(point: Point): Boolean {
        if (isAdded) {
            val title = getString(R.string.planner_add_point_dialog_title)
            // Example: on a round trip the list is [ORIGIN, WAYPOINT]; otherwise it has all three
            // pins in enum order.
            val pins = listOf(Pin.ORIGIN, if (plannerViewModel.isRoundTrip.value) null else Pin.DESTINATION, Pin.WAYPOINT)
                .filterNotNull()

            val dialog = ListSheetDialog<Pin>()
            // The chosen pin and the tapped point go to the view model as a pending pin, and rows
            // get no icon.
            dialog.binder = SimpleBinder(
                { null },
                { it.name(requireContext()) },
                { plannerViewModel.setPendingPin(point, it) },
                pins,
                title
            )
            dialog.show(parentFragmentManager, null)
            return true
        }
        return false
    }

    private fun Pin.name(context: Context): String {
        return when (this) {
            Pin.ORIGIN -> context.getString(R.string.origin)
            Pin.DESTINATION -> context.getString(R.string.destination)
            Pin.WAYPOINT -> context.getString(R.string.waypoint)
        }
    }

    /**
     * Navigates to the planner destination with fixed arguments built from PlannerFragmentArgs.
     */
    override fun onSearchRouteClick() {
        findNavController().navigate(
            R.id.action_planner,
            PlannerFragmentArgs(null, true).toBundle()
        )
    }

    /**
     * The lint warning is suppressed because every caller checks fine-location permission first;
     * calling again with the same callback replaces its earlier request rather than adding one.
     */
    @SuppressLint("MissingPermission")
    private fun displayLocation() {
        val lastLocation = locationPreferences.lastLocation
        // The stored location is only a seed so a marker shows at once; it never overwrites a fix
        // that is already present.
        if (locationProvider.location == null) {
            locationProvider.location = MarkerEvent(lastLocation.lat, lastLocation.lon, null, null, null, null)
        }
        binding.mapView.location.setLocationProvider(locationProvider)
        binding.mapView.location.enableStyled(requireContext(), false)
        // High-accuracy updates at a 10 s interval, delivered on the main looper so the callback
        // can touch the provider and preferences directly.
        locationClient.requestLocationUpdates(
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Returns silently without permission; runs in the view lifecycle scope, so the work is
     * cancelled when the view is destroyed.
     */
    @SuppressLint("MissingPermission")
    fun centerCameraWithSettings() {
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Throws when device location settings do not satisfy the centering request, which
                // skips the camera move and goes to the catch block.
                settingsClient.checkLocationSettings(createCenteringRequest()).await()
                // The try around it covers both the settings check and this lookup, which runs
                // in the same coroutine.
                run {
                    val lastLocation = locationClient.lastLocation.await()
                    // With no cached fused fix, the camera falls back to the stored location, and
                    // the provider and preferences stay as they are.
                    if (lastLocation == null) {
                        moveCamera(locationPreferences.lastLocation)
                    } else {
                        val latLonLocation = lastLocation.toSimpleLocation()
                        locationPreferences.setLastSensorLocation(latLonLocation)
                        locationProvider.location = ManualLocationProvider.toMarkerEvent(lastLocation)
                        moveCamera(latLonLocation)
                    }
                }
            } catch (e: Exception) {
                // A resolvable settings failure shows the system dialog; its RESULT_OK calls this
                // method again, so centering retries after the user turns location on.
                if (e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    locationSettingsLauncher.launch(IntentSenderRequest.Builder(e.resolution).build())
                } else {
                    Timber.w(e, "Location settings request failed")
                }
            }
        }
    }

    /**
     * Animated ease to zoom 14 on the given point, keeping the current bearing and pitch.
     */
    private fun moveCamera(latLonLocation: LatLonLocation) {
        binding.mapView.getMapboxMap().easeTo(
            CameraOptions.Builder()
                .center(latLonLocation.toMapboxPoint())
                .zoom(14.0)
                .build()
        )
    }

    /**
     * Runs only when the plan needs the current location, it has not run before and permission is
     * granted. Example: the first plan emission needing location with permission held starts
     * updates and centering; every later call returns early.
     */
    private fun resolveCurrentLocationPlaceholderIfNeeded() {
        if (!currentLocationRequiredByPlan ||
            currentLocationResolutionStarted ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        currentLocationResolutionStarted = true
        displayLocation()
        centerCameraWithSettings()
    }

    /**
     * A plan that does not need the current location never shows the banner, whatever the
     * permission state.
     */
    private fun updateCurrentLocationProblem(requiredByPlan: Boolean) {
        val hasFineLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val showProblem = requiredByPlan && !hasFineLocationPermission
        binding.locationProblemBanner.isVisible = showProblem
        if (showProblem) {
            // shouldShowRequestPermissionRationale is false both before any request and after a
            // permanent denial, so the started flag picks the permanent text only after a request
            // has been made.
            binding.locationProblemBanner.setText(
                if (currentLocationPermissionRequestStarted) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        R.string.location_permission_pernamently_denied_for_navigation
                    } else {
                        R.string.location_permission_soft_denied_for_navigation
                    }
                } else {
                    R.string.location_permission_soft_denied_for_navigation
                }
            )
        }
    }
}
