/*
 * Adapts PlannerViewModel.buildPartialPlanSpec to a four-argument suspend function: each invoke
 * builds a fresh instance holding its arguments, then calls invokeSuspend directly, which returns
 * the built spec without suspending.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function4
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

class PlanSpecLambda(
    private val viewModel: PlannerViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(4, completion), Function4<AbstractPersistentList<*>, Float, Boolean, Continuation<Any?>, Any?> {
    /**
     * Set only by invoke, so invokeSuspend must not run on an instance that invoke did not create.
     */
    private lateinit var abstractPersistentList: AbstractPersistentList<*>
    private var float: Float = 0f
    private var boolean: Boolean = false
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any spec is built.
        result.getOrThrow()
        return PlannerViewModel.buildPartialPlanSpec(abstractPersistentList, float, boolean)
    }

    override fun invoke(
        list: AbstractPersistentList<*>,
        f: Float,
        bool: Boolean,
        continuation: Continuation<Any?>,
    ): Any? {
        // A new instance per call keeps callers from sharing argument fields; this local is the
        // lambda, not the view model.
        val viewModel = PlanSpecLambda(viewModel, continuation)
        viewModel.abstractPersistentList = list
        viewModel.float = f
        viewModel.boolean = bool
        return viewModel.invokeSuspend(Result.success(Unit))
    }
}
