/*
 * Shows the rides similar to one ride, whose id comes in as a navigation argument, with totals for
 * the group and a list that opens each ride's detail. Order matters: onAttach takes the view model
 * factory and formatters from the app component, and onCreate then builds the list adapter with
 * those formatters. onViewCreated binds the views and starts collecting three view model flows.
 * Only after that does it write the argument's id into headerIdFlow. Stats arrive as a nullable
 * value, and null switches the screen to its empty state.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.ride.progress.averageSpeed
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.pojos.RideHeader
import com.cyrolix.bikeapp.data.model.track.TrackHeader
import com.cyrolix.bikeapp.databinding.FragmentNavigationBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.SimilarRidesStats
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.cyrolix.bikeapp.views.VerticalDividerDecoration
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.EnergyFormatter
import timber.log.Timber

/**
 * Implements AnalyticsScreen so that onResume can report this screen by its screenId.
 */
class SimilarRidesFragment :
    Fragment(R.layout.fragment_similar_rides),
    AnalyticsScreen {
    override val screenId = "SimilarRides"

    /**
     * The factory lambda runs only on first access of the view model, which happens in
     * onViewCreated after onAttach has assigned factory. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private val similarRidesViewModel: SimilarRidesViewModel by viewModels {
        factory
    }
    /**
     * Read once, at the end of onViewCreated, for rideHeaderId.
     */
    private val args: SimilarRidesFragmentArgs by navArgs()

    private lateinit var binding: FragmentNavigationBinding
    private lateinit var factory: ViewModelFactory
    /**
     * Built once per fragment instance in onCreate, so it outlives view recreation and is attached
     * again to each new RecyclerView.
     */
    private lateinit var ridesAdapter: RideHeadersAdapter

    /**
     * Assigned in onAttach, before onCreate passes it to the adapter.
     */
    lateinit var distanceFormatter: DistanceFormatter

    lateinit var durationFormatter: DurationFormatter

    lateinit var energyFormatter: EnergyFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application is not a BikeApp.
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        // Each provider result is cast to its formatter type, and a mismatch throws
        // ClassCastException here.
        distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
        energyFormatter = component.provideEnergyFormatterProvider.get() as EnergyFormatter
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter gets its own RecycledViewPool, and a tap on a row goes to openRideDetail
        // with that row's RideHeader.
        ridesAdapter = RideHeadersAdapter(
            distanceFormatter,
            durationFormatter,
            iconPool = RecyclerView.RecycledViewPool(),
            onRideClick = { rideHeader ->
                openRideDetail(rideHeader)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view of the layout must be present, otherwise binding fails with the missing id
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose results are discarded only check that the view exists, so a layout missing
        // any of these ids fails at once with its resource name.
        requireChild<AppBarLayout>(R.id.app_bar_layout)
        val appbar = requireChild<AppBarLayout>(R.id.appbar)
        val avgSpeed = requireChild<PlanMetricView>(R.id.avgSpeed)
        requireChild<Barrier>(R.id.barrier_firstRow)
        requireChild<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        val contentLayout = requireChild<ConstraintLayout>(R.id.content_layout)
        requireChild<CoordinatorLayout>(R.id.coordinator_layout)
        requireChild<Guideline>(R.id.guideline_first)
        requireChild<Guideline>(R.id.guideline_second)
        val layoutStats = requireChild<ConstraintLayout>(R.id.layout_stats)
        val recyclerRides = requireChild<RecyclerView>(R.id.recycler_rides)
        val ridesCount = requireChild<PlanMetricView>(R.id.ridesCount)
        val separatorList = requireChild<View>(R.id.separator_list)
        val sumDistance = requireChild<PlanMetricView>(R.id.sumDistance)
        val sumElevation = requireChild<PlanMetricView>(R.id.sumElevation)
        val sumRideTime = requireChild<PlanMetricView>(R.id.sumRideTime)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val totalEnergy = requireChild<PlanMetricView>(R.id.totalEnergy)
        val tvNoSimilarRides = requireChild<TextView>(R.id.tv_noSimilarRides)
        val tvRideName = requireChild<TextView>(R.id.tv_rideName)
        requireChild<TextView>(R.id.tv_statsLabel)
        // Throws ClassCastException unless the fragment's root view is a CoordinatorLayout.
        val rootLayout = view as CoordinatorLayout
        binding = FragmentNavigationBinding(
            appbar,
            avgSpeed,
            contentLayout,
            layoutStats,
            recyclerRides,
            ridesCount,
            separatorList,
            sumDistance,
            sumElevation,
            sumRideTime,
            toolbar,
            totalEnergy,
            tvNoSimilarRides,
            tvRideName
        )

        // The status bar inset becomes a top margin on the app bar, and the navigation bar inset
        // becomes a margin on the content, so neither sits under a system bar.
        appbar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
        binding.contentLayout.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        (binding.settingsCompose as Toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        (binding.coordinatorLayout as RecyclerView).adapter = ridesAdapter

        (binding.coordinatorLayout as RecyclerView).addItemDecoration(VerticalDividerDecoration(requireContext(), true, false))

        // Each collector runs in its own launch because collect suspends until cancelled, and a
        // single coroutine would never reach the second and third flows.
        repeatOnViewStarted {
            launch {
                similarRidesViewModel.similarRides.collect {
                    // Each emission is handed to the adapter together with the view lifecycle.
                    ridesAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
            launch {
                similarRidesViewModel.ridesStats.collect {
                    // A null value means there are no stats, and the screen shows the empty
                    // message instead of the stats and list.
                    if (it != null) {
                        similarRidesStatsFilled(it)
                    } else {
                        similarRidesStatsEmpty()
                    }
                }
            }
            launch {
                // A null TrackHeader is treated as a failed load, and setRideDataFilled closes the
                // screen.
                similarRidesViewModel.rideData.collect {
                    setRideDataFilled(it)
                }
            }
        }

        // Written after the collectors are started, using the ride id from the navigation
        // arguments.
        similarRidesViewModel.headerIdFlow.value = args.rideHeaderId
    }

    /**
     * With a header, its name becomes the title text. Without one, the user sees a general error
     * toast, the failure is logged, and the screen navigates up.
     */
    private fun setRideDataFilled(it: TrackHeader?) {
        if (it != null) {
            (binding.weakGps as TextView).text = it.name
        } else {
            Toast.makeText(requireContext(), R.string.error_general, Toast.LENGTH_SHORT).show()
            Timber.e("couldn't load ride")
            findNavController().navigateUp()
        }
    }

    /**
     * Fills every stat view and makes the stats and list visible, the reverse of
     * similarRidesStatsEmpty.
     */
    private fun similarRidesStatsFilled(it: SimilarRidesStats) {
        val distance = it.distance
        val duration = it.duration
        val elevation = it.elevation
        val rides = it.rides
        binding.protectionLayout.visibility = View.VISIBLE
        binding.coordinatorLayout.visibility = View.VISIBLE
        binding.debugMarkerBearing.visibility = View.GONE
        (binding.topInfo as PlanMetricView).setValueAndUnit(distanceFormatter.distance(distance, DistanceRounding.BEST_UNIT))
        (binding.navigationComposeOverlay as PlanMetricView).setValueAndUnit(
            durationFormatter.formatDurationSingleValue((duration / 1000).toInt(), DurationFormat.SINGLE_UNIT)
        )
        (binding.powerSavingPanel as PlanMetricView).setValueAndUnit(energyFormatter.energyAndUnit(duration))
        (binding.fabTtf as PlanMetricView).setValue(rides)
        (binding.rootView as PlanMetricView).setValueAndUnit(distanceFormatter.speed(averageSpeed(distance, (duration / 1000).toInt())))
        (binding.mapView as PlanMetricView).setValueAndUnit(distanceFormatter.elevation(elevation.toDouble()))
    }

    /**
     * Hides the stats and list and shows the empty message, undoing the visibility changes made in
     * similarRidesStatsFilled.
     */
    private fun similarRidesStatsEmpty() {
        binding.protectionLayout.visibility = View.GONE
        binding.coordinatorLayout.visibility = View.GONE
        binding.debugMarkerBearing.visibility = View.VISIBLE
    }

    /**
     * Navigates with only the header's rowId, so the detail screen loads the ride itself.
     */
    private fun openRideDetail(rideHeader: RideHeader) {
        // The screen's openRideDetail action (NavigationFragmentDirections of another version is declared nowhere).
        findNavController().navigate(MainGraphDirections.openRideDetail(rideHeader.rowId))
    }

    /**
     * Runs on every resume, so returning from a ride's detail logs another view of this screen.
     */
    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(screen = this)
    }
}
