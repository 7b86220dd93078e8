/*
 * Shows one trip, chosen by the tripId navigation argument: a loading state while it is requested,
 * then its texts, photo, bike-type chips and map, or an error that retries once a network returns.
 * Dependencies come from the application component in onAttach, so they are set before any later
 * callback uses them. The trip is requested on every onStart and again each time a map style
 * finishes loading, so showTripDetails can run several times and must rebuild its views each time.
 * The two planning buttons hand the trip to startRouteSearch, which builds the plan off the main
 * thread and then passes it to launchPlanningActivity.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.trip.TripDetails
import com.cyrolix.bikeapp.core.utils.repeatOnViewCreated
import androidx.core.view.isVisible
import coil3.load
import com.google.android.material.chip.Chip
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import tech.bralafen.navigation.android.utils.DistanceRounding
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.databinding.FragmentTripDetailBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.android.utils.DistanceFormatter

class TripDetailFragment : Fragment(R.layout.fragment_trip_detail), AnalyticsScreen {
    override val screenId: String = "TripDetail"
    /**
     * Binds a new view binding on every access through requireView, so it throws
     * IllegalStateException before onViewCreated or after the view is destroyed.
     */
    val binding get() = FragmentTripDetailBinding.bind(requireView())
    val args by navArgs<TripDetailFragmentArgs>()

    /**
     * Receives connectivity broadcasts only while it is registered, between onStart and onStop;
     * setError adds the reload action to it.
     */
    private val networkStateReceiver = NetworkStateReceiver()

    lateinit var cycleNowApi: CycleNowApi
    lateinit var locationPreferences: LocationPreferences
    private lateinit var getMapStyle: GetMapStyleUseCase
    private lateinit var distanceFormatter: DistanceFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts throw ClassCastException if a provider yields another type, and the activity's
        // application must be a BikeApp.
        val appComponent = (requireActivity().application as BikeApp).component
        cycleNowApi = appComponent.provideCycleNowApiProvider.get() as CycleNowApi
        locationPreferences = appComponent.provideLocationPreferencesProvider.get() as LocationPreferences
        getMapStyle = appComponent.getMapStyleUseCase()
        distanceFormatter = appComponent.provideDistanceFormatterProvider.get() as DistanceFormatter
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so a reload queued in setError can only fire while
        // the fragment is started.
        activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
        // Runs on every start, so coming back to this screen fetches the trip again.
        loadTripDetails(args.tripId)
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar takes the status bar size as padding, and the content layout takes the
        // navigation bar size as a vertical margin.
        binding.appbar.applyInsetter {
            type(statusBars = true, navigationBars = false) {
                padding(vertical = true, horizontal = true)
            }
        }
        binding.contentLayout.applyInsetter {
            type(statusBars = false, navigationBars = true) {
                margin(vertical = true)
            }
        }
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        val mapboxMap = binding.mapView.mapboxMap
        // Users cannot rotate the map, and the bounds keep zoom between 1 and 19.
        binding.mapView.gestures.updateSettings { rotateEnabled = false }
        binding.mapView.scalebar.enabled = false
        mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .maxZoom(19.0)
                .minZoom(1.0)
                .build()
        )
        // collectLatest cancels the handling of the previous style when a new URI arrives, for
        // example after a map style change.
        repeatOnViewCreated {
            // Each emitted style goes to loadMapStyle, which requests the trip again once that
            // style has loaded.
            getMapStyle.mapStyle
                .collectLatest { styleUri -> loadMapStyle(styleUri) }
        }
    }

    /**
     * Puts the screen into its loading state, then fetches in the fragment's lifecycleScope, which
     * is cancelled only when the fragment itself is destroyed, not when its view is.
     */
    fun loadTripDetails(tripId: Long) {
        binding.loadingView.showLoading()
        binding.tripDetailContent.visibility = View.GONE

        lifecycleScope.launch {
            requestTripDetails(tripId)
        }
    }

    /** The fetched trip: its texts, photo, bike types and the two ways to plan it. */
    fun showTripDetails(details: TripDetails) {
        binding.loadingView.hide()
        binding.tripDetailContent.visibility = View.VISIBLE
        binding.toolbar.title = details.name
        binding.tripName.text = details.name
        binding.tripDescription.text = details.description
        binding.tripCharacteristic.text = details.characteristic
        // Rows without data are hidden rather than left blank: the characteristic when null or
        // empty, and the POIs likewise; pois ["Lake", "Castle"] shows "Lake, Castle".
        binding.tripCharacteristic.isVisible = !details.characteristic.isNullOrEmpty()
        binding.tripPois.text = details.pois.orEmpty().joinToString(", ")
        binding.tripPois.isVisible = !details.pois.isNullOrEmpty()
        // The distance in metres is formatted with trip-scale rounding and shown as a value and
        // unit through the trip_to_start string.
        val toStart = distanceFormatter.distance(details.distanceToTripOriginInMeters.toDouble(), DistanceRounding.TRIP_SCALE)
        binding.tripToStart.text = getString(R.string.trip_to_start, toStart.value, toStart.unit)
        binding.elevationRow.isVisible = details.elevationInMeters != null
        // An elevation of 250 shows "250 m"; null hides the whole row.
        binding.elevationUnitAndValue.text = details.elevationInMeters?.let { "$it m" }
        // Cleared first because this method runs again after each reload, and would otherwise add
        // duplicate chips.
        binding.bikeChipGroup.removeAllViews()
        details.bikeTypes.forEach { type ->
            val mode = runCatching { ModeOfTransport.valueOf(type.name) }.getOrNull()
            // A name that is not a ModeOfTransport constant makes valueOf throw; runCatching turns
            // that into null, and the chip then shows the raw type name.
            binding.bikeChipGroup.addView(Chip(requireContext()).apply {
                text = mode?.let { getString(BikeUtils.getModeOfTransportName(it)) } ?: type.name
            })
        }
        // Only the first photo is shown; with no photos the image view keeps whatever it showed
        // before.
        details.photoUrls.firstOrNull()?.let { binding.tripPhoto.load(it) }
        // From the current location along the trip, or from the trip's own start.
        binding.directionsButton.setOnClickListener(TripDetailClickListener(this, details, 0))
        binding.planDetailsDefault.setOnClickListener(TripDetailClickListener(this, details, 1))
    }

    /** The request did not reach the backend (no connection): the offline error with its retry. */
    fun showLoadingFailed() {
        setError(R.string.no_connection)
    }

    /**
     * Uses the cloud-off icon only for the no-connection message and the sad face for any other
     * error, then hides the content.
     */
    fun setError(errorId: Int) {
        binding.loadingView.showError(
            if (errorId == R.string.no_connection) R.drawable.cloud_off_outline_64 else R.drawable.emoticon_sad_64,
            errorId,
        )
        binding.tripDetailContent.visibility = View.GONE

        // Counts as connected when the active network reports either the validated or the internet
        // capability; no active network, or no capabilities for it, means offline.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = cm.activeNetwork
        val connected =
            if (activeNetwork != null) {
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                capabilities != null &&
                        (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            } else {
                false
            }
        // A reload is queued on the receiver, after clearListeners, only when offline; when
        // online, the error stays until the next start or style load.
        if (!connected) {
            networkStateReceiver.clearListeners()
            networkStateReceiver.addOnAvailableAction {
                // do a new request
                loadTripDetails(args.tripId)
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed. Parsing and
     * simplifying the trajectory run on Dispatchers.Default, then launchPlanningActivity runs back
     * on the main thread; malformed GeoJSON throws inside this coroutine.
     */
    fun startRouteSearch(
        tripId: Long,
        geoJson: String,
        tripOrigin: SimpleSerializableLocation? = null,
        tripDestination: SimpleSerializableLocation,
    ) = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        val planSpecification = withContext(Dispatchers.Default) {
            buildPlanSpecification(
                geoJson,
                tripId,
                tripOrigin,
                tripDestination,
            )
        }
        launchPlanningActivity(
            this@TripDetailFragment,
            planSpecification,
        )
    }
}
