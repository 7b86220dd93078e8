package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode
import com.cyrolix.bikeapp.ui.ride.progress.VoiceInstructionMode
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.android.utils.EnergyUnits
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode
import kotlinx.collections.immutable.persistentListOf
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
val bikeSharingVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_BS")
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
val mapStyleKey: Preferences.Key<String> = stringPreferencesKey("map-style")
val ambientTrackingMapVisibleKey: Preferences.Key<Boolean> = booleanPreferencesKey("ambient-tracking-map-visible")
private val Context.uiDataStore: DataStore<Preferences> by preferencesDataStore(name = "uiDataStore")

/**
 * The app's display and ride settings (units, map layers, ride screen, voice), kept in a
 * preferences DataStore under the keys above. Each setting is read as a Flow that follows later
 * changes; setters write one key.
 */
class UiDataStore(@JvmField val context: Context) {

    /** The units the user picked; a missing or unknown name reads as the default. */
    data class Settings(val distanceUnits: DistanceUnits, val energyUnits: EnergyUnits)

    /** Display switches that are not map layers. */
    data class DisplayPreferences(val showFunFacts: Boolean)

    /** The map layers the layer switcher shows as switched on. */
    data class Toggles(
        val airPollutionVisible: Boolean,
        val airPollutionHour: HourInDay,
        val globalHeatmapVisible: Boolean,
        val personalHeatmapVisible: Boolean,
    )

    fun getDataStore(context: Context): DataStore<Preferences> = context.uiDataStore

    private val data: Flow<Preferences> get() = getDataStore(context).data

