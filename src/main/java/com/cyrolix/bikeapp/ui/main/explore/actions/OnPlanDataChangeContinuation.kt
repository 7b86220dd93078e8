package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Holds the suspended state of [PlannerViewModel.onPlanDataChange]. */
class OnPlanDataChangeContinuation(
    private val viewModel: PlannerViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    /**
     * Saved here so both values are still available after the function resumes.
     */
    var routePlanningSuccess: RoutePlanningSuccess? = null
    var planSpecification: PlanSpecification? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the function picks up its saved state.
        this.label = this.label or Int.MIN_VALUE
        // Both arguments are null on resumption; the saved fields carry the needed values.
        return viewModel.onPlanDataChange(null, null, this)
    }
}
