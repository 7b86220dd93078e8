/*
 * Keeps the settings screen's toggle preferences in step with stored values and remote flags. Each
 * observe method suspends while it collects a flow with collectLatest, so a new value cancels any
 * unfinished handler for the previous one. Each value goes to a matching update method, which
 * rebuilds a boolean preference inside its category through fragment.replacePreference. The auto
 * pause and wake lock updates first check a flag and remove the existing preference when it is
 * off. The observers return only when their flow completes or their coroutine is cancelled, so
 * they belong in a scope tied to the fragment.
 */
package com.cyrolix.bikeapp.ui.preferences

import androidx.preference.Preference
import androidx.preference.PreferenceCategory

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.preferences.rideWakeLockEnabledKey

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * Holds no state of its own: every member reads or writes through the fragment, which supplies the
 * data stores, the DAO and the preference helpers.
 */
internal class SettingsListFragmentCoroutines(private val fragment: SettingsListFragment) {

    suspend fun observeDistanceUnit() {
        // Builds a fresh SettingsUnitsLauncher for every emission instead of keeping one.
        fragment.uiDataStore.distanceUnit.collectLatest { SettingsUnitsLauncher(fragment, 0).applyDistanceUnits(it) }
    }

    suspend fun runMapLayerTransaction() {
        // Removes all rows through the DAO and inserts nothing afterwards, so the map layer table
        // is left empty.
        fragment.mapLayerDao.deleteAll()
    }

    // Returns the first value of a flow derived from the UiDataStore preferences.
    suspend fun loadFirstUiValue(): Any? {
        return fragment.uiDataStore.settings.first()
    }

    fun setWelcomeDone(done: Boolean) {
        fragment.hintPreferences.setWelcomeDone(done)
    }

    suspend fun redeemTestCode() {
        // Sends a fixed code to the use case and only logs the result; anything the use case
        // throws reaches the caller.
        val result = fragment.redeemCodeUseCase.invoke("800000008")
        Timber.d("Redeem result: %s", result)
    }

    suspend fun observeUiDataStoreChanges() {
        // Only the energyUnits field of each settings snapshot is passed on.
        fragment.uiDataStore.settings.map { it.energyUnits }.collectLatest { SettingsUnitsLauncher(fragment, 0).applyEnergyUnits(it) }
    }

    fun updateAutoPausePreference(enabled: Boolean) {
        val dlg =
            fragment.requirePreference(fragment.getString(R.string.pref_category_tracking_key)) as PreferenceCategory
        // When the flag is on, the toggle is rebuilt with the current value; when it is off, any
        // existing "auto_pause" entry is dropped, so the next emission after the flag turns off
        // hides it.
        if (fragment.configManager.get("auto_pause_feature_enabled")) {
            val key = fragment.getString(R.string.pref_auto_pause_title)
            fragment.replacePreference(
                dlg,
                fragment.createBooleanPreference(
                    key,
                    enabled,
                    "auto_pause",
                    fragment.getString(R.string.pref_auto_pause_summary),
                    0,
                    SettingsBooleanUpdate(fragment, 0)::update))
        } else {
            val preferenceCategory = dlg.findPreference<Preference>("auto_pause")
            // findPreference gives null if the entry was never added or is already gone, so
            // removal is skipped and repeated calls do no harm.
            if (preferenceCategory != null) dlg.removePreference(preferenceCategory)
        }
    }

    suspend fun observeAutoPauseEnabled() {
        fragment.uiDataStore.autoPauseEnabled.collectLatest { updateAutoPausePreference(it) }
    }

    fun updateScreenOnPreference(enabled: Boolean) {
        val dlg =
            fragment.requirePreference(fragment.getString(R.string.pref_category_tracking_key)) as PreferenceCategory
        val key = fragment.getString(R.string.pref_screen_on_tracking_title)
        // Unlike auto pause and wake lock, this toggle has no flag check and is rebuilt on every
        // emission.
        fragment.replacePreference(
            dlg,
            fragment.createBooleanPreference(
                key,
                enabled,
                "screen_on_tracking",
                fragment.getString(R.string.pref_screen_on_tracking_hint),
                1,
                SettingsBooleanUpdate(fragment, 1)::update))
    }

    suspend fun observeKeepScreenOn() {
        fragment.uiDataStore.keepScreenOnDuringTracking.collectLatest { updateScreenOnPreference(it) }
    }

    fun updateWakeLockPreference(enabled: Boolean) {
        val dlg =
            fragment.requirePreference(fragment.getString(R.string.pref_category_tracking_key)) as PreferenceCategory
        // Reads the flag from the RemoteConfigManager singleton directly, not through
        // fragment.configManager.
        if (RemoteConfigManager.getRemoteConfig().getBoolean("wakelock_toggle_enabled")) {
            val key = fragment.getString(R.string.wakelock_setting_title)
            fragment.replacePreference(
                dlg,
                fragment.createBooleanPreference(
                    key,
                    enabled,
                    "wake_lock",
                    fragment.getString(R.string.wakelock_setting_description),
                    2,
                    SettingsBooleanUpdate(fragment, 2)::update))
        } else {
            val preferenceCategory = dlg.findPreference<Preference>("wake_lock")
            if (preferenceCategory != null) dlg.removePreference(preferenceCategory)
        }
    }

    suspend fun observeWakeLockToggle() {
        val uiDataStore = fragment.uiDataStore
        val context = uiDataStore.context
        // Reads the raw DataStore and treats a missing key as false, so the wake lock switch shows
        // off until a value is first stored.
        uiDataStore.getDataStore(context).data.map { it[rideWakeLockEnabledKey] ?: false }
            .collectLatest { updateWakeLockPreference(it) }
    }

    fun updateAutoReplanPreference(enabled: Boolean) {
        val dlg =
            fragment.requirePreference(fragment.getString(R.string.pref_category_navigation_key)) as PreferenceCategory
        val key = fragment.getString(R.string.pref_auto_replan_title)
        // Rebuilt in the navigation category rather than the tracking one.
        fragment.replacePreference(
            dlg,
            fragment.createBooleanPreference(
                key,
                enabled,
                "auto_replan",
                fragment.getString(R.string.pref_auto_replan_summary),
                0,
                SettingsBooleanUpdate(fragment, 3)::update))
    }

    suspend fun observeAutoReplan() {
        fragment.uiDataStore.automaticReroutingFlow().collectLatest { updateAutoReplanPreference(it) }
    }

    fun updateGpxMatchPreference(done: Boolean) {
        val dlg = fragment.requirePreference("debug_category") as PreferenceCategory
        fragment.replacePreference(
            dlg,
            fragment.createBooleanPreference(
                "GPX import match discovery done", done, null, null, null,
                SettingsBooleanUpdate(fragment, 4)::update
            ))
    }

    suspend fun observeImportMatchDiscovery() {
        // A null discovery value is shown as unchecked.
        fragment.featureDiscoveryDataStore.importMatchDiscovery.collectLatest { updateGpxMatchPreference(it ?: false) }
    }
}
