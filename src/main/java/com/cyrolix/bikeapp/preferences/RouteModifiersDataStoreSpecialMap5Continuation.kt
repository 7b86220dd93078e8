/*
 * Holds one suspended collect call on RouteModifiersDataStoreSpecialMap1; resuming it re-enters
 * that collect with this object, which carries the label and result fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RouteModifiersDataStoreSpecialMap5Continuation(
    val outer: RouteModifiersDataStoreSpecialMap1,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null

    // Stores the resumed value and flags the resumption before re-entering collect.
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // Sets the top bit and leaves the lower bits, so label 0 becomes -2147483648.
        this.label = this.label or Integer.MIN_VALUE
        return this.outer.collect(null, this)
    }
}
