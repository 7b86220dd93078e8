/*
 * Runs as a one-shot coroutine body that, given an ApiFailure, shows the fragment's error
 * snackbar, passing true only for a NO_NETWORK error code. create copies the captured failure and
 * fragment onto a new completion, and invoke builds that copy and runs it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.main.feed

import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class UpvoteErrorLambda(
    private val failure: ApiFailure,
    private val fragment: UserFragment,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpvoteErrorLambda(failure, fragment, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (create(scope, continuation) as UpvoteErrorLambda).invokeSuspend(Result.success(Unit))
        // The body never suspends, so returning Unit here drops nothing from invokeSuspend.
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before the snackbar is shown.
        result.getOrThrow()
        when (failure.errorCode) {
            ErrorCode.NO_NETWORK -> fragment.showErrorSnackbar(true)
            else -> fragment.showErrorSnackbar(false)
        }
        return Unit
    }
}
