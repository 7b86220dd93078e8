/*
 * Writes one boolean setting picked by classId: codes 0 to 3 edit a key in the fragment's UI
 * preferences DataStore, and any other code sets the import-match discovery flag instead.
 */
package com.cyrolix.bikeapp.ui.preferences

import androidx.datastore.preferences.core.edit
import com.cyrolix.bikeapp.preferences.autoPauseEnabledKey
import com.cyrolix.bikeapp.preferences.keepScreenOnDuringTrackingKey
import com.cyrolix.bikeapp.preferences.reroutingEnabledKey
import com.cyrolix.bikeapp.preferences.rideWakeLockEnabledKey

class SettingsBooleanUpdate(private val fragment: SettingsListFragment, private val classId: Byte) {
    suspend fun update(value: Boolean) {
        // The Byte is widened to Int, so every value outside 0 to 3, negatives included, falls
        // through to the else branch.
        when (classId.toInt()) {
            0 -> {
                // Each branch gets the DataStore again from the fragment's uiDataStore and its
                // context, and edit suspends until the change is written.
                val uiDataStore = fragment.uiDataStore
                // Branches 0 to 3 each write one switch of the settings list: auto-pause, screen on,
                // wake lock and automatic rerouting.
                uiDataStore.getDataStore(uiDataStore.context).edit { it[autoPauseEnabledKey] = value }
            }
            1 -> {
                val uiDataStore = fragment.uiDataStore
                uiDataStore.getDataStore(uiDataStore.context).edit { it[keepScreenOnDuringTrackingKey] = value }
            }
            2 -> {
                val uiDataStore = fragment.uiDataStore
                uiDataStore.getDataStore(uiDataStore.context).edit { it[rideWakeLockEnabledKey] = value }
            }
            3 -> {
                val uiDataStore = fragment.uiDataStore
                uiDataStore.getDataStore(uiDataStore.context).edit { it[reroutingEnabledKey] = value }
            }
            else -> {
                fragment.featureDiscoveryDataStore.setImportMatchDiscovery(value)
            }
        }
    }
}
