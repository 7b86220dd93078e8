package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// classId 0 maps preferences to the route plan edits count, any other value to the
// navigation interstitial seen-at value.
class PlusFeaturesDataStoreSpecialInlinedMapClosure(
    private val upstream: Flow<Preferences>,
    private val store: PlusFeaturesDataStore,
    private val classId: Int,
) : Flow<Any> {
    /**
     * Each collect starts a fresh upstream collection and emits one value per preferences
     * snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (classId) {
            // Absent keys fall back to defaults: 0L for the edits count and -1 for the seen-at
            // value, which marks it as never set.
            0 -> upstream.collect { preferences ->
                collector.emit(preferences[store.routePlanEditsCountKey] ?: 0L)
            }
            else -> upstream.collect { preferences ->
                collector.emit(preferences[store.navigationInterstitialSeenAtKey] ?: -1)
            }
        }
    }
}
