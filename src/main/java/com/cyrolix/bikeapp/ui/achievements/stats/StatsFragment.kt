/*
 * Shows the rider's totals for a filtered period, a distance bar chart and a personal heatmap map.
 * onAttach fills the injected fields from the app component before onViewCreated wires the click
 * handlers and starts three collectors tied to the view lifecycle. The stats collector fills the
 * value views and the chart. The filter collector updates the period and bike labels and copies
 * the filter into the heatmap view model. The heatmap collector switches between an upsell preview
 * and a collapsed or expanded map; the expand and collapse buttons only flip a flag, and layout
 * changes are applied only from that collector.
 */
package com.cyrolix.bikeapp.ui.achievements.stats

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.appbar.AppBarLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.sponsors.EmptySponsors
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.databinding.FragmentStatsBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.distanceUnitBlocking
import com.cyrolix.bikeapp.core.averageSpeed
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.pojos.RidePeriodStats
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModel
import com.cyrolix.bikeapp.ui.map.feature.PersonalHeatmapLayer
import dev.chrisbanes.insetter.applyInsetter
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.EnergyFormatter
import timber.log.Timber

class StatsFragment : Fragment(R.layout.fragment_stats), AnalyticsScreen {
    /**
     * Resolved from the fragment's view, so it is only usable while that view exists, which is why
     * every collector below runs in the view lifecycle scope.
     */
    val binding by viewBinding(FragmentStatsBinding::bind)
    lateinit var factory: ViewModelFactory
    /**
     * Activity-scoped, so it outlives this fragment and is shared with any other fragment of the
     * same activity; the factory lambda runs on first access, so onAttach must have set factory by
     * then.
     */
    private val statsViewModel: StatsViewModel by activityViewModels { factory }
    /**
     * Fragment-scoped, unlike the stats model, so heatmap state such as the expanded flag belongs
     * to this screen only.
     */
    val heatmapViewModel: HeatmapViewModel by viewModels { factory }
    lateinit var locationPreferences: LocationPreferences
    lateinit var cycleNowWork: CycleNowWork
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var durationFormatter: DurationFormatter
    lateinit var energyFormatter: EnergyFormatter
    lateinit var uiDataStore: UiDataStore
    lateinit var sponsors: EmptySponsors

    /**
     * Sent as the screen_id parameter of the PlusAdView and PlusAdClick events below.
     */
    override val screenId = "Stats"

