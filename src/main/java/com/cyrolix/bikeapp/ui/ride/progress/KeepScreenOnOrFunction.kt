/*
 * Suspendable two-flag predicate with a shared default implementation.
 */
package com.cyrolix.bikeapp.ui.ride.progress

fun interface KeepScreenOnOrFunction {
    suspend operator fun invoke(keepScreenOn: Boolean, ambientActive: Boolean): Boolean

    companion object {
        /**
         * False only when both flags are false.
         */
        val INSTANCE = KeepScreenOnOrFunction { keepScreenOn, ambientActive -> keepScreenOn or ambientActive }
    }
}
