/*
 * Updates the route plan edits count key on the MutablePreferences it is given, as a suspend
 * function, with the key taken from the passed-in store.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences

// classId 0 resets the route plan edits count, any other value increments it.
class PlusFeaturesDataStoreSetRoutePlanEditsCountClosure2(
    private val classId: Int,
    private val store: PlusFeaturesDataStore,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        when (classId) {
            0 -> {
                mutablePreferences[store.routePlanEditsCountKey] = 0L
            }
            else -> {
                // A missing entry is read as 0L, so the first increment on empty preferences
                // stores 1L.
                val oldValue = mutablePreferences[store.routePlanEditsCountKey] ?: 0L
                mutablePreferences[store.routePlanEditsCountKey] = oldValue + 1L
            }
        }
    }
}
