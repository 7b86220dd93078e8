/*
 * Serves as the continuation object for RecordsStatsRepository.countStats. Its public fields have
 * no logic of their own; they hold that function's scalars, refs, iterators, map, period data and
 * flow collector while it is paused. On resumption, invokeSuspend records the result, flags label
 * and calls countStats again, passing this object as the last argument.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.pojos.RidePeriodStats
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Keeps the locals of countStats across suspension points.
public class CountStatsContinuation(public val repository: RecordsStatsRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    public var savedDouble: Double = 0.0
    public var savedInt0: Int = 0
    public var savedInt1: Int = 0
    public var savedInt2: Int = 0
    public var savedInt3: Int = 0
    public var savedInt4: Int = 0
    public var savedInt5: Int = 0
    public var savedPeriodType: RidePeriodStats.PeriodType? = null
    public var savedIntegerArray: Array<Int?>? = null
    public var savedMap: Map<*, *>? = null
    public var savedIterator: Iterator<*>? = null
    public var savedIterator2: Iterator<*>? = null
    public var savedPeriodStatsData: RidePeriodStatsData? = null
    public var savedCollector: FlowCollector<*>? = null
    public var savedDoubleRef1: Ref.DoubleRef? = null
    public var savedDoubleRef2: Ref.DoubleRef? = null
    public var savedDoubleRef3: Ref.DoubleRef? = null
    public var savedDoubleRef4: Ref.DoubleRef? = null
    public var savedLongRef: Ref.LongRef? = null
    public var savedIntRef1: Ref.IntRef? = null
    public var savedIntRef2: Ref.IntRef? = null
    public var savedIntRef3: Ref.IntRef? = null
    /**
     * label holds the resume state; after invokeSuspend ORs in Int.MIN_VALUE, a label of 2 reads
     * as -2147483646.
     */
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result is kept here so countStats can read it after being re-entered.
        this.result = result
        // The sign bit marks the call as a resumption.
        this.label = (label or Int.MIN_VALUE)
        // Apart from this continuation, the arguments are only null and zero values.
        return repository.countStats(null, 0, 0, null, null, this)
    }
}
