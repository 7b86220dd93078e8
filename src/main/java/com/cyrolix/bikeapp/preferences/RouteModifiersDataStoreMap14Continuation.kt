package com.cyrolix.bikeapp.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RouteModifiersDataStoreMap14Continuation(
    public val collector: RouteModifiersDataStoreMap1Collector,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The outcome reaches emit only through this field, because the call below passes null as
        // the emitted value.
        this.result = result;
        // The sign bit tells emit that it is being resumed rather than called fresh.
        this.label = this.label or Integer.MIN_VALUE;
        return collector.emit(null, this)
    }

}
