/*
 * Adapts each upstream value to the shape one downstream consumer expects, using the integer
 * selector fixed at construction to pick a single mapping that every `emit` then applies. The
 * mappings fall into a few groups: wrapping values or nulls in `Resource` success or error
 * results, extracting one field from a model, and reading DataStore `MutablePreferences` with a
 * typed default for missing or unparseable entries. The preference mappings also assemble the
 * ambient ride layout configurations, the dismissed challenge set and the hidden map layers. An
 * instance holds no state beyond `collector` and `classId`, so it does exactly one conversion per
 * incoming value and forwards the result immediately.
 */
package com.cyrolix.bikeapp.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.data.model.ChallengeId
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.preferences.ambientNavigationLayoutTypeKey
import com.cyrolix.bikeapp.preferences.ambientNavigationModeKey
import com.cyrolix.bikeapp.preferences.ambientNavigationStatTypeListKey
import com.cyrolix.bikeapp.preferences.ambientTrackingLayoutTypeKey
import com.cyrolix.bikeapp.preferences.ambientTrackingMapVisibleKey
import com.cyrolix.bikeapp.preferences.ambientTrackingModeKey
import com.cyrolix.bikeapp.preferences.ambientTrackingStatTypeListKey
import com.cyrolix.bikeapp.preferences.autoPauseEnabledKey
import com.cyrolix.bikeapp.preferences.dismissedIndividualChallengesKey
import com.cyrolix.bikeapp.preferences.dismissedTeamChallengesKey
import com.cyrolix.bikeapp.preferences.energyUnitKey
import com.cyrolix.bikeapp.preferences.funFactPopupEnabledKey
import com.cyrolix.bikeapp.preferences.globalHeatmapVisibleKey
import com.cyrolix.bikeapp.preferences.hiddenLayerGroupsKey
import com.cyrolix.bikeapp.preferences.hiddenLayersKey
import com.cyrolix.bikeapp.preferences.keepScreenOnDuringTrackingKey
import com.cyrolix.bikeapp.preferences.parseStatTypeList
import com.cyrolix.bikeapp.preferences.reroutingEnabledKey
import com.cyrolix.bikeapp.preferences.rideWakeLockEnabledKey
import com.cyrolix.bikeapp.preferences.voiceInstructionsEnabledKey
import com.cyrolix.bikeapp.preferences.zoomLevelKey
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.android.utils.EnergyUnits

