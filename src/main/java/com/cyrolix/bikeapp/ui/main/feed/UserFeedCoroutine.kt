/*
 * Runs one of two feed coroutines for a UserFragment, chosen by classId: 0 refreshes the user feed
 * through feedViewModel, and any other id collects feedViewModel.userFeed with collectLatest into
 * a new UserFeedCollector. invoke makes a fresh copy through create and runs its invokeSuspend.
 * That call starts the suspending work once, with this object as its continuation, and label makes
 * the later resumption finish instead of starting it again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.main.feed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UserFeedCoroutine(
    private val fragment: UserFragment,
    continuation: Continuation<Any?>?,
    private val classId: Byte,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // True once the suspending call has been started.
    private var label = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UserFeedCoroutine(fragment, completion as Continuation<Any?>, classId)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return when (classId.toInt()) {
            0 -> (create(scope, continuation) as UserFeedCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as UserFeedCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Reached on resumption after the call has suspended, so the work is done and the
        // coroutine completes with Unit.
        if (label) {
            return Unit
        }
        return when (classId.toInt()) {
            0 -> {
                val model = fragment.feedViewModel
                // Set before starting, so a resume through this continuation takes the early
                // return above.
                label = true
                val refresh: suspend () -> Unit = { model.refreshUserFeed() }
                // Passing COROUTINE_SUSPENDED up makes the caller wait; otherwise the refresh
                // finished synchronously and the result is Unit.
                if (refresh.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            else -> {
                val userFeed = fragment.feedViewModel.userFeed
                val collector = UserFeedCollector(fragment, null)
                label = true
                val collect: suspend () -> Unit = { userFeed.collectLatest(collector) }
                if (collect.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
        }
    }
}
