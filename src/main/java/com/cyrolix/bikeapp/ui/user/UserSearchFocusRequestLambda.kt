/*
 * Runs a focus request on a FocusRequester as a two-parameter coroutine body. invoke builds a
 * fresh instance through create and runs invokeSuspend on it immediately, so the request happens
 * synchronously and Unit is always returned.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.ui.focus.FocusRequester

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine that requests focus; classId only tells the merged call sites apart.
class UserSearchFocusRequestLambda(
    val focusRequester: FocusRequester,
    completion: Continuation<*>?,
    val classId: Byte,
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    /**
     * Each copy keeps the same focusRequester, and a classId other than 0 or 1 becomes 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.classId.toInt()) {
            0 -> UserSearchFocusRequestLambda(this.focusRequester, completion, 0)
            1 -> UserSearchFocusRequestLambda(this.focusRequester, completion, 1)
            else -> UserSearchFocusRequestLambda(this.focusRequester, completion, 2)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val function: UserSearchFocusRequestLambda =
            create(scope, continuation as Continuation<*>) as UserSearchFocusRequestLambda
        function.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the coroutine was resumed with a failure, before any focus is requested.
        result.getOrThrow()
        this.focusRequester.requestFocus()
        return Unit
    }
}
