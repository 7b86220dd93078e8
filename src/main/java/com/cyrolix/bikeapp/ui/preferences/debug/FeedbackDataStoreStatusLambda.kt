/*
 * Suspend block that takes an int and applies a feedback status update built from it. create
 * copies the store and classId into a fresh instance holding the number, and invoke runs that
 * copy. invokeSuspend then calls updateStatus with an update object made from the number and an id
 * picked by classId.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.ResultKt
import coil3.request.`ImageRequests_androidKt$$ExternalSyntheticLambda1`

/**
 * Updates the feedback status with the given number; the variant picks the update applied.
 */
class FeedbackDataStoreStatusLambda(
    @JvmField val feedbackDataStore: FeedbackDataStore,
    completion: Continuation<Any?>?,
    @JvmField val classId: Int,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var number: Int = 0

    /**
     * Maps classId to the id given to the update object; for example, classId 2 gives 16, and any
     * value other than 0, 1 or 2 gives 18.
     */
    private fun updateLambdaId(classId: Int): Int {
        var i: Int
        when (classId) {
            0 -> {
                i = 17
            }
            1 -> {
                i = 15
            }
            2 -> {
                i = 16
            }
            else -> {
                i = 18
            }
        }
        return i
    }

    override fun create(
        p0: Any?,
        p1: Continuation<*>,
    ): Continuation<Unit> =
        FeedbackDataStoreStatusLambda(
            feedbackDataStore = feedbackDataStore,
            completion = p1 as Continuation<Any?>,
            classId = classId,
        ).apply {
            // p0 must be a Number, and only its int value is kept for invokeSuspend.
            number = (p0 as Number).toInt()
        }

    /**
     * Each call builds a new instance, so separate invocations never share label or number.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? = (create(Integer.valueOf((p0 as Number).toInt()), p1 as Continuation<*>) as FeedbackDataStoreStatusLambda)
        .invokeSuspend(Unit)

    public override fun invokeSuspend(p0: Any?): Any? {
        val number = this.number
        val coroutineSuspended = COROUTINE_SUSPENDED
        // Label 0 is the first run. It sets label to 1 before calling updateStatus, so a resume
        // after suspension lands in branch 1, which only rethrows a failure. Any other label
        // throws.
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(p0)
                val lambdaId = updateLambdaId(classId)
                label = 1
                val obj = updateStatus(
                    feedbackDataStore,
                    `ImageRequests_androidKt$$ExternalSyntheticLambda1`(number, lambdaId),
                    this,
                )
                if (obj == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultKt.throwOnFailure(p0)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