    /**
     * Injection happens here so every lateinit field is set before onViewCreated or any collector
     * reads it; each `as` cast throws ClassCastException if a provider yields another type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        factory = component.viewModelFactory()
        locationPreferences = component.provideLocationPreferencesProvider.get() as LocationPreferences
        component.provideUserPreferences()
        cycleNowWork = component.cycleNowWorkProvider.get() as CycleNowWork
        distanceFormatter = component.provideDistanceFormatter()
        durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
        energyFormatter = component.provideEnergyFormatterProvider.get() as EnergyFormatter
        uiDataStore = component.uiDataStore
        sponsors = component.provideSponsorsProvider.get() as EmptySponsors
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resets the flag on every new view, so returning to the screen always starts with the map
        // collapsed.
        heatmapViewModel.expanded.value = false

        (binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
            AppBarLayout.Behavior().apply {
                // Returning true lets a drag that starts on the app bar move it in every case, so
                // the map header can be scrolled by touch.
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout) = true
                })
            }
        binding.appbar.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        binding.expandButton.setOnClickListener {
            // Both buttons flip the same flag; the resulting state reaches collectHeatmapState,
            // which resizes the layout.
            heatmapViewModel.expanded.value = !heatmapViewModel.expanded.value
        }
        binding.collapseButton.setOnClickListener {
            heatmapViewModel.expanded.value = !heatmapViewModel.expanded.value
        }
        binding.tvRanking.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment).navigate(
                R.id.actionRankings,
                bundleOf("isIndividual" to true)
            )
        }
        binding.filter.setOnClickListener {
            val activity = activity
            // Skips showing the dialog when the fragment is detached or the activity is closing,
            // where a fragment transaction could fail.
            if (activity != null && !activity.isFinishing) {
                StatsFilterDialog().show(parentFragmentManager, StatsFilterDialog::class.simpleName)
            }
        }
        binding.swipeRefresh.setOnRefreshListener { startSync() }
        // Pads for the navigation bar on the sides only; vertical = false leaves top and bottom
        // padding unchanged.
        binding.rootView.applyInsetter {
            type(navigationBars = true) {
                padding(vertical = false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors run side by side, are cancelled when the view drops below
            // STARTED and restart from the flows' current values when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectHeatmapState() }
                launch { collectStats() }
                launch { collectFilter() }
            }
        }

        // Disposes the composition with the fragment's view tree rather than with the fragment, so
        // a recreated view gets a fresh badge.
        binding.plusBadgeComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.plusBadgeComposeView.setContent {
            FlavorTheme {
                PlusFeatureBadge(Modifier)
            }
        }
    }

    private fun startSync() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the sync finishes; only then is the spinner cleared, and if the view
            // is destroyed first the coroutine is cancelled along with it.
            cycleNowWork.suspendForTrackSync()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private suspend fun collectHeatmapState() {
        heatmapViewModel.state.collect { state ->
            when (state) {
                HeatmapViewModel.State.Preview -> {
                    binding.expandButton.visibility = View.GONE
                    binding.collapseButton.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the map's space in the layout while the
                    // preview image sits on top.
                    binding.mapView.visibility = View.INVISIBLE

                    binding.appBarLayout.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }

                    binding.mapLayout.updateLayoutParams<FrameLayout.LayoutParams> {
                        height = resources.getDimensionPixelSize(R.dimen.stats_map_height)
                    }

                    // The listener is set again on every Preview emission; each set replaces the
                    // previous one.
                    binding.plusAd.setOnClickListener {
                        val action = MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                        findFullscreenNavController().navigate(action)
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "PlusAdClick",
                                mapOf(
                                    "content_id" to StringValue("personal_heatmap"),
                                    "screen_id" to StringValue(screenId)
                                )
                            )
                        )
                    }
                    binding.mapPreview.visibility = View.VISIBLE
                    // Logged each time Preview is emitted, including after the collector restarts
                    // on returning to STARTED.
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdView",
                            mapOf(
                                "content_id" to StringValue("personal_heatmap"),
                                "screen_id" to StringValue(screenId)
                            )
                        )
                    )
                }
                is HeatmapViewModel.State.Collapsed -> {
                    showHeatmapMap(state.data, false)
                }
                is HeatmapViewModel.State.Expanded -> {
                    showHeatmapMap(state.data, true)
                }
            }
        }
    }

    private suspend fun collectStats() {
        statsViewModel.statsData.collect { stats ->
            with(binding) {
                distance.setValueAndUnit(distanceFormatter.distance(stats.distance, DistanceRounding.BEST_UNIT))
                // Divided by 1000 and truncated to Int before formatting, e.g. 5,400,900 becomes
                // 5400; avgSpeed below uses the same truncated value.
                rideTime.setValueAndUnit(durationFormatter.formatDurationSingleValue((stats.duration / 1000).toInt(), DurationFormat.SINGLE_UNIT))
                energy.setValueAndUnit(energyFormatter.energyAndUnit(stats.duration))
                ridesCount.setValue(stats.rides)
                maxSpeed.setValueAndUnit(distanceFormatter.speed(stats.maxSpeed.toFloat()))
                avgSpeed.setValueAndUnit(distanceFormatter.speed(averageSpeed(stats.distance, (stats.duration / 1000).toInt())))
                longestRide.setValueAndUnit(distanceFormatter.distance(stats.maxDistance, DistanceRounding.BEST_UNIT))
                elevationSum.setValueAndUnit(distanceFormatter.elevation(stats.elevation.toDouble()))
                maxElevation.setValueAndUnit(distanceFormatter.distance(stats.maxElevation.toDouble(), DistanceRounding.BEST_UNIT))

                val units = uiDataStore.distanceUnitBlocking()
                // Distances are in meters; convert them to the user's unit
                val dataSet = (stats.distances as Map<Int, Int>).map { (key, value) ->
                    BarEntry(
                        key.toFloat(),
                        when (units) {
                            // 25,000 becomes 25.0.
                            DistanceUnits.METRIC -> (value.toDouble() / 1000.0).toFloat()
                            // 16,093 divided by 1609.344 gives about 10.0.
                            DistanceUnits.IMPERIAL -> (value.toInt() / 1609.344).toFloat()
                        }
                    )
                }
                val units2 = when (units) {
                    DistanceUnits.METRIC -> R.string.in_kilometers
                    DistanceUnits.IMPERIAL -> R.string.in_miles
                }
                // The first argument differs per period: all-time shows at most 7 bars (10 entries
                // give 7, 3 give 3), a year always 12, a month half the entries (30 give 15).
                when (stats.periodType) {
                    RidePeriodStats.PeriodType.ALL_TIME ->
                        chart.setupChartForStats(
                            dataSet.size.coerceAtMost(7),
                            true,
                            dataSet,
                            requireContext().getColor(R.color.primary),
                            units2
                        )
                    RidePeriodStats.PeriodType.YEAR ->
                        chart.setupChartForStats(
                            12,
                            false,
                            dataSet,
                            requireContext().getColor(R.color.primary),
                            units2
                        )
                    RidePeriodStats.PeriodType.MONTH ->
                        chart.setupChartForStats(
                            dataSet.size / 2,
                            true,
                            dataSet,
                            requireContext().getColor(R.color.primary),
                            units2
                        )
                }

                tvChartLabel.setText(
                    when (stats.periodType) {
                        RidePeriodStats.PeriodType.ALL_TIME -> R.string.yearly_distances
                        RidePeriodStats.PeriodType.YEAR -> R.string.monthly_distances
                        RidePeriodStats.PeriodType.MONTH -> R.string.daily_distances
                    }
                )
            }
        }
    }

    private suspend fun collectFilter() {
        statsViewModel.filter.collect { filter ->
            heatmapViewModel.filter.value = filter
            // With both month and year set, the label uses dateFormat (full month name and
            // four-digit year); with only a year it shows the bare number, and with neither the
            // all-time string.
            val interval = if (filter.month != null && filter.year != null) {
                dateFormat.format(filter.year.atMonth(filter.month))
            } else {
                filter.year?.toString() ?: getString(R.string.all_time)
            }
            binding.tvInterval.text = interval
            // A null bike type maps to UNKNOWN, with the all-bikes string passed as the name to
            // use for that case.
            binding.tvBikeType.setText(BikeUtils.getModeOfTransportName(filter.bikeType ?: ModeOfTransport.UNKNOWN, R.string.all_bikes))
        }
    }

    /**
     * Called for both Collapsed and Expanded states; the preview and upsell are hidden first so
     * only the live map remains.
     */
    fun showHeatmapMap(data: String?, expanded: Boolean) {
        binding.plusAd.visibility = View.GONE
        binding.mapPreview.visibility = View.GONE

        // Expanded fills the screen with the app bar and map; collapsed returns to wrap-content
        // and the fixed stats_map_height used by the preview.
        if (expanded) {
            binding.appBarLayout.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }

            binding.mapLayout.updateLayoutParams<FrameLayout.LayoutParams> { height = ViewGroup.LayoutParams.MATCH_PARENT }

            binding.expandButton.visibility = View.GONE
            binding.collapseButton.visibility = View.VISIBLE
            binding.statsTitleHeader.visibility = View.VISIBLE
        } else {
            binding.appBarLayout.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }

