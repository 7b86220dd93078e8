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
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.CycleNowApi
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
    val binding by viewBinding(FragmentTripDetailBinding::bind)
    val args by navArgs<TripDetailFragmentArgs>()

    private val networkStateReceiver = NetworkStateReceiver()

    private lateinit var cycleNowApi: CycleNowApi
    private lateinit var locationPreferences: LocationPreferences
    private lateinit var getMapStyle: GetMapStyleUseCase
    private lateinit var distanceFormatter: DistanceFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = (requireActivity().application as BikeApp).component
        cycleNowApi = appComponent.provideCycleNowApi()
        locationPreferences = appComponent.provideLocationPreferences()
        getMapStyle = appComponent.getMapStyleUseCase()
        distanceFormatter = appComponent.provideDistanceFormatter()
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so the retry action set in setError
        // can only fire while the fragment is started.
        activity?.registerReceiver(networkStateReceiver, NetworkStateReceiver.INTENT_FILTER)
        // This runs on every start, so the trip is fetched again each time the screen becomes
        // visible.
        loadTripDetails(args.tripId)
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the app bar takes status-bar padding and only the content takes navigation-bar
        // margin, so each inset is applied once.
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
        binding.mapView.gestures.updateSettings { rotateEnabled = false }
        binding.mapView.scalebar.enabled = false
        // Zoom is limited to 1–19 for this map.
        mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .maxZoom(19.0)
                .minZoom(1.0)
                .build()
        )
        // collectLatest cancels the handling of the previous style when a new URI arrives, for
        // example after a dark-mode change.
        repeatOnViewCreated {
            getMapStyle.currentStyleUri(Theme.isDarkMode(requireContext()))
                .collectLatest { styleUri -> loadMapStyle(styleUri) }
        }
    }

    /**
     * Shows the loading state and hides the content before the fetch starts. The launch uses the
     * fragment's lifecycleScope, not the view's.
     */
    fun loadTripDetails(tripId: Long) {
        binding.loadingView.showLoading()
        binding.tripDetailContent.visibility = View.GONE

        lifecycleScope.launch {
            loadTripDetails(this@TripDetailFragment, tripId)
        }
    }

    /**
     * The offline icon is shown only for R.string.no_connection. Every other error gets the
     * sad-face icon.
     */
    fun setError(errorId: Int) {
        binding.loadingView.showError(
            if (errorId == R.string.no_connection) R.drawable.cloud_off_outline_64 else R.drawable.emoticon_sad_64,
            errorId,
        )
        binding.tripDetailContent.visibility = View.GONE

        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = cm.activeNetwork
        // Counts as connected if the active network is either validated or only claims internet
        // capability.
        val connected =
            if (activeNetwork != null) {
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                capabilities != null &&
                        (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            } else {
                false
            }
        if (!connected) {
            // Clearing first keeps one retry action registered, so repeated errors while offline
            // do not stack duplicate reloads.
            networkStateReceiver.clearListeners()
            networkStateReceiver.addOnAvailableAction {
                // do a new request
                loadTripDetails(args.tripId)
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed. Parsing and
     * simplifying run on Default, and navigation runs back on Main.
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
