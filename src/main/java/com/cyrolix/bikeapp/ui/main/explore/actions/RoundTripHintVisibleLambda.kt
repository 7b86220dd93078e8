/*
 * Holds two Boolean checks. The round-trip hint shows only for a round trip without an
 * additional-distance slider, and the second check is a plain OR of two flags.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class RoundTripHintVisibleLambda {

    suspend operator fun invoke(
        isRoundTrip: Boolean,
        hasAdditionalDistanceSlider: Boolean,
    ): Boolean {
        return if (isRoundTrip && !hasAdditionalDistanceSlider) {
            true
        } else {
            false
        }
    }
}

class AnyFlagLambda {

    suspend operator fun invoke(
        first: Boolean,
        second: Boolean,
    ): Boolean {
        return if (first || second) {
            true
        } else {
            false
        }
    }
}
