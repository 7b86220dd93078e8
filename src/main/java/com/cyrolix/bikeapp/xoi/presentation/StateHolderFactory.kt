/*
 * Bundles the category map screen's inputs into one Holder through an invoke operator, so callers
 * write StateHolderFactory(...).
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import tech.bralafen.navigation.base.LatLonLocation

object StateHolderFactory {
  /**
   * Suspend only in its signature; the body passes the four arguments to Holder unchanged.
   */
  suspend operator fun invoke(
      mapStyle: Resource<*>,
      currentLocationResult: GetCurrentLocationFlowUseCase.Result,
      mapCenter: LatLonLocation?,
      offerRefresh: Boolean
  ): Holder = Holder(mapStyle, currentLocationResult, mapCenter, offerRefresh)
}
