/*
 * Marks a discovery hint as seen in the repository's own coroutine scope: sendoff 0 marks crop,
 * other values mark edit. The call returns without waiting.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlinx.coroutines.launch

fun displayPlanInMapMatchedModeAction(fragment: RouteChoiceFragment, sendoff: Byte) {
  val featureDiscoveryRepository = fragment.featureDiscoveryRepository
  when (sendoff.toInt()) {
    0 ->
      featureDiscoveryRepository.coroutineScope.launch {
        featureDiscoveryRepository.setCropDiscoverySeen()
      }
    else ->
      featureDiscoveryRepository.coroutineScope.launch {
        featureDiscoveryRepository.setEditDiscoverySeen()
      }
  }
}
