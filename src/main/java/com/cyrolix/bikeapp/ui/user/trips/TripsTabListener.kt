/*
 * Handles the trips screen's toolbar menu and swipe-to-refresh for TripsTabFragment. The filter
 * item opens the filter dialog, and a refresh re-centres the filter on the last location before
 * reloading.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolix.bikeapp.R
import io.ktor.http.cio.toSimpleLocation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TripsTabListener(private val fragment: TripsTabFragment) :
    SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

  override fun onMenuItemClick(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_filter) {
      fragment.filterTrips()
      return true
    }
    return false
  }

  override fun onRefresh() {
    val vm = fragment.viewModel
    val selectedLocation = vm.locationPreferences.lastLocation
    // The location is written into the filter before the reload starts, so the refresh uses the
    // new centre.
    vm.filter.update {
      it.copy(around = selectedLocation.toSimpleLocation())
    }
    fragment.viewModel.viewModelScope.launch { vm.simulateRefresh(refresh = true) }
  }
}
