/*
 * Acts as a suspend edit block that writes a count, captured at construction, into the counter key
 * that classId picks from the store.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences

// Stores count in the counter selected by classId.
class UserStatsDataStoreSetPlanningCountClosure2 (
    private val store: UserStatsDataStore,
    private val count: Int,
    private val classId: Int,
): suspend (MutablePreferences) -> Unit {
    public override suspend operator fun invoke(it: MutablePreferences) {
        when (classId) {
            0 -> {
                it[store.planningCountKey] = count
            }
            1 -> {
                it[store.positiveRideRatingCountKey] = count
            }
            else -> {
                // Covers classId 2 and every other unmatched value, so classId 3 also writes here.
                it[store.trackingCountKey] = count
            }
        }
    }
}
