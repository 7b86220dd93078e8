package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.android.utils.DistanceUnits

/**
 * The string names are what gets persisted; renaming one leaves values already stored under the
 * old name unread.
 */
val ptLayerVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_PT")
val hiddenLayersKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("HIDDEN_LAYERS")
val hiddenLayerGroupsKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("hidden-layer-groups")
val funFactPopupEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("fun-fact-popup-enabled")
val dismissedIndividualChallengesKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("DISMISSED_CHALLENGES")
val dismissedTeamChallengesKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("DISMISSED_TEAM_CHALLENGES")
val airPollutionVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION")
val airPollutionHourKey: Preferences.Key<Int> = intPreferencesKey("com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION_HOUR")
val distanceUnitKey: Preferences.Key<String> = stringPreferencesKey("distance_unit_key")
val energyUnitKey: Preferences.Key<String> = stringPreferencesKey("energy_unit_key")
val themeKey: Preferences.Key<String> = stringPreferencesKey("theme_key")
val globalHeatmapVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("global-heatmap-visible")
val personalHeatmapVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("personal-heatmap-visible")
val tiltedRideMapKey: Preferences.Key<Boolean> = booleanPreferencesKey("TILTED_MAP")
val keepScreenOnDuringTrackingKey: Preferences.Key<Boolean> = booleanPreferencesKey("screen_on_tracking")
val voiceInstructionsEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("pref_tts_key")
val zoomLevelKey: Preferences.Key<String> = stringPreferencesKey("zoom-level-enum")
val legacyAmbientInstructionKey: Preferences.Key<Boolean> = booleanPreferencesKey("battery_saver_key")
val ambientNavigationModeKey: Preferences.Key<String> = stringPreferencesKey("ambient-navigation-mode")
val ambientTrackingModeKey: Preferences.Key<String> = stringPreferencesKey("ambient-tracking-mode")
val offlineMapOverlayVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("offline-map-overlay-visible")
val reroutingEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("auto_replan_key")
val autoPauseEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("com.cyrolix.bikeapp.AUTOPAUSE_ENABLED")
val rideWakeLockEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("pref_wakelock_key")
val ambientNavigationLayoutTypeKey: Preferences.Key<String> = stringPreferencesKey("ambient-navigation-layout-type")
val ambientTrackingLayoutTypeKey: Preferences.Key<String> = stringPreferencesKey("ambient-tracking-layout-type")
val ambientNavigationStatTypeListKey: Preferences.Key<String> = stringPreferencesKey("ambient-navigation-stat-type-list")
val ambientTrackingStatTypeListKey: Preferences.Key<String> = stringPreferencesKey("ambient-tracking-stat-type-list")
val ambientTrackingMapVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("ambient-tracking-map-visible")
/**
 * Blocks the calling thread until distanceUnit emits once; later changes to the unit are not seen.
 */
fun UiDataStore.distanceUnitBlocking(): DistanceUnits {
    return runBlocking { distanceUnit.first() }
}

/**
 * Parses comma-separated StatType names by position. Null or blank input yields null, not an empty
 * list. Names are matched exactly, without trimming or case folding, so " X" maps to null.
 */
fun parseStatTypeList(input: String?): PersistentList<StatType?>? {
    // Blank input is turned into null first because splitting "" would give [""] and so a
    // one-element list holding null.
    val value = (if (input.isNullOrBlank()) null else input)?.let { list ->
        list.split(",").map { name ->
            // "NONE" marks an empty slot; unknown names also map to null
            if (name == "NONE") {
                null
            } else {
                try {
                    StatType.valueOf(name)
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }
    }
    return value?.toPersistentList()
}
