/*
 * Keeps the action FAB's enabled state in step with the current destination and the planner's
 * search flag, fed by collectPlannerStatus.
 */
package com.cyrolix.bikeapp.ui.main

import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HomeFragmentPlannerStatusCollector(private val fragment: HomeFragment) : FlowCollector<Pair<Int, Boolean>> {

  override suspend fun emit(value: Pair<Int, Boolean>) {
    handlePlannerStatus(value.first, value.second)
  }

  private fun handlePlannerStatus(tab: Int, searchButtonEnabled: Boolean) {
    Timber.v("handlePlannerStatus %s %s", tab, searchButtonEnabled)
    (fragment.binding.actionFab as FloatingActionButton).isEnabled = when (HomeFragment.actionByTab(tab)) {
      HomeFragment.Action.ROUTE_SEARCH -> {
        searchButtonEnabled
      }
      HomeFragment.Action.ROUTE_SEARCH_DISABLED -> {
        false
      }
      else -> {
        true
      }
    }
  }
}
