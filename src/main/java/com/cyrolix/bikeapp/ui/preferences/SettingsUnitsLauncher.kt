/*
 * Starts the settings screen's observer coroutines and rebuilds its unit list preferences.
 * launchObservers picks a set of observers by classId and launches each in the caller's scope.
 * applyDistanceUnits and applyEnergyUnits build a list preference for the current unit and pass
 * it, with the units category, to replacePreference, and picking an entry writes the unit back.
 */
package com.cyrolix.bikeapp.ui.preferences

import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceCategory
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.android.utils.EnergyUnits

class SettingsUnitsLauncher(private val fragment: SettingsListFragment, private val classId: Byte) {
    suspend fun launchObservers(scope: CoroutineScope) {
        // Code 0 launches six observers that share one SettingsListFragmentCoroutines instance;
        // any other code launches only the import-match observer on a fresh instance.
        when (classId.toInt()) {
            0 -> {
                val observers = SettingsListFragmentCoroutines(fragment)
                // Each launch is its own child coroutine, so the observers run concurrently and
                // launchObservers returns without waiting for them.
                scope.launch { observers.observeDistanceUnit() }

                scope.launch { observers.observeUiDataStoreChanges() }

                scope.launch { observers.observeAutoPauseEnabled() }

                scope.launch { observers.observeKeepScreenOn() }

                scope.launch { observers.observeWakeLockToggle() }

                scope.launch { observers.observeAutoReplan() }
            }
            else -> {
                scope.launch { SettingsListFragmentCoroutines(fragment).observeImportMatchDiscovery() }
            }
        }
    }

    suspend fun applyDistanceUnits(units: DistanceUnits) {
        val entries = listOf(
            Pair(DistanceUnits.METRIC, fragment.getString(R.string.distance_unit_kilometers)),
            Pair(DistanceUnits.IMPERIAL, fragment.getString(R.string.distance_unit_miles)),
        )
        // The cast throws ClassCastException if this key resolves to a preference that is not a
        // PreferenceCategory.
        val category = fragment.requirePreference(fragment.getString(R.string.pref_category_units_key)) as PreferenceCategory
        // The summary is the label paired with units, so IMPERIAL gives the miles string; the
        // callback casts the picked value back to DistanceUnits and saves it on the fragment's
        // lifecycleScope.
        fragment.replacePreference(
            category,
            fragment.createListPreference(
                fragment.getString(R.string.pref_distance_unit_title),
                entries,
                units,
                "distance_key",
                entries.firstOrNull { it.first == units }?.second,
                0
            ) { _, value ->
                fragment.lifecycleScope.launch { fragment.uiDataStore.updateSettings { copy(distanceUnits = value as DistanceUnits) } }
            },
        )
    }

    suspend fun applyEnergyUnits(units: EnergyUnits) {
        // Energy labels are fixed strings, not string resources.
        val entries = listOf(
            Pair(EnergyUnits.KJ, "kJ"),
            Pair(EnergyUnits.KCAL, "kcal"),
        )
        val category = fragment.requirePreference(fragment.getString(R.string.pref_category_units_key)) as PreferenceCategory
        fragment.replacePreference(
            category,
            fragment.createListPreference(
                fragment.getString(R.string.pref_energy_unit_title),
                entries,
                units,
                "energy_key",
                entries.firstOrNull { it.first == units }?.second,
                1
            ) { _, value ->
                fragment.lifecycleScope.launch { fragment.uiDataStore.updateSettings { copy(energyUnits = value as EnergyUnits) } }
            },
        )
    }
}
