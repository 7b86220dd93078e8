/*
 * Persists two plus-feature values in a Preferences DataStore: a route plan edit counter and the
 * version code at which the navigation interstitial was seen. Each value is read as a Flow that
 * re-emits on every store change, with a default when its key is absent, and written through
 * suspend edits.
 */
package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PlusFeaturesDataStore(context: Context) {
    val Context.dataStore by preferencesDataStore(
        name = "plusFeaturesDataStore",
        produceMigrations = { emptyList() },
    )

    /**
     * Keeps the application context rather than the caller's, so an Activity passed in is not
     * retained.
     */
    val context: Context = context.applicationContext

    val routePlanEditsCountKey = longPreferencesKey("ROUTE_PLAN_EDITS_COUNT")
    val routePlanEditsCount: Flow<Long>
        get() = context.dataStore.data.map { prefs ->
            prefs[routePlanEditsCountKey] ?: 0L
        }

    /**
     * Despite its name, this always writes 0, resetting the counter.
     */
    suspend fun setRoutePlanEditsCount() {
        context.dataStore.edit { prefs ->
            prefs[routePlanEditsCountKey] = 0L
        }
    }

    suspend fun incrementRoutePlanEditsCount() {
        // The read and write happen in one edit transaction, so concurrent increments are not
        // lost; an absent key counts as 0, so the first call stores 1.
        context.dataStore.edit { prefs ->
            prefs[routePlanEditsCountKey] = (prefs[routePlanEditsCountKey] ?: 0L) + 1
        }
    }

    val navigationInterstitialSeenAtKey = intPreferencesKey("navigation-interstitial-seen-at")
    /**
     * Emits -1 until a version code has been stored.
     */
    val navigationInterstitialSeenAt: Flow<Int>
        get() = context.dataStore.data.map { prefs ->
            prefs[navigationInterstitialSeenAtKey] ?: -1
        }

    suspend fun setNavigationInterstitialSeenAt(versionCode: Int) {
        context.dataStore.edit { prefs ->
            prefs[navigationInterstitialSeenAtKey] = versionCode
        }
    }

    suspend fun resetAll() {
        // Removes every key, so the flows fall back to 0 and -1.
        context.dataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
