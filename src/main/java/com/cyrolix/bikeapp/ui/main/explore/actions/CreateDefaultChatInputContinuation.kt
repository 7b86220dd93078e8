package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.navigation.internal.NavContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Holds the suspended state of [PlannerViewModel.createDefaultChatInput]. */
class CreateDefaultChatInputContinuation(
    private val viewModel: PlannerViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * label selects the resume point; the fields below keep values that must outlive a suspension,
     * including loop counters and iterators.
     */
    var result: Any? = null
    var label: Int = 0
    var navContext: NavContext? = null
    var i: Int = 0
    var collection: Collection<*>? = null
    var targetCollection: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var j: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the function picks up its saved state.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the function with this object, which carries the saved state rather than
        // starting afresh.
        return viewModel.createDefaultChatInput(this)
    }
}
