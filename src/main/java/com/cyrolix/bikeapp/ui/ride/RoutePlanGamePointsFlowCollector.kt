/*
 * Emits loading, then the plan's game points converted to a Resource, so collectors see a loading
 * state before the request finishes.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.location.PlanId
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Resource<*>>.collectGamePoints(
    model: RoutePlanDetailViewModel,
    id: PlanId
) {
    emit(Resource.loading<Any>())
    emit(model.getRoutePlanGamePoints(id).toResource())
}
