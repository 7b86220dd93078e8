/*
 * Shows a filterable list of trips and keeps the screen in step with the activity-scoped
 * TripsViewModel. onAttach pulls dependencies from the app component before onCreate builds the
 * adapter, which needs distanceFormatter. onCreateView looks up every view, wraps them in the
 * binding and sets insets. It then starts collectors that map the trips resource to loading, error
 * or list states, and map the bike type, area, length and partner filters to chips. Chip taps open
 * the TripFilter dialog, and each close icon clears one field of viewModel.filter.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.repeatOnViewStarted
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import coil3.network.internal.getModeOfTransportIcon
import coil3.network.internal.getModeOfTransportName
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.core.sponsors.EmptySponsors
import com.cyrolix.bikeapp.databinding.ItemFeedTrackBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.user.vehicle.Adapter
import com.cyrolix.bikeapp.views.LoadingErrorView
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

/**
 * screenId is what AnswersUtils.logScreenView reports on every resume.
 */
class TripsTabFragment : Fragment(), AnalyticsScreen {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if called
   * outside that window.
   */
  var _binding: ItemFeedTrackBinding? = null
  private val binding
    get() = _binding!!

  lateinit var distanceFormatter: DistanceFormatter
  lateinit var factory: ViewModelFactory
  lateinit var sponsors: EmptySponsors

  /**
   * Scoped to the activity, so the filter state is shared with other fragments there; factory must
   * be assigned, as onAttach does, before first access.
   */
  val viewModel: TripsViewModel by activityViewModels { factory }
  lateinit var adapter: Adapter
  /**
   * isTab decides whether the toolbar's navigation button gets an up handler.
   */
  private val args by navArgs<TripsTabFragmentArgs>()

  override val screenId = "Trips"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Both provider results are cast to concrete types, so a different binding in the component
    // fails here with a ClassCastException.
    val component = (requireActivity().application as BikeApp).component
    distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
    factory = component.viewModelFactory()
    sponsors = component.provideSponsorsProvider.get() as EmptySponsors
    enabledStatusBarAppearanceForDarkBackground()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Built once per fragment rather than per view, so it outlives view recreation; tapping a trip
    // navigates to its detail screen.
    adapter =
        Adapter(distanceFormatter) { trip ->
          findNavController().navigate(TripsTabFragmentDirections.openTripDetail(trip))
        }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    val view = inflater.inflate(R.layout.fragment_trips_tab, container, false)
    // Fails when the layout lacks a view the binding needs
    fun missingView(id: Int): Nothing =
        throw NullPointerException(
            "Missing required view with ID: ".concat(view.resources.getResourceName(id)))

