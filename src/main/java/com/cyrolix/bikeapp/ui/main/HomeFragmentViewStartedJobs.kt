/*
 * Long-running collectors that HomeFragment starts while its view is started; each suspends until
 * cancelled. They turn view model and discovery flows into FAB state through the collector
 * classes, and they build the discovery balloon shown under the FAB.
 */
package com.cyrolix.bikeapp.ui.main

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.createBalloon
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun HomeFragment.collectRidingStatus() {
  navigationStatusViewModel.status.collect(HomeFragmentRidingStatusCollector(this))
}

internal suspend fun HomeFragment.collectPlannerStatus() {
  // combine emits only after both flows have a value, then again on every change of either.
  currentTab.combine(plannerViewModel.searchButtonEnabled) { tab, searchButtonEnabled -> Pair(tab, searchButtonEnabled) }
    .collect(HomeFragmentPlannerStatusCollector(this))
}

internal suspend fun HomeFragment.collectFabBalloon() {
  // Picks the balloon text for the current action: route search and tracking each show their own
  // text while their discovery flag is on, and other actions show none.
  combine(
    currentTab,
    featureDiscoveryRepository.shouldShowRouteSearchFabDiscovery,
    featureDiscoveryRepository.shouldShowTrackingFabDiscovery,
  ) { currentTab, shouldShowRouteFabDiscovery, shouldShowTrackingFabDiscovery ->
    when (HomeFragment.actionByTab(currentTab)) {
      HomeFragment.Action.ROUTE_SEARCH -> {
        if (shouldShowRouteFabDiscovery) R.string.route_search_fab_balloon
        else null
      }
      HomeFragment.Action.TRACKING -> {
        if (shouldShowTrackingFabDiscovery) R.string.tracking_fab_balloon
        else null
      }
      else -> {
        null
      }
    }
  }
    .distinctUntilChanged()
    .collect {
      // A null choice shows nothing and leaves any earlier balloon as it is.
      if (it != null) {
        actionFabBalloon = createBalloon(requireContext()) {
          setArrowSize(4)
          setWidth(BalloonSizeSpec.WRAP)
          setHeight(BalloonSizeSpec.WRAP)
          setText(getText(it).toString())
          setTextColorResource(R.color.text_primary)
          setTextSize(13f)
          setIconDrawableResource(R.drawable.ic_talk)
          setArrowPosition(.9f)
          setPadding(6)
          setMarginRight(12)
          setCornerRadius(8f)
          setAlpha(0.9f)
          setBackgroundColorResource(R.color.backgroundSecondary)
          setBalloonAnimation(BalloonAnimation.ELASTIC)
          // Tied to the view's lifecycle owner; stored in actionFabBalloon so that a FAB click or
          // onDestroyView can dismiss it.
          setLifecycleOwner(viewLifecycleOwner)
        }
        actionFabBalloon!!.showAlignBottom(binding.actionFab as FloatingActionButton, -18, 12)
      }
    }
}
