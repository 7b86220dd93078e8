/*
 * Returns the given resource and count unchanged, paired together as one value.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.data.repository.common.Resource

object RouteChoiceViewModelLockedPlansClosure3 :
  suspend (Resource<*>, Int) -> Pair<Resource<*>, Int> {

  override suspend fun invoke(resource: Resource<*>, count: Int): Pair<Resource<*>, Int> =
    Pair(resource, count)
}
