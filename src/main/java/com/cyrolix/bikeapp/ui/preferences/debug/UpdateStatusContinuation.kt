/*
 * Suspension state for updateStatus. It holds the store, the update function, the resumed result
 * and a label. On resume it calls updateStatus again with null store and update, passing itself.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateStatusContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var feedbackDataStore: FeedbackDataStore? = null

    @JvmField
    var update: Function1<*, *>? = null

    public override fun invokeSuspend(p0: Any?): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return updateStatus(null, null, this)
    }
}