    private fun flag(key: Preferences.Key<Boolean>, default: Boolean): Flow<Boolean> = data.map { it[key] ?: default }

    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        getDataStore(context).edit { it[key] = value }
    }

    val distanceUnit: Flow<DistanceUnits> = data.map { it.distanceUnits() }

    val settings: Flow<Settings> = data.map { Settings(it.distanceUnits(), it.energyUnits()) }

    suspend fun updateSettings(update: Settings.() -> Settings) {
        getDataStore(context).edit { preferences ->
            val updated = Settings(preferences.distanceUnits(), preferences.energyUnits()).update()
            preferences[distanceUnitKey] = updated.distanceUnits.name
            preferences[energyUnitKey] = updated.energyUnits.name
        }
    }

    fun getUiPreferencesFlow(): Flow<DisplayPreferences> = data.map { DisplayPreferences(it[funFactPopupEnabledKey] ?: true) }

    suspend fun updateUiPreferencesFlow(update: (DisplayPreferences) -> DisplayPreferences) {
        getDataStore(context).edit { preferences ->
            val updated = update(DisplayPreferences(preferences[funFactPopupEnabledKey] ?: true))
            preferences[funFactPopupEnabledKey] = updated.showFunFacts
        }
    }

    val toggles: Flow<Toggles> = data.map { preferences ->
        Toggles(
            airPollutionVisible = preferences[airPollutionVisibleKey] ?: false,
            airPollutionHour = preferences[airPollutionHourKey]
                ?.let { hour -> HourInDay.entries.firstOrNull { it.value == hour } } ?: HourInDay.HOUR_12,
            globalHeatmapVisible = preferences[globalHeatmapVisibleKey] ?: false,
            personalHeatmapVisible = preferences[personalHeatmapVisibleKey] ?: false,
        )
    }

    /** Layers and layer groups the user hid on the map. */
    val hiddenLayers: Flow<HiddenLayers> = data.map {
        HiddenLayers(it[hiddenLayersKey] ?: emptySet<String>(), it[hiddenLayerGroupsKey] ?: emptySet<String>())
    }

    /** The map style the user picked; Surface until one is picked. */
    val mapStyleFlow: Flow<MapStyleId> = data.map { preferences ->
        preferences[mapStyleKey]?.let { name -> MapStyleId.entries.firstOrNull { it.name == name } } ?: MapStyleId.Surface
    }

    val heatmapVisible: Flow<Boolean> = flag(personalHeatmapVisibleKey, false)

    /** The personal heatmap is drawn only while its layer is on. */
    val heatmapEnabled: Flow<Boolean> = heatmapVisible

    val globalHeatmapEnabled: Flow<Boolean> = flag(globalHeatmapVisibleKey, false)

    val bikeSharingVisible: Flow<Boolean> = flag(bikeSharingVisibleKey, true)

    /** Whether the map shades the areas not covered by downloaded offline maps. */
    val offlineMapOverlayVisible: Flow<Boolean> = flag(offlineMapOverlayVisibleKey, false)

    /** The air-pollution layer shows the detailed hours while it is switched on. */
    val airPollutionDetailEnabled: Flow<Boolean> = flag(airPollutionVisibleKey, false)

    /** Individual and team challenges the user dismissed. */
    val dismissedChallengeIds: Flow<Set<String>> = data.map {
        (it[dismissedIndividualChallengesKey] ?: emptySet()) + (it[dismissedTeamChallengesKey] ?: emptySet())
    }

    val autoPauseEnabled: Flow<Boolean> = flag(autoPauseEnabledKey, true)

    val keepScreenOnDuringTracking: Flow<Boolean> = flag(keepScreenOnDuringTrackingKey, false)

    val mapTiltAuto: Flow<Boolean> = flag(tiltedRideMapKey, false)

    suspend fun setMapTiltAuto(enabled: Boolean) = set(tiltedRideMapKey, enabled)

    suspend fun setTiltedRideMapEnabled(enabled: Boolean) = set(tiltedRideMapKey, enabled)

    /** The chosen ZoomLevel; Medium until one is chosen. */
    val zoomLevelSetting: Flow<ZoomLevel> = data.map { preferences ->
        preferences[zoomLevelKey]?.let { name -> ZoomLevel.entries.firstOrNull { it.name == name } } ?: ZoomLevel.Medium
    }

    /** Map zoom while riding, from the chosen ZoomLevel (Detailed is the closest). */
    val zoomLevel: Flow<Double> = zoomLevelSetting.map { level ->
        when (level) {
            ZoomLevel.Detailed -> 17.0
            ZoomLevel.Medium -> 16.0
            ZoomLevel.Wide -> 15.0
        }
    }

    val voiceNavigation: Flow<Boolean> = flag(voiceInstructionsEnabledKey, false)

    val voiceInstructionMode: Flow<VoiceInstructionMode> =
        voiceNavigation.map { if (it) VoiceInstructionMode.Enabled else VoiceInstructionMode.Disabled }

    suspend fun setVoiceInstructionsEnabled(enabled: Boolean) = set(voiceInstructionsEnabledKey, enabled)

    fun automaticReroutingFlow(): Flow<Boolean> = flag(reroutingEnabledKey, true)

    /** The chosen ambient navigation mode; StandardMap (no ambient screen) until one is chosen. */
    val ambientNavigationMode: Flow<AmbientNavigationMode> = data.map { preferences ->
        preferences[ambientNavigationModeKey]?.let { name -> AmbientNavigationMode.entries.firstOrNull { it.name == name } }
            ?: AmbientNavigationMode.StandardMap
    }

    /** The chosen ambient tracking mode; StandardMap (no ambient screen) until one is chosen. */
    val ambientTrackingMode: Flow<AmbientTrackingMode> = data.map { preferences ->
        preferences[ambientTrackingModeKey]?.let { name -> AmbientTrackingMode.entries.firstOrNull { it.name == name } }
            ?: AmbientTrackingMode.StandardMap
    }

    /**
     * The stats layout of the ambient tracking screen: one large and two small stats (speed,
     * duration, distance, time of day) and no map until the rider chooses otherwise.
     */
    val ambientTrackingLayout: Flow<AmbientRideLayoutConfiguration> = data.map { preferences ->
        AmbientRideLayoutConfiguration(
            preferences[ambientTrackingLayoutTypeKey]?.let { name -> AmbientRideLayoutType.entries.firstOrNull { it.name == name } }
                ?: AmbientRideLayoutType.ONE_PLUS_TWO,
            parseStatTypeList(preferences[ambientTrackingStatTypeListKey])
                ?: persistentListOf(StatType.CURRENT_SPEED, StatType.RECORDED_DURATION, StatType.RECORDED_DISTANCE, StatType.CURRENT_LOCAL_TIME),
            preferences[ambientTrackingMapVisibleKey] ?: false,
        )
    }

    /** The stats layout of the ambient navigation screen, which always shows the map. */
    val ambientNavigationLayout: Flow<AmbientRideLayoutConfiguration> = data.map { preferences ->
        AmbientRideLayoutConfiguration(
            preferences[ambientNavigationLayoutTypeKey]?.let { name -> AmbientRideLayoutType.entries.firstOrNull { it.name == name } }
                ?: AmbientRideLayoutType.ONE_PLUS_TWO,
            parseStatTypeList(preferences[ambientNavigationStatTypeListKey])
                ?: persistentListOf(StatType.CURRENT_SPEED, StatType.TIME_TO_DESTINATION, StatType.DISTANCE_TO_DESTINATION, StatType.ETA),
            true,
        )
    }

    /** Stores the ambient layout of [mode]; the navigation layout always shows the map. */
    suspend fun saveAmbientRideLayout(mode: AmbientRideMode, configuration: AmbientRideLayoutConfiguration) {
        val navigation = mode == AmbientRideMode.NAVIGATION
        getDataStore(context).edit { preferences ->
            preferences[if (navigation) ambientNavigationLayoutTypeKey else ambientTrackingLayoutTypeKey] = configuration.layoutType.name
            preferences[if (navigation) ambientNavigationStatTypeListKey else ambientTrackingStatTypeListKey] =
                configuration.selectedStats.joinToString(",") { it?.name ?: "NONE" }
            if (!navigation) preferences[ambientTrackingMapVisibleKey] = configuration.isMapEnabled
        }
    }

    /** The zoom the rider chose in the zoom settings. */
    suspend fun setZoomLevel(level: ZoomLevel) = set(zoomLevelKey, level.name)

    suspend fun setAmbientNavigationMode(mode: AmbientNavigationMode) = set(ambientNavigationModeKey, mode.name)

    suspend fun setAmbientTrackingMode(mode: AmbientTrackingMode) = set(ambientTrackingModeKey, mode.name)

    suspend fun setAirPollutionVisible(visible: Boolean) = set(airPollutionVisibleKey, visible)

    suspend fun setAirPollutionHour(hour: HourInDay) = set(airPollutionHourKey, hour.value)

    suspend fun setGlobalHeatmapVisible(visible: Boolean) = set(globalHeatmapVisibleKey, visible)

    suspend fun setPersonalHeatmapVisible(visible: Boolean) = set(personalHeatmapVisibleKey, visible)

    /** The satellite map style while visible, else the surface style. */
    suspend fun setSatelliteMapVisible(visible: Boolean) =
        set(mapStyleKey, (if (visible) MapStyleId.Satellite else MapStyleId.Surface).name)

    /** Takes the layer off the hidden ones. */
    suspend fun showLayer(layerId: String) {
        getDataStore(context).edit { it[hiddenLayersKey] = (it[hiddenLayersKey] ?: emptySet()) - layerId }
    }

    suspend fun hideLayer(layerId: String) {
        getDataStore(context).edit { it[hiddenLayersKey] = (it[hiddenLayersKey] ?: emptySet()) + layerId }
    }

    /** Forgets every setting (sign-out). */
    suspend fun resetAll() {
        getDataStore(context).edit { it.clear() }
    }

    private fun Preferences.distanceUnits(): DistanceUnits =
        this[distanceUnitKey]?.let { name -> DistanceUnits.entries.firstOrNull { it.name == name } } ?: getDefaultDistanceUnit()

    private fun Preferences.energyUnits(): EnergyUnits =
        this[energyUnitKey]?.let { name -> EnergyUnits.entries.firstOrNull { it.name == name } } ?: EnergyUnits.KJ

    companion object {
        /** Imperial for the four countries that use miles (GB, US, LR, MM), metric elsewhere. */
        @JvmStatic
        fun getDefaultDistanceUnit(): DistanceUnits =
            if (Locale.getDefault().country in setOf("GB", "US", "LR", "MM")) DistanceUnits.IMPERIAL else DistanceUnits.METRIC
    }
}

/**
 * Blocks the calling thread until distanceUnit emits once; later changes to the unit are not seen.
 */
fun UiDataStore.distanceUnitBlocking(): DistanceUnits {
    return runBlocking { distanceUnit.first() }
}

/**
 * Blocks the calling thread until the settings emit once; later changes to the unit are not seen.
 */
fun UiDataStore.energyUnitBlocking(): EnergyUnits {
    return runBlocking { settings.first().energyUnits }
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
