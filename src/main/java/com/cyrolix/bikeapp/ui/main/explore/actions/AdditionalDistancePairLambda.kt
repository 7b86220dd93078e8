/*
 * Pairs the enabled flag with the unpaved preference, with enabled first.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class AdditionalDistancePairLambda {
    suspend operator fun invoke(
        enabled: Boolean,
        preferUnpaved: Boolean
    ): Pair<Boolean, Boolean> = enabled to preferUnpaved
}