            binding.mapLayout.updateLayoutParams<FrameLayout.LayoutParams> {
                height = resources.getDimensionPixelSize(R.dimen.stats_map_height)
            }
            binding.expandButton.visibility = View.VISIBLE
            binding.collapseButton.visibility = View.GONE
            binding.statsTitleHeader.visibility = View.VISIBLE
        }

        binding.mapView.visibility = View.VISIBLE
        val mapView = binding.mapView
        // Registers the heatmap layer under the id that getPlugin looks up below; the same id
        // string must be used in both places.
        mapView.createPlugin(
            Plugin.Custom(
                "personal-heatmap-plugin",
                PersonalHeatmapLayer()
            )
        )
        binding.mapView.mapboxMap.loadStyle(getString(R.string.mapboxPersonalHeatmap)) {}
        // Limits zoom to the range 1 to 19.
        binding.mapView.mapboxMap.setBounds(CameraBoundsOptions.Builder().maxZoom(19.0).minZoom(1.0).build())
        // Centres on the last stored location at zoom 10 until the heatmap fit runs; bottom
        // padding keeps the centre clear of the title overlay.
        val point: Point = Point.fromLngLat(locationPreferences.lastLocation.lon, locationPreferences.lastLocation.lat)
        val paddingBottom = resources.getDimension(R.dimen.stats_map_title_height)
        binding.mapView.mapboxMap.setCamera(
            CameraOptions.Builder().center(point).zoom(10.0).padding(EdgeInsets(0.0, 0.0, paddingBottom.toDouble(), 0.0)).build()
        )
        // Space the overlay takes at the bottom: the bottom bar height when expanded, the title
        // height when collapsed; logo, attribution and fit padding all add it.
        val bottomMargin = resources.getDimension(if (expanded) R.dimen.bottom_bar_height else R.dimen.stats_map_title_height)
        // If the plugin is not available yet the data is not applied; only a warning is logged.
        // Collapsed/Expanded carry null while the heatmap query runs: nothing to show or fit yet.
        if (data == null) return
        mapView.getPlugin<PersonalHeatmapLayer>("personal-heatmap-plugin")?.data(data) ?: Timber.w("plugin not ready yet")

        val logoMargin = 8.toPx(requireContext())
        val attributionMargin = 8.toPx(requireContext())
        mapView.logo.updateSettings {
            // Places the logo 8dp above the bottom overlay, e.g. a 56px overlay and 8dp of 21px
            // gives 77px.
            this.marginBottom = logoMargin + bottomMargin
            this.marginLeft = attributionMargin.toFloat()
        }
        mapView.attribution.updateSettings {
            this.marginBottom = logoMargin + bottomMargin
            // Shares the logo's bottom margin but moves 88dp further right so the two sit side by
            // side.
            this.marginLeft = attributionMargin + 88.toPx(requireContext()).toFloat()
        }
        binding.mapView.gestures.updateSettings {
            // Turns off every zoom gesture listed here; panning settings are left untouched.
            pinchToZoomEnabled = false
            doubleTapToZoomInEnabled = false
            doubleTouchToZoomOutEnabled = false
            quickZoomEnabled = false
        }

        mapView.scalebar.enabled = false

        val paddingValue = resources.getDimension(R.dimen.stats_map_padding)
        // Padding on all sides, with the bottom overlay added to the bottom edge, so the fitted
        // heatmap is not hidden behind the title or bottom bar.
        val mapPadding = EdgeInsets(
            paddingValue.toDouble(),
            paddingValue.toDouble(),
            (bottomMargin + paddingValue).toDouble(),
            paddingValue.toDouble()
        )
        // Runs on Dispatchers.Default with the same data and padding, off the main thread; it is
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            fitCameraToHeatmap(data, mapPadding)
        }
    }

    /**
     * Built once when the fragment is created, using the device locale at that moment;
     * collectFilter uses it for month-and-year labels.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
}
