/*
 * Bundles a Resource of any payload with the user's location result, an optional autoCenter
 * location and an offerRefresh flag.
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import tech.bralafen.navigation.base.LatLonLocation

data class Holder(
    val data: Resource<*>,
    val userLocation: GetCurrentLocationFlowUseCase.Result,
    val autoCenter: LatLonLocation?,
    val offerRefresh: Boolean
)
