/*
 * Packs the loaded entries, the location result, an optional map center and the refresh flag into
 * a Holder, keeping the order given.
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase.Result

import tech.bralafen.navigation.base.LatLonLocation

/**
 * Called like a function: CategoryViewModelStateHolder(resource, location, center, refresh).
 */
internal object CategoryViewModelStateHolder {
  suspend operator fun invoke(
    resource: Resource<List<MapObjectEntry>>,
    location: Result,
    mapCenter: LatLonLocation?,
    offerRefresh: Boolean,
  ) = Holder(
    resource,
    location,
    mapCenter,
    offerRefresh,
  )
}
