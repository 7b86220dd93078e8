package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.routing.domain.SuggestedPlanSpecification
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Holds the suspended state of [PlannerViewModel.mergeWithChat]. */
class MergeWithChatContinuation(
    private val viewModel: PlannerViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    /**
     * These fields keep the store and specification reachable after a suspension, since the
     * function is re-entered without its arguments.
     */
    var routeModifiersDataStore: RouteModifiersDataStore? = null
    var suggestedPlanSpecification: SuggestedPlanSpecification? = null
    var i: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the function picks up its saved state.
        this.label = this.label or Int.MIN_VALUE
        // The argument is passed as null because resumption goes through this continuation's saved
        // state.
        return viewModel.mergeWithChat(null, this)
    }
}