// Shared flow collector; classId selects which mapping is applied before forwarding to collector.
class TripRepositoryOverviewCollector(
    val collector: FlowCollector<Any?>,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * The `store` argument is accepted but not used; construction always delegates to the primary
     * constructor with only `collector` and `classId`.
     */
    constructor(collector: FlowCollector<Any?>, store: UiDataStore, classId: Int) : this(collector, classId)

    /**
     * Each branch casts `value` to the type it expects, so an upstream value of the wrong class
     * throws `ClassCastException` out of `emit` and into the collecting coroutine; generic casts
     * such as `Resource<PlannedRide>` check only the outer class at runtime.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The value is forwarded as is, already a `Resource`; this selector adds no
                // wrapping.
                collector.emit(value as Resource<PlannedRide>)
            }

            1 -> {
                // A null value means the ride was not found, so it becomes an error result with no
                // data and code DATA_NOT_EXIST rather than a null being emitted.
                val resource = when {
                    value != null -> {
                        Success(value as PlannedRide)
                    }

                    else -> {
                        Resource.error(null, Resource.ErrorCode.DATA_NOT_EXIST)
                    }
                }
                collector.emit(resource)
            }

            // Same null handling as selector 1 but for any value type, and the error carries a
            // `Throwable` with a message in place of null.
            2, 3, 4, 5, 7, 8 -> {
                val resource = when {
                    value != null -> {
                        Success(value)
                    }

                    else -> {
                        Error(
                            Throwable("Data not exist in local database"),
                            Resource.ErrorCode.DATA_NOT_EXIST
                        )
                    }
                }
                collector.emit(resource)
            }

            6 -> {
                // Only the `status` field is forwarded, so downstream never sees the rest of
                // `UserStatusData`.
                collector.emit((value as UserStatusData).status)
            }

            9 -> {
                // A null list is still wrapped as a success; unlike the branches above, null here
                // is not turned into an error.
                collector.emit(Success(value as List<Any?>?))
            }

            10 -> {
                // The list, possibly null, is kept as the error's data next to the NO_NETWORK
                // code, so a consumer can read both.
                collector.emit(Resource.error(code = Resource.ErrorCode.NO_NETWORK, data = value as List<Any?>?))
            }

            11 -> {
                // A null entity emits null instead of throwing; otherwise only its `data` field is
                // passed on.
                collector.emit((value as CacheEntity?)?.data)
            }

            12 -> {
                // Blank strings are dropped and the rest are joined into a GeoJSON
                // MultiLineString, for example ["[[1,2]]", " ", "[[3,4]]"] gives
                // {"type":"MultiLineString","coordinates":[[[1,2]],[[3,4]]]}; if nothing is left,
                // null is emitted instead of an empty geometry.
                collector.emit((value as List<String>).filter { it.isNotBlank() }
                    .let { if (it.isEmpty()) null else it.joinToString(",", "{\"type\":\"MultiLineString\",\"coordinates\":[", "]}") })
            }

            13 -> {
                // An unknown stored name makes `valueOf` throw, which `runCatching` turns into
                // null, so a bad value falls back to KJ just as a missing key does.
                collector.emit((value as MutablePreferences)[energyUnitKey]?.let { runCatching { EnergyUnits.valueOf(it) }.getOrNull() }
                    ?: EnergyUnits.KJ)
            }

            14 -> {
                // A missing key means the heatmap is hidden.
                collector.emit((value as MutablePreferences).let { it[globalHeatmapVisibleKey] } ?: false)
            }

            15 -> {
                // Keep-screen-on defaults to true when never set, unlike the heatmap and voice
                // flags.
                collector.emit((value as MutablePreferences).let { prefs -> prefs[keepScreenOnDuringTrackingKey] }
                    ?: true)
            }

            16 -> {
                collector.emit((value as MutablePreferences).let { v -> v[voiceInstructionsEnabledKey] }
                    ?: false)
            }

            17 -> {
                // Same parse-or-default pattern as the energy unit, falling back to Medium.
                collector.emit((value as MutablePreferences).let { v -> v[zoomLevelKey]?.let { runCatching { ZoomLevel.valueOf(it) }.getOrNull() } }
                    ?: ZoomLevel.Medium)
            }

            18 -> {
                // Unknown or missing mode names resolve to StandardMap.
                collector.emit((value as MutablePreferences).let { v -> v[ambientNavigationModeKey]?.let { runCatching { AmbientNavigationMode.valueOf(it) }.getOrNull() } }
                    ?: AmbientNavigationMode.StandardMap)
            }

            19 -> {
                collector.emit((value as MutablePreferences).let { v -> v[ambientTrackingModeKey]?.let { runCatching { AmbientTrackingMode.valueOf(it) }.getOrNull() } }
                    ?: AmbientTrackingMode.StandardMap)
            }

            20 -> {
                // Rerouting, auto pause and the fun-fact popup default to true, while the ride
                // wake lock defaults to false.
                collector.emit((value as MutablePreferences).let { it[reroutingEnabledKey] } ?: true)
            }

            21 -> {
                collector.emit((value as MutablePreferences).let { it[autoPauseEnabledKey] } ?: true)
            }

            22 -> {
                collector.emit((value as MutablePreferences).let { it[rideWakeLockEnabledKey] } ?: false)
            }

            23 -> {
                // Each of the three tracking fields falls back on its own, so a stored layout type
                // with no stored stat list still gets the four default stats: speed, duration,
                // distance and local time.
                AmbientRideLayoutConfiguration(
                    layoutType = (value as MutablePreferences).let { preferences ->
                        preferences[ambientTrackingLayoutTypeKey]?.let { layoutTypeString ->
                            runCatching { AmbientRideLayoutType.valueOf(layoutTypeString) }.getOrNull()
                        }
                    } ?: AmbientRideLayoutType.ONE_PLUS_TWO,

                    statTypes = (value as MutablePreferences).let { it[ambientTrackingStatTypeListKey] }
                        ?.let { parseStatTypeList(it) }
                        ?: persistentListOf(
                            StatType.CURRENT_SPEED,
                            StatType.RECORDED_DURATION,
                            StatType.RECORDED_DISTANCE,
                            StatType.CURRENT_LOCAL_TIME,
                        ),

                    isTrackingMapVisible = (value as MutablePreferences).let { it[ambientTrackingMapVisibleKey] }
                        ?: false,
                ).also { collector.emit(it) }
            }

            24 -> {
                // The navigation layout reads no map-visibility key; the map is always shown, and
                // the default stats are speed, time and distance to destination, and ETA.
                AmbientRideLayoutConfiguration(
                    layoutType = (value as MutablePreferences).let { preferences ->
                        preferences[ambientNavigationLayoutTypeKey]?.let { layoutTypeString ->
                            runCatching { AmbientRideLayoutType.valueOf(layoutTypeString) }.getOrNull()
                        }
                    } ?: AmbientRideLayoutType.ONE_PLUS_TWO,
                    statTypes = (value as MutablePreferences)[ambientNavigationStatTypeListKey]
                        ?.let { parseStatTypeList(it) }
                        ?: persistentListOf(
                            StatType.CURRENT_SPEED,
                            StatType.TIME_TO_DESTINATION,
                            StatType.DISTANCE_TO_DESTINATION,
                            StatType.ETA,
                        ),
                    isTrackingMapVisible = true
                ).also { collector.emit(it) }
            }

            // Individual and team dismissals are stored under separate keys; each ID is tagged
            // with `isIndividual` before both lists are merged into one set.
            25 -> {
                (value as MutablePreferences).let { preferences ->
                    val individualDismissed = preferences[dismissedIndividualChallengesKey]
                        ?.map { ChallengeId(isIndividual = true, challengeId = it) }
                        ?: emptyList()
                    // A missing key contributes an empty list, so with neither key set an empty
                    // set is emitted.
                    val teamDismissed = preferences[dismissedTeamChallengesKey]
                        ?.map { ChallengeId(isIndividual = false, challengeId = it) }
                        ?: emptyList()
                    (individualDismissed + teamDismissed).toSet()
                }.also { collector.emit(it) }
            }

            // A missing key emits an empty set rather than null.
            26 -> {
                (value as MutablePreferences).let { it[hiddenLayersKey] }
                    .orEmpty()
                    .also { collector.emit(it) }
            }

            // Both hidden-layer sets are read from the same preferences snapshot, and each is
            // empty when its key is missing.
            27 -> {
                (value as MutablePreferences).let { HiddenLayers(it[hiddenLayersKey].orEmpty(), it[hiddenLayerGroupsKey].orEmpty()) }
                    .also { collector.emit(it) }
            }

            28 -> {
                collector.emit((value as MutablePreferences).let { it[funFactPopupEnabledKey] } ?: true)
            }

            else -> {
                // Every selector not listed above, including negative values or values over 28,
                // lands here and expects `UnlockedFeatures`.
                collector.emit((value as UnlockedFeatures).canPurchaseRegular)
            }
        }
    }
}
