/*
 * Runs one of two one-shot side effects for a group ride id as a coroutine body. classId 0 writes
 * a verbose Timber line with the id, and any other value sends the analytics event "PlusAdView"
 * with a fixed content_id and the id as screen_id. create builds a fresh instance with the same id
 * and the new completion, keeping 0 as 0 and turning any other classId into 1. invoke creates that
 * instance and runs invokeSuspend on it directly with a success result, so the body finishes
 * without suspending and invoke returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class GroupRideScreenEffect(
    val groupRideId: String,
    completion: Continuation<Any?>?,
    // 0 logs the group ride id, any other value logs the analytics event.
    val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> GroupRideScreenEffect(groupRideId, completion as Continuation<Any?>?, 0)
            else -> GroupRideScreenEffect(groupRideId, completion as Continuation<Any?>?, 1)
        } as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(p1, p2) as GroupRideScreenEffect).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // If the body is resumed with a failure, getOrThrow rethrows it before anything is logged
        // or sent.
        result.getOrThrow()
        when (classId) {
            0 -> Timber.Forest.v("Group ride id: %s", this.groupRideId)
            else -> AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlusAdView",
                    mapOf(
                        Pair(
                            "content_id",
                            StringValue("particular_navigation"),
                        ),
                        Pair("screen_id", StringValue(groupRideId)),
                    ),
                ),
            )
        }
        return Unit
    }
}
