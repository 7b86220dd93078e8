/*
 * Lets the user pick a place by moving a map under a fixed marker, then hands it back to a
 * result-listener fragment and leaves the place subgraph. onAttach injects dependencies and
 * creates the location clients. onCreateView composes PlaceMapScreenContent, which gathers map
 * style, heatmaps, air pollution hour, the live location and the view model's places into Compose
 * state and passes them with callbacks to PlaceMapScreen. Centering runs in a fixed order:
 * location settings check, then permission request, then reading the last location into
 * centerRequestFlow, which the screen uses and clears. Camera moves write `place`, and
 * requestPlace reads it when OK is pressed.
 */
package com.cyrolix.bikeapp.ui.places

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.MapButton
import com.cyrolix.bikeapp.ui.map.createCenteringRequest
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent
import timber.log.Timber
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.HybridScaffold
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.collections.immutable.ImmutableList
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import tech.bralafen.navigation.base.SimpleLocation

class PlaceMapFragment : Fragment(), AnalyticsScreen {

    @Inject
    lateinit var savedStateViewModelFactory: AppSavedStateViewModelFactory

    /**
     * The factory is read only when the view model is first accessed, so that must happen after
     * onAttach has injected it.
     */
    private val placeChooserViewModel by viewModels<PlaceChooserViewModel> { savedStateViewModelFactory }

    /**
     * Both clients are set in onAttach; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationClient: FusedLocationProviderClient
    lateinit var settingsClient: SettingsClient

    @Inject
    lateinit var locationPreferences: LocationPreferences

    @Inject
    lateinit var getMapStyle: GetMapStyleUseCase

    @Inject
    lateinit var getPersonalHeatmap: GetPersonalHeatmapUseCase

    @Inject
    lateinit var getGlobalHeatmap: GetGlobalHeatmapUseCase

    @Inject
    lateinit var getAirPollutionHour: GetAirPollutionHourUseCase

    @Inject
    lateinit var getCurrentLocationFlowUseCase: GetCurrentLocationFlowUseCase
    /**
     * The place under the centre marker, replaced on every camera move. It stays null until the
     * first camera callback, and requestPlace then sends the cancel result.
     */
    var place: Place? = null

    private val args: PlaceMapFragmentArgs by navArgs()

    /**
     * A pending camera target; null means none. MutableStateFlow ignores a value equal to the
     * current one, so the screen clears it through clearCenterRequest; otherwise a second request
     * for the same spot would not be emitted.
     */
    private val centerRequestFlow = MutableStateFlow<LatLonLocation?>(null)
    /**
     * Set to true when the permission is refused, which makes the screen show its snackbar. The
     * screen sets it back through dismissLocationPermissionDenied.
     */
    private val locationPermissionDeniedFlow = MutableStateFlow(false)

    override val screenId = "PlaceMap"

