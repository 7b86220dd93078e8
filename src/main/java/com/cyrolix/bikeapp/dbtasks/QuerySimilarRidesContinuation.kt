/*
 * A suspend lambda that takes a FlowCollector. It first emits an empty list, then loads the ride's
 * fingerprint through TrackDao and, if one exists, emits what querySimilar returns. invokeSuspend
 * is a state machine over label values 0 to 4. Before each call it stores the collector in
 * receiver or collector and advances label, and it returns COROUTINE_SUSPENDED if that call
 * suspends, so the next resumption enters the matching branch. create binds a copy to the
 * collector, and invoke starts that copy.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.model.track.TrackFingerprint
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

// Emits an empty list first, then the rides similar to the given ride if it has a fingerprint.
public class QuerySimilarRidesContinuation(public val headerId: Long, public val repository: RecordsStatsRepository, continuation: Continuation<Any?>?) : SuspendLambda(arity = 2, completion = continuation), Function2<Any?, Any?, Any?> {
    public var savedInt: Int = 0
    /**
     * receiver holds the collector given to create until it is moved into collector just before
     * querySimilar.
     */
    public var receiver: Any? = null
    public var collector: FlowCollector<Any?>? = null
    public var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // invoke does not run this instance; create makes a copy bound to p1, and that copy starts
        // from label 0.
        return (create(p1 as FlowCollector<*>?, p2 as Continuation<*>) as QuerySimilarRidesContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = QuerySimilarRidesContinuation(
            headerId = headerId,
            repository = repository,
            continuation = completion as Continuation<Any?>
        )
        lambda.receiver = value
        return lambda
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var it = this.receiver as FlowCollector<Any?>?
        val label: Int = this.label
        val repository: RecordsStatsRepository = this.repository
        val check: Int
        val similarRides: Any?
        if (label == 4) {
            // At label 4 the final emit has finished, so any failure is rethrown and the lambda
            // completes.
            result.getOrThrow()
            return Unit
        }
        // At label 3 the lambda resumes after querySimilar, restores the collector it saved and
        // takes the query result.
        if (label == 3) {
            check = this.savedInt
            it = this.collector
            similarRides = result.getOrThrow()
        } else {
            val filter: TrackFingerprint?
            if (label == 2) {
                // At label 2 the lambda resumes after queryFingerprint, and the fingerprint
                // arrives in result.
                filter = result.getOrThrow() as TrackFingerprint?
            } else {
                // Label is set to 1 before the empty-list emit, so a suspended emit resumes in the
                // label-1 branch and then falls through to the fingerprint query.
                if (label == 0) {
                    result.getOrThrow()
                    this.receiver = it
                    this.label = 1
                    if ((suspend { it!!.emit(emptyList<Any?>()) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        // Any other label means the lambda was resumed without first being started
                        // through invoke.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                }
                val trackDao: TrackDao = repository.trackDao
                this.receiver = it
                this.label = 2
                // If queryFingerprint completes without suspending, its value is returned directly
                // and used below.
                val fingerprint = (suspend { trackDao.queryFingerprint(headerId) }).startCoroutineUninterceptedOrReturn(this)
                if (fingerprint === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                filter = fingerprint as TrackFingerprint?
            }
            // Without a fingerprint the collector sees only the empty list.
            if (filter == null) {
                return Unit
            }
            val trackDao: TrackDao = repository.trackDao
            // The collector moves from receiver into collector because the label-3 branch restores
            // it from there.
            this.receiver = null
            this.collector = it
            check = 0
            this.savedInt = 0
            this.label = 3
            similarRides = (suspend { trackDao.querySimilar(filter) }).startCoroutineUninterceptedOrReturn(this)
            if (similarRides === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // The direct path and the label-3 resumption both arrive here with it and similarRides
        // set.
        this.receiver = null
        this.collector = null
        this.savedInt = check
        this.label = 4
        // Label 4 is set first so that a suspended emit resumes in the completion branch.
        if ((suspend { it!!.emit(similarRides) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
