/*
 * Holds the suspended state of an emit call on `LocationFilter$locations$1$3`. When resumed, it
 * stores the result and calls emit again with itself, so emit can read `label` and `result` to
 * continue where it stopped.
 */
package kotlinx.coroutines.flow

import com.cyrolix.bikeapp.location.`LocationFilter$locations$1$3`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class `FlowKt__DelayKt$sample$2$values$1$1$emit$1`(
    @JvmField val `this$0`: `LocationFilter$locations$1$3`,
    continuation: Continuation<*>?,
) : ContinuationImpl(continuation) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks the continuation as resumed
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.emit(null, this)
    }
}