    /**
     * Launchers are registered as property initialisers because registration must happen before
     * the fragment is created. Only RESULT_OK from the settings resolution dialog continues to the
     * permission step; a cancelled dialog ends the centering.
     */
    private val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            easeCameraToLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
    /**
     * If the permission is already granted, the RequestPermission contract returns true without
     * showing a dialog, so every centering path can go through this launcher.
     */
    private val easeCameraToLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // The coroutine is tied to the view lifecycle, so it is cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch { easeCameraToLocation() }
        } else {
            locationPermissionDeniedFlow.value = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to come before anything reads the injected fields, including the view
        // model factory.
        requireBikeAppComponent().inject(this)

        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        val activity: Activity = context as Activity
        locationClient = LocationServices.getFusedLocationProviderClient(activity)
        settingsClient = LocationServices.getSettingsClient(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        FlavorTheme {
            PlaceMapScreenContent()
        }
    }

    @Composable
    private fun PlaceMapScreenContent() {
        // Each of these stays null until its flow first emits, and PlaceMapScreen receives those
        // nulls.
        val mapStyle by getMapStyle.mapStyle.collectAsStateWithLifecycle(initialValue = null)
        val airPollutionHour by getAirPollutionHour.airPollutionHour.collectAsStateWithLifecycle(initialValue = null)
        // remember keeps one combined flow across recompositions so collection is not restarted.
        // The pair holds (global, personal) and starts as (false, null).
        val heatmaps by remember {
            combine(getGlobalHeatmap(), getPersonalHeatmap(), ::Pair)
        }.collectAsStateWithLifecycle(initialValue = Pair(false, null))
        val centerRequest by centerRequestFlow.collectAsStateWithLifecycle()
        val locationPermissionDenied by locationPermissionDeniedFlow.collectAsStateWithLifecycle()
        val otherPlace by placeChooserViewModel.otherPlace.collectAsStateWithLifecycle()
        val initialPlace by placeChooserViewModel.initialPlace.collectAsStateWithLifecycle(initialValue = null)
        // Only Location emissions pass. The comparison uses latitude and longitude alone, so a new
        // fix at the same coordinates, for example one differing only in accuracy, does not
        // recompose the marker.
        val currentLocation by remember {
            getCurrentLocationFlowUseCase()
                .filterIsInstance<Location>()
                .map { MarkerEvent(it.latitude, it.longitude, null, null, null, null) }
                .distinctUntilChanged { old, new -> old.lat == new.lat && old.lon == new.lon }
        }.collectAsStateWithLifecycle(initialValue = null)
        // Locations the map shows first: the initial place, otherwise the other chosen places, otherwise the last known location
        val initialLocations = remember(initialPlace) {
            // Only a change of initialPlace reruns this block; otherPlace is read here but is not
            // a key.
            val resource = initialPlace
            // Any state other than Success, including the initial null, falls back to the places
            // already chosen in otherPlace.
            if (resource is Success) {
                when (val data = resource.data) {
                    is Place ->
                        // Place type -10 stands for the current location
                        if (data.placeType == -10) {
                            // Starts centering only when the permission is already held. Until
                            // then the map opens at the saved last location.
                            centerWithSettingsIfPermitted()
                            persistentListOf(locationPreferences.lastLocation)
                        } else {
                            persistentListOf(data.location)
                        }
                    is PoiTarget -> persistentListOf(data)
                    else -> persistentListOf()
                }
            } else {
                // Each waypoint is flattened to its coordinates: a POI or point adds one, a
                // segment adds all of its locations, and the current-location target or null adds
                // none. Example: [point A, segment of 3 locations] gives 4 locations.
                val locations: List<LatLonLocation>? = otherPlace?.flatMap { typedTarget ->
                    when (val target = typedTarget.routeTarget) {
                        is PoiTarget -> listOf(target)
                        is PointTarget -> listOf(target)
                        is SegmentTarget -> target.locations
                        CurrentLocationTarget, null -> emptyList()
                    }
                }
                // With no usable waypoint, the map falls back to the saved location and, if
                // permitted, centers on the device.
                if (locations.isNullOrEmpty()) {
                    centerWithSettingsIfPermitted()
                    persistentListOf(locationPreferences.lastLocation)
                } else if (locations.size == 1) {
                    persistentListOf(locations.first())
                } else {
                    locations.toPersistentList()
                }
            }
        }
        // Arguments are positional, so their order must match PlaceMapScreen's parameters: pinType
        // is the input, otherPlace the waypoints, requestPlace the OK action, and the lambda
        // storing `place` is onPlaceChange. showSettingsAction is true whenever the system would
        // not show a permission rationale.
        PlaceMapScreen(
            mapStyle,
            airPollutionHour,
            heatmaps,
            args.pinType,
            otherPlace,
            currentLocation,
            { findNavController().navigateUp() },
            ::requestPlace,
            ::openLayerSwitcher,
            ::centerOnLocation,
            { place = it },
            initialLocations,
            centerRequest,
            ::clearCenterRequest,
            locationPermissionDenied,
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION),
            ::dismissLocationPermissionDenied,
            ::openAppSettings,
        )
    }

    /**
     * Both branches send a "place-chooser-event" result to the fragment found by
     * findResultListenerFragment and then leave the subgraph. With a place, the bundle carries its
     * route target and the planner slot id from the arguments; without one, it carries the cancel
     * key instead.
     */
    private fun requestPlace() {
        place?.let { place ->
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlaceMapLocationUse"))
            place.toRouteTarget().let { target ->
                val plannerSlotId = args.plannerSlotId
                Timber.v("setPlaceChooserResult")
                findResultListenerFragment()
                    .setFragmentResult(
                        "place-chooser-event",
                        bundleOf(
                            "place-chooser-route-target" to target,
                            "place-chooser-planner-slot-id" to plannerSlotId,
                        ),
                    )
                // inclusive = true also removes the place_subgraph destination itself, returning
                // to the screen that opened the chooser.
                findNavController().popBackStack(R.id.place_subgraph, true)
            }
        } ?: run {
            Timber.v("setPlaceChooserCancellation")
            findResultListenerFragment()
                .setFragmentResult(
                    "place-chooser-event",
                    bundleOf("place-chooser-cancel" to false)
                )
            findNavController().popBackStack(R.id.place_subgraph, true)
        }
    }

    private fun clearCenterRequest() {
        centerRequestFlow.value = null
    }

    private fun dismissLocationPermissionDenied() {
        locationPermissionDeniedFlow.value = false
    }

    /**
     * The location button always starts the settings check; the permission is requested afterwards
     * if it is missing.
     */
    private fun centerOnLocation() {
        viewLifecycleOwner.lifecycleScope.launch { centerWithSettings() }
    }

    /**
     * Used when the map first opens, so no permission dialog appears unless the user taps the
     * location button.
     */
    private fun centerWithSettingsIfPermitted() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            viewLifecycleOwner.lifecycleScope.launch { centerWithSettings() }
        }
    }

    /**
     * Opens this app's page in system settings via a "package:" URI, where the user can grant a
     * permission that can no longer be requested in-app.
     */
    private fun openAppSettings() {
        val packageName = requireContext().packageName
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
        )
    }

    /**
     * findNavController returns a NavController; the cast throws if the host's controller is not a
     * NavHostController.
     */
    private fun openLayerSwitcher() {
        (findNavController() as NavHostController).safeNavigateFrom(
            R.id.placeMapFragment,
            PlaceMapFragmentDirections.openLayerSwitcher()
        )
    }

    /**
     * ResolvableApiException extends ApiException, so its catch must come first or resolvable
     * failures would only be logged. Any failure other than a resolvable one ends the centering
     * after a log entry.
     */
    private suspend fun centerWithSettings() {
        try {
            settingsClient.checkLocationSettings(createCenteringRequest()).await()
            easeCameraToLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } catch (exception: ResolvableApiException) {
            // Only RESOLUTION_REQUIRED carries a dialog the user can act on; other status codes
            // just end the attempt.
            if (exception.statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                Timber.w(exception, "Location settings request failed")
                return
            }
            // The resolution dialog's result comes back through locationSettingsLauncher, which
            // continues to the permission request on OK.
            locationSettingsLauncher.launch(IntentSenderRequest.Builder(exception.status.resolution!!.intentSender).build())
        } catch (exception: ApiException) {
            Timber.w(exception, "Location settings request failed")
        } catch (exception: Exception) {
            Timber.w(exception, "Location settings request failed")
        }
    }

    private suspend fun easeCameraToLocation() {
        // lastLocation is null when the device has no recent fix; the saved location is used
        // instead and is not overwritten.
        val location = locationClient.lastLocation.await()
        if (location == null) {
            centerRequestFlow.value = locationPreferences.lastLocation
        } else {
            val simpleLocation = location.toSimpleLocation()
            // Storing the fix means later fallbacks to locationPreferences.lastLocation start from
            // this position.
            locationPreferences.setLastSensorLocation(simpleLocation)
            centerRequestFlow.value = simpleLocation
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the layer switcher logs the screen again.
        AnswersUtils.logScreenView(this)
    }
}