    // Each lookup throws at once through missingView, naming the absent id, instead of failing
    // later on a null view.
    val appbar =
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) ?: missingView(R.id.appbar)
    val areaChip =
        ViewBindings.findChildViewById<Chip>(view, R.id.area_chip) ?: missingView(R.id.area_chip)
    val bikeChip =
        ViewBindings.findChildViewById<Chip>(view, R.id.bike_chip) ?: missingView(R.id.bike_chip)
    val chipGroup =
        ViewBindings.findChildViewById<ChipGroup>(view, R.id.chip_group)
            ?: missingView(R.id.chip_group)
    val lengthChip =
        ViewBindings.findChildViewById<Chip>(view, R.id.length_chip)
            ?: missingView(R.id.length_chip)
    val loading =
        ViewBindings.findChildViewById<LoadingErrorView>(view, R.id.loading)
            ?: missingView(R.id.loading)
    val partnerChip =
        ViewBindings.findChildViewById<Chip>(view, R.id.partner_chip)
            ?: missingView(R.id.partner_chip)
    val recycler =
        ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: missingView(R.id.recycler)
    val swipeContainer =
        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_container)
            ?: missingView(R.id.swipe_container)
    val toolbar =
        ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: missingView(R.id.toolbar)
    val topLoading =
        ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.top_loading)
            ?: missingView(R.id.top_loading)

    // Arguments are positional, so their order must match the binding constructor's parameter
    // order.
    _binding =
        ItemFeedTrackBinding(
            view as CoordinatorLayout,
            appbar,
            areaChip,
            bikeChip,
            chipGroup,
            lengthChip,
            loading,
            partnerChip,
            recycler,
            swipeContainer,
            toolbar,
            topLoading)

    // The app bar is padded for the status bar at the top, and the list is padded for the
    // navigation bar at the bottom so its last item is not hidden.
    appbar.applyInsetter {
      type(statusBars = true) { padding(horizontal = true, top = true) }
    }
    (binding.recyclerImages as RecyclerView).applyInsetter {
      type(navigationBars = true) { padding(horizontal = true, bottom = true) }
    }

    // One listener instance serves both the toolbar menu and swipe-to-refresh.
    val tripListener = TripsTabListener(this@TripsTabFragment)
    (binding.tvTime as Toolbar).inflateMenu(R.menu.menu_ranking)
    (binding.tvTime as Toolbar).setOnMenuItemClickListener(tripListener)
    (binding.recyclerImages as RecyclerView).adapter = adapter
    // As a tab there is no parent to go up to, so the navigation handler is only set otherwise.
    if (!args.isTab) {
      (binding.tvTime as Toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
    }

    // Each launch below collects a single view-model flow, so the chip states update independently
    // of the trip list.
    repeatOnViewStarted {
      launch {
        // Every emission first resets to the default state, with the loading view hidden, the top
        // bar off and the list shown; the branches below then change only what differs.
        viewModel.trips.collect { resource ->
          (binding.ivLike as LoadingErrorView).hide()
          (binding.tvTitle as LinearProgressIndicator).isVisible = false
          (binding.recyclerImages as RecyclerView).isVisible = true

          when (resource) {
            is Loading -> {
              val data = resource.data
              // Without cached data the full loading view shows; with cached data only the thin
              // top bar shows and the old list stays visible.
              if (data == null) {
                (binding.ivLike as LoadingErrorView).showLoading()
              } else {
                (binding.tvTitle as LinearProgressIndicator).isVisible = true
              }
              adapter.submitList(data ?: emptyList())
            }
            is Error -> {
              (binding.tvLikeCount as SwipeRefreshLayout).isRefreshing = false
              val data = resource.data
              val cm =
                  requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                      as ConnectivityManager
              val network = cm.activeNetwork
              val capabilities = network?.let { cm.getNetworkCapabilities(it) }
              // A network counts as present when it has capabilities with VALIDATED or INTERNET;
              // this only picks which message or icon to show.
              val hasNetwork =
                  network != null &&
                      capabilities != null &&
                      (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                          capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
              // With nothing to show, the error takes over the screen and the list is hidden; with
              // stale data the list stays and a short snackbar reports the error.
              if (data == null) {
                if (hasNetwork) {
                  (binding.ivLike as LoadingErrorView).showError(
                      R.drawable.emoticon_sad_64, R.string.error_general)
                  (binding.recyclerImages as RecyclerView).isVisible = false
                } else {
                  (binding.ivLike as LoadingErrorView).showError(
                      R.drawable.cloud_off_outline_64, R.string.no_connection)
                  (binding.recyclerImages as RecyclerView).isVisible = false
                }
              } else {
                if (hasNetwork) {
                  Snackbar.make(
                          binding.rootView as CoordinatorLayout,
                          R.string.error_general,
                          Snackbar.LENGTH_SHORT)
                      .show()
                } else {
                  Snackbar.make(
                          binding.rootView as CoordinatorLayout,
                          R.string.no_connection,
                          Snackbar.LENGTH_SHORT)
                      .show()
                }
              }
              // Keeps showing the stale data, or clears the list when there is none.
              adapter.submitList(data ?: emptyList())
            }
            is Success -> {
              (binding.tvLikeCount as SwipeRefreshLayout).isRefreshing = false
              // An empty result shows a no-trips message, and tapping it opens the filter dialog
              // so the user can widen the search.
              resource.data.let {
                if (it.isEmpty()) {
                  (binding.ivLike as LoadingErrorView).showError(
                      R.drawable.filter_outline_24, R.string.error_no_trips)
                  (binding.ivLike as LoadingErrorView).setOnClickListener { filterTrips() }
                }
                adapter.submitList(it)
              }
            }
          }
        }
      }
      launch {
        viewModel.bikeType.collect {
          // Null is treated as UNKNOWN, which shows the any-bike label and hides the close icon.
          val type = it ?: ModeOfTransport.UNKNOWN
          (binding.distance as Chip).setChipIconResource(type.getModeOfTransportIcon())
          (binding.distance as Chip).text = type.getModeOfTransportName(R.string.any_bike)
          (binding.distance as Chip).isCloseIconVisible = type != ModeOfTransport.UNKNOWN
        }
      }
      launch {
        viewModel.area.collect {
          (binding.avgSpeed as Chip).text = it?.name ?: getString(R.string.trip_any_area)
          (binding.avgSpeed as Chip).isCloseIconVisible = it != null
        }
      }
      launch {
        viewModel.length.collect { length ->
          val minVal = length.first.takeIf { it > 0 }
          val maxVal = length.second.takeIf { it < Int.MAX_VALUE }
          (binding.ivAvatar as Chip).isVisible = minVal != null || maxVal != null
          (binding.ivAvatar as Chip).text =
              when {
                // Only an upper limit is set, so the max-only template is used.
                minVal == null && maxVal != null -> {
                  val max = distanceFormatter.distance(maxVal, DistanceRounding.TRIP_SCALE)
                  getString(R.string.trip_max_dist_only_template, max.value, max.unit)
                }
                // Only a lower limit is set, so the min-only template is used.
                minVal != null && maxVal == null -> {
                  val min = distanceFormatter.distance(minVal, DistanceRounding.TRIP_SCALE)
                  getString(R.string.trip_min_dist_only_template, min.value, min.unit)
                }
                // Both limits are set and each is formatted separately at trip scale.
                minVal != null && maxVal != null -> {
                  val min = distanceFormatter.distance(minVal, DistanceRounding.TRIP_SCALE)
                  val max = distanceFormatter.distance(maxVal, DistanceRounding.TRIP_SCALE)
                  getString(
                      R.string.trip_both_dist_template, min.value, min.unit, max.value, max.unit)
                }
                else -> null
              }
        }
      }
      launch {
        // The partner chip shows only while a partner id is set, and its close icon is always
        // shown.
        viewModel.partnerId.collect { id ->
          (binding.tvCommentCount as Chip).apply {
            // Partner names are not resolved, so the chip has no label
            if (id != null) sponsors
            text = null
            isCloseIconVisible = true
            isVisible = id != null
          }
        }
      }
    }

    (binding.distance as Chip).setOnClickListener { filterTrips() }
    (binding.distance as Chip).setOnCloseIconClickListener {
      // The close icon clears only this field and leaves the other filters as they are.
      viewModel.filter.update { it.copy(bikeType = null) }
    }

    (binding.avgSpeed as Chip).setOnClickListener { filterTrips() }
    (binding.avgSpeed as Chip).setOnCloseIconClickListener {
      viewModel.filter.update { it.copy(area = null) }
    }

    (binding.tvCommentCount as Chip).setOnClickListener { filterTrips() }
    (binding.tvCommentCount as Chip).setOnCloseIconClickListener {
      viewModel.filter.update { it.copy(partnerId = null) }
    }

    (binding.ivAvatar as Chip).setOnClickListener { filterTrips() }
    (binding.rideTime as ChipGroup).setOnClickListener { filterTrips() }
    (binding.tvLikeCount as SwipeRefreshLayout).setOnRefreshListener(tripListener)

    return binding.rootView as CoordinatorLayout
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the view tree while the fragment itself, and its adapter, live
    // on.
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView(this)
  }

  /**
   * Called from the chips, the empty-result view and the toolbar menu; the dialog is shown in the
   * parent fragment manager with no tag.
   */
  fun filterTrips() {
    TripFilter().show(parentFragmentManager, null) }
}
