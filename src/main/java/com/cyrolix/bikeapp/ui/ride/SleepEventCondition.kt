/*
 * Decides whether a sleep event should act: true only when it fired while running, with no
 * explanation to show, on the navigation fragment destination; each call logs its four inputs.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.R
import timber.log.Timber

class SleepEventCondition {
    fun invoke(sleepEvent: Boolean, running: Boolean, currentNavDestinationId: Int, showExplanation: Boolean): Boolean {
        Timber.Forest.v("onSleepEvent sleepEvent %s, running %s, currentNavDestinationId %s, showExplanation %s", sleepEvent, running, currentNavDestinationId, showExplanation)
        return sleepEvent && running && !showExplanation && currentNavDestinationId == R.id.navigationFragment
    }
}
