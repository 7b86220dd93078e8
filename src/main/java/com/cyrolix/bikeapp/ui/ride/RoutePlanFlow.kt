/*
 * Both suspend extensions emit a loading resource first, then fetch route-plan data for an id
 * through the view model and emit the outcome as a resource.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.location.PlanId
import kotlinx.coroutines.flow.FlowCollector
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

suspend fun FlowCollector<Resource<Any>>.collectRoutePlanById(
  model: RoutePlanDetailViewModel,
  id: PlanId,
) {
  emit(Resource.loading())
  val result = model.planRepository.requestRoutePlanById(id)
  // Ok becomes Success with the value; Err becomes an error resource holding only the error's
  // toString text.
  val resource = when (result) { is Ok -> Success(result.value); is Err -> Resource.error(result.error.toString()) }
  emit(resource)
}

suspend fun FlowCollector<Resource<Any>>.collectRoutePlanGamePoints(
  model: RoutePlanDetailViewModel,
  id: PlanId,
) {
  emit(Resource.loading())
  val result = model.getRoutePlanGamePoints(id)
  emit(result.toResource())
}