/**
 * Stacks the layers button (icon and label), the icon-only location button and a button column for
 * two further actions, top-start aligned, with 8 dp between items and after the last one.
 */
@Composable
fun MapButtons(
  onLayersClick: () -> Unit,
  onLocationClick: () -> Unit,
  onFirstAction: () -> Unit,
  onSecondAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier,
  ) {
    MapButton(
      drawableResId = R.drawable.layers_24,
      text = stringResource(id = R.string.layers),
      onClick = onLayersClick,
    )
    Spacer(Modifier.height(8.dp))
    MapButton(
      drawableResId = R.drawable.location_black_24dp,
      text = null,
      onClick = onLocationClick,
    )
    Spacer(Modifier.height(8.dp))
    ButtonColumn(content = { ButtonColumnContent(onFirstAction, onSecondAction) })
    Spacer(Modifier.height(8.dp))
  }
}

/**
 * Picking a place on the map: the map under a fixed centre marker (labelled for [input]), the back
 * button, the layers and location buttons, zoom and OK. Each camera move hands the place under the
 * marker to [onPlaceChange]; OK calls [onDoneClick]. A denied location permission shows a snackbar
 * (its action opens the app settings when [showSettingsAction]).
 */
@Composable
fun PlaceMapScreen(
  mapStyleUri: MapStyleUri?,
  airPollutionHour: Int?,
  heatmaps: Pair<*, *>?,
  input: PlanInputLocationType?,
  waypoints: ImmutableList<TypedRouteTarget>?,
  markerEvent: MarkerEvent?,
  onBackClick: () -> Unit,
  onDoneClick: () -> Unit,
  onLayersClick: () -> Unit,
  onLocationClick: () -> Unit,
  onPlaceChange: (Place) -> Unit,
  initialLocations: ImmutableList<LatLonLocation>,
  centerRequest: LatLonLocation?,
  onCenterRequestUsed: () -> Unit,
  locationPermissionDenied: Boolean,
  showSettingsAction: Boolean,
  onLocationPermissionDeniedShown: () -> Unit,
  onOpenSettings: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // remember keeps one snackbar state across recompositions; PlaceMapContent uses it to show the
  // permission-denied message.
  val snackbarHostState = remember { SnackbarHostState() }

  // The camera callback ignores a null camera or centre and otherwise passes a Place at the
  // centre's coordinates. The air pollution hour becomes the HourInDay entry with that value, or
  // null if none matches, and null waypoints become an empty list. PlaceMapContent returns a
  // function that is applied to the scaffold's padding.
  HybridScaffold(
    modifier = modifier,
    topBar = {},
    snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    containerColor = LocalBikeAppColors.current.surface,
  ) { padding ->
    PlaceMapContent(
      mapStyleUri,
      locationPermissionDenied,
      showSettingsAction,
      onOpenSettings,
      onLocationPermissionDeniedShown,
      { camera -> camera?.center?.let { onPlaceChange(Place(SimpleLocation(it.latitude(), it.longitude()))) } },
      initialLocations,
      centerRequest,
      onCenterRequestUsed,
      input,
      snackbarHostState,
      HourInDay.entries.firstOrNull { it.value == airPollutionHour },
      heatmaps,
      waypoints ?: persistentListOf<TypedRouteTarget>(),
      markerEvent,
      onLayersClick,
      onLocationClick,
      onBackClick,
      onDoneClick,
    )(padding)
  }
}
