/*
 * Suspendable two-flag predicate with a shared default implementation.
 */
package com.cyrolix.bikeapp.ui.ride.progress

fun interface AmbientNavigationAndFunction {
    suspend operator fun invoke(isInForeground: Boolean, screenOn: Boolean): Boolean

    companion object {
        /**
         * True only when both flags are true.
         */
        val INSTANCE = AmbientNavigationAndFunction { isInForeground, screenOn -> isInForeground and screenOn }
    }
}
