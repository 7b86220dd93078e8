/*
 * Keeps paywall counters and flags for tracking and planning in a Preferences DataStore and
 * exposes them as a flow. The flow emits a RepeatedPaywallData only when all eight tracking and
 * planning values are stored; otherwise it emits null, and the timestamp is optional. Each suspend
 * method runs a single edit transaction on its own keys. writeRepeatedPaywallData fills a
 * MutablePreferences passed in by the caller, so it belongs inside an edit block.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaywallDataStore(context: Context) {

    /**
     * Holding the application context keeps the store from retaining a shorter-lived Activity.
     */
    internal val context = context.applicationContext

    /**
     * Backed by the file paywallDataStore with no migrations; every read and write below goes
     * through this extension on the application context.
     */
    val Context.dataStore: DataStore<Preferences> by
        preferencesDataStore(name = "paywallDataStore", produceMigrations = { emptyList() })

    val trackingIntervalFirstKey = intPreferencesKey("TRACKING_INTERVAL_FIRST")
    val trackingIntervalOtherKey = intPreferencesKey("TRACKING_INTERVAL")
    val trackingCountKey = intPreferencesKey("TRACKING_COUNT")
    val shownAfterTrackingKey = booleanPreferencesKey("SHOWN_AFTER_TRACKING")

    val planningIntervalFirstKey = intPreferencesKey("PLANNING_INTERVAL_FIRST")
    val planningIntervalOtherKey = intPreferencesKey("PLANNING_INTERVAL")
    val planningCountKey = intPreferencesKey("PLANNING_COUNT")
    val shownAfterPlanningKey = booleanPreferencesKey("SHOWN_AFTER_PLANNING")

    val shownAtKey = longPreferencesKey("PAYWALL_SHOWN_TIMESTAMP")

    data class RepeatedPaywallData(
        val trackingIntervalFirst: Int,
        val trackingIntervalRest: Int,
        val trackingCount: Int,
        val shownAfterTracking: Boolean,
        val planningIntervalFirst: Int,
        val planningIntervalRest: Int,
        val planningCount: Int,
        val shownAfterPlanning: Boolean,
        val shownAt: Instant?,
    )

    /**
     * Each access builds a new mapped flow. If any required key is absent from a snapshot,
     * return@map makes that emission null, so right after resetAll it emits null.
     */
    val repeatedPaywallData: Flow<RepeatedPaywallData?>
        get() = context.dataStore.data.map {
            // Only shownAt may be missing; it is stored as epoch milliseconds and converted back
            // to an Instant here.
            RepeatedPaywallData(
                trackingIntervalFirst = it[trackingIntervalFirstKey] ?: return@map null,
                trackingIntervalRest = it[trackingIntervalOtherKey] ?: return@map null,
                trackingCount = it[trackingCountKey] ?: return@map null,
                shownAfterTracking = it[shownAfterTrackingKey] ?: return@map null,
                planningIntervalFirst = it[planningIntervalFirstKey] ?: return@map null,
                planningIntervalRest = it[planningIntervalOtherKey] ?: return@map null,
                planningCount = it[planningCountKey] ?: return@map null,
                shownAfterPlanning = it[shownAfterPlanningKey] ?: return@map null,
                shownAt = it[shownAtKey]?.let { time -> Instant.fromEpochMilliseconds(time) }
            )
        }

    suspend fun recordRouteChoicePaywallShown(
        shownAfterTracking: Boolean,
        shownAfterPlanning: Boolean,
        shownAt: Instant?,
    ) {
        context.dataStore.edit { settings ->
            if (shownAfterTracking) {
                settings[shownAfterTrackingKey] = false
                settings[trackingCountKey] = 0
                settings[trackingIntervalFirstKey] = 3
                settings[trackingIntervalOtherKey] = 3
            }
            if (shownAfterPlanning) {
                settings[shownAfterPlanningKey] = false
                settings[planningCountKey] = 0
                settings[planningIntervalFirstKey] = 3
                settings[planningIntervalOtherKey] = 3
            }
            // A null shownAt keeps any stored timestamp, whereas writeRepeatedPaywallData removes
            // it.
            if (shownAt != null) {
                settings[shownAtKey] = shownAt.toEpochMilliseconds()
            }
        }
    }

    suspend fun countTracking() {
        // DataStore serializes edits, so this read-modify-write of the count cannot lose
        // increments to a concurrent edit.
        context.dataStore.edit { settings ->
            settings.increment(trackingCountKey)
        }
    }

    suspend fun countPlanning() {
        context.dataStore.edit { settings ->
            settings.increment(planningCountKey)
        }
    }

    suspend fun resetPlanningCount() {
        // Only the count is zeroed; the intervals and the shown flag stay as they are.
        context.dataStore.edit { it[planningCountKey] = 0 }
    }

    suspend fun resetTrackingCount() {
        context.dataStore.edit { it[trackingCountKey] = 0 }
    }

    suspend fun markPlanningShown() {
        // The flag stays true until recordRouteChoicePaywallShown is called with
        // shownAfterPlanning set, which sets it back to false.
        context.dataStore.edit { it[shownAfterPlanningKey] = true }
    }

    suspend fun markTrackingShown() {
        context.dataStore.edit { it[shownAfterTrackingKey] = true }
    }

    suspend fun markShown(shownAt: Instant) {
        context.dataStore.edit { it[shownAtKey] = shownAt.toEpochMilliseconds() }
    }

    suspend fun resetAll() {
        context.dataStore.edit {
            // Removes every key, the intervals included, so the flow emits null until all eight
            // values are written again.
            it.clear()
        }
    }

    /** Writes every field of [data] under its key; a null shownAt removes the stored timestamp. */
    fun writeRepeatedPaywallData(settings: androidx.datastore.preferences.core.MutablePreferences, data: RepeatedPaywallData) {
        // Not suspending and not calling edit itself; the changes persist only when settings is
        // the receiver of an edit block.
        settings[trackingIntervalFirstKey] = data.trackingIntervalFirst
        settings[trackingIntervalOtherKey] = data.trackingIntervalRest
        settings[trackingCountKey] = data.trackingCount
        settings[shownAfterTrackingKey] = data.shownAfterTracking
        settings[planningIntervalFirstKey] = data.planningIntervalFirst
        settings[planningIntervalOtherKey] = data.planningIntervalRest
        settings[planningCountKey] = data.planningCount
        settings[shownAfterPlanningKey] = data.shownAfterPlanning
        // A non-null shownAt makes the let return Unit, so the elvis branch runs only for null and
        // deletes the key.
        data.shownAt?.let { settings[shownAtKey] = it.toEpochMilliseconds() } ?: settings.remove(shownAtKey)
    }

    companion object
}
