/*
 * Records a resumed result, flags the label, then re-enters the callback passing itself as the
 * continuation.
 */
package com.cyrolix.bikeapp.ui.ride.stats

import com.cyrolix.bikeapp.location.PlanId
import io.intercom.android.sdk.api.`Api$2`
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InvokeContinuation(
    val callback: `Api$2`,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var planId: PlanId? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit but keeps the step: label 1 becomes Integer.MIN_VALUE + 1.
        this.label = this.label or Integer.MIN_VALUE
        return callback.invoke(null, this)
    }
}
