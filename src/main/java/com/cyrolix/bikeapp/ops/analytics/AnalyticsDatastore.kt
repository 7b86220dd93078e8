/*
 * Holds an app-wide preferences DataStore for analytics and lets callers wipe every stored key in
 * one suspending edit.
 */
package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlin.time.Clock

class AnalyticsDatastore(context: Context, clock: Clock) {

    private val Context.dataStore by preferencesDataStore(name = "analyticsDataStore")

    /**
     * Holds the application context rather than the one passed in, so the store is not tied to a
     * single screen.
     */
    private val context = context.applicationContext

    suspend fun resetAll() {
        context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
