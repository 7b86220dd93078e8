/*
 * Maps one input using the instant captured at construction, with classId choosing the mapping. It
 * either tests an Instant's age or copies paywall or feedback data with lastShownDate set to that
 * instant.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import com.cyrolix.bikeapp.preferences.FeedbackDataStore.Status
import com.cyrolix.bikeapp.preferences.PaywallDataStore.RepeatedPaywallData

import kotlin.time.Instant

class OnUserInteractionLambda(val instant: Instant, val classId: Int) :
    Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (classId) {
            0 -> run {
                // true when the entry is older than the smart dismiss period
                val value = input as Instant
                value.plus(BatterySaverViewModel.BATTERY_SAVER_SMART_DISMISS_PERIOD).compareTo(instant) < 0
            }
            1 -> {
                val value = input as RepeatedPaywallData
                value.copy(lastShownDate = instant)
            }
            else -> {
                // Any classId other than 0 or 1 lands here, and input that is not a Status fails
                // the cast.
                val value = input as Status
                value.copy(lastShownDate = instant)
            }
        }
    }
}
