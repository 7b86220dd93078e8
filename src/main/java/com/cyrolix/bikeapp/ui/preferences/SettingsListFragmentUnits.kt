package com.cyrolix.bikeapp.ui.preferences

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.android.utils.EnergyUnits

/**
 * Saves the enum constant's name, so renaming a DistanceUnits constant leaves values stored under
 * the old name unmatched.
 */
suspend fun SettingsListFragment.saveDistanceUnits(units: DistanceUnits) {
    val uiDataStore = uiDataStore
    val context = uiDataStore.context
    // Persist the chosen distance units in the UI preferences store
    uiDataStore.getDataStore(context).edit { preferences ->
        preferences[stringPreferencesKey("distance_unit_key")] = units.name
    }
}


/**
 * Same name-based storage as distance units; renaming an EnergyUnits constant has the same effect.
 */
suspend fun SettingsListFragment.saveEnergyUnits(units: EnergyUnits) {
    val uiDataStore = uiDataStore
    val context = uiDataStore.context
    // Persist the chosen energy units in the UI preferences store
    uiDataStore.getDataStore(context).edit { preferences ->
        preferences[stringPreferencesKey("energy_unit_key")] = units.name
    }
}
