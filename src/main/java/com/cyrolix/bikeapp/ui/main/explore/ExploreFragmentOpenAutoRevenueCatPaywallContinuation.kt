/*
 * Holds the suspended state of ExploreFragment.openAutoRevenueCatPaywall, so that the call can
 * carry on from the point where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.main.explore

import com.cyrolix.bikeapp.purchase.PaywallPlacement
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExploreFragmentOpenAutoRevenueCatPaywallContinuation(
    val owner: ExploreFragment,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    /**
     * Starts as null and is never written by this class itself.
     */
    @JvmField
    var placement: PaywallPlacement? = null

    /**
     * Value the suspended call completed with, stored so that openAutoRevenueCatPaywall can read
     * it back when resumed.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells openAutoRevenueCatPaywall() that it is resuming this continuation
        label = label or Int.MIN_VALUE
        // Re-enters openAutoRevenueCatPaywall with a null placement and this continuation, which
        // carries the flagged label and the stored result.
        return (owner::openAutoRevenueCatPaywall as (PaywallPlacement?, Continuation<Any?>) -> Any?)(null, this)
    }
}
