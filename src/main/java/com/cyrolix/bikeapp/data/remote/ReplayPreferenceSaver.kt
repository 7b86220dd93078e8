/*
 * Writes the fixed seenAt value under the interstitial key of the MutablePreferences passed to
 * save, replacing any earlier value.
 */
package com.cyrolix.bikeapp.data.remote

import androidx.datastore.preferences.core.MutablePreferences
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore

/**
 * Stores [seenAt] under the navigation interstitial seen-at key.
 */
internal class ReplayPreferenceSaver(
    private val store: PlusFeaturesDataStore,
    private val seenAt: Int,
) {
    fun save(prefs: MutablePreferences) {
        prefs[store.navigationInterstitialSeenAtKey] = seenAt
    }
}
