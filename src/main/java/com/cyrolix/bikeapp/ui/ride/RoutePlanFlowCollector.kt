/*
 * Emits loading, then requests the plan by id. On an ok result it emits Success with the plan;
 * otherwise it emits an error resource holding the error's text.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.location.PlanId
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Resource<*>>.collectRoutePlan(
    model: RoutePlanDetailViewModel,
    id: PlanId
) {
    emit(Resource.loading<Any>())
    val result = model.planRepository.requestRoutePlanById(id)
    val resource = if (result.isOk) Success(result.value) else Resource.error(result.error.toString())
    emit(resource)
}
