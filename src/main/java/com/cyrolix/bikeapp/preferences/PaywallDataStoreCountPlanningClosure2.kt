/*
 * Performs one of six fixed edits on MutablePreferences through PaywallDataStore's keys, chosen by
 * an integer: incrementing or zeroing the planning or tracking counts, or setting a shown-after
 * flag.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun MutablePreferences.increment(key: Preferences.Key<Int>) {
    // A missing key counts as 0, so the first increment stores 1.
    this[key] = (this[key] ?: 0) + 1
}

// classId selects which preference edit this lambda performs.
class PaywallDataStoreCountPlanningClosure2(
    private val store: PaywallDataStore,
    private val classId: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        when(classId) {
            0 -> {
                preferences.increment(store.planningCountKey)
            }

            1 -> {
                preferences.increment(store.trackingCountKey)
            }

            2 -> {
                preferences[store.planningCountKey] = 0
            }

            3 -> {
                preferences[store.shownAfterPlanningKey] = true
            }

            4 -> {
                preferences.set(store.shownAfterTrackingKey, true)
            }

            else -> {
                // Any other classId, negatives included, resets the tracking count.
                preferences[store.trackingCountKey] = 0
            }
        }
    }
}
