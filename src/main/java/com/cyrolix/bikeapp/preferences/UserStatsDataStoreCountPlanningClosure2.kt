/*
 * Acts as a suspend edit block over MutablePreferences, mapping a classId fixed at construction to
 * one of the store's counter keys, so one class serves several counters.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences

// Increments the counter selected by classId.
class UserStatsDataStoreCountPlanningClosure2 (
    private val store: UserStatsDataStore,
    private val classId: Int,
): suspend (MutablePreferences) -> Unit {
    public override suspend operator fun invoke(it: MutablePreferences) {
        when (classId) {
            0 -> {
                it.increment(store.planningCountKey)
            }
            1 -> {
                it.increment(store.positiveRideRatingCountKey)
            }
            2 -> {
                it.increment(store.trackingCountKey)
            }
            else -> {
                // Any classId other than 0, 1 or 2, negatives included, lands here.
                it.increment(store.userPerceivedNavigationCountKey)
            }
        }
    }
}
