/*
 * Persists the state of the smart-feedback rating dialog in a preferences DataStore, which is
 * first migrated from the SharedPreferences file of the same name. Callers observe it through the
 * status flow, which turns the stored keys into a Status or null. They write it through setStatus,
 * which overwrites every key in one edit, and resetAll wipes the store.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.time.Instant

class FeedbackDataStore(context: Context) {
    /**
     * Snapshot of the dialog state; the seenAt counts are the counters recorded when the dialog
     * was last shown.
     */
    data class Status(
        val status: SmartFeedbackStatus,
        val seenAtTime: Instant?,
        val seenAtTrackingCount: Int,
        val seenAtPlanningCount: Int,
        val seenAtPositiveRatingCount: Int,
        val seenCount: Int
    )
    /**
     * Only the application context is kept, so the store never holds on to the context passed in.
     */
    val context: Context = context.applicationContext

    /**
     * The migration copies keys from the old SharedPreferences before the first read of this
     * DataStore.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "feedbackDataStore",
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(
                    context,
                    "feedbackDataStore",
                )
            )
        }
    )

    /**
     * The enum is stored by its name, so a stored name that matches no entry makes the flow emit
     * null.
     */
    private val statusKey = stringPreferencesKey("com.cyrolix.bikeapp.smart_feedback_status")

    // Holds the time (epoch millis) at which the rating dialog was seen
    private val ratingSeen = longPreferencesKey("rating-dialog-seen")
    private val seenAtTrackingCountKey = intPreferencesKey("rating-dialog-seen-at-tracking-count")
    private val seenAtPlanningCountKey = intPreferencesKey("rating-dialog-seen-at-planning-count")
    private val seenAtPositiveRatingCountKey = intPreferencesKey("rating-dialog-seen-at-positive-rating-count")
    private val seenCountKey = intPreferencesKey("rating-dialog-seen-count")

    /**
     * Emits null when no status is stored, so every other key is ignored; missing counts read as 0
     * and a missing time as null.
     */
    val status: Flow<Status?> get() = context.dataStore.data.map {
        val storedStatus = it[statusKey]?.let { name ->
            SmartFeedbackStatus.entries.firstOrNull { entry -> entry.name == name }
        } ?: return@map null
        Status(
            status = storedStatus,
            seenAtTime = it[ratingSeen]?.let { millis -> Instant.fromEpochMilliseconds(millis) },
            seenAtTrackingCount = it[seenAtTrackingCountKey] ?: 0,
            seenAtPlanningCount = it[seenAtPlanningCountKey] ?: 0,
            seenAtPositiveRatingCount = it[seenAtPositiveRatingCountKey] ?: 0,
            seenCount = it[seenCountKey] ?: 0,
        )
    }

    suspend fun setStatus(status: Status) {
        context.dataStore.edit {
            it[statusKey] = status.status.name
            val seenAtTime = status.seenAtTime
            // A null time removes the key, so a later read yields null rather than a stale time.
            if (seenAtTime != null) it[ratingSeen] = seenAtTime.toEpochMilliseconds()
            else it.remove(ratingSeen)
            it[seenAtTrackingCountKey] = status.seenAtTrackingCount
            it[seenAtPlanningCountKey] = status.seenAtPlanningCount
            it[seenAtPositiveRatingCountKey] = status.seenAtPositiveRatingCount
            it[seenCountKey] = status.seenCount
        }
    }

    suspend fun resetAll() {
        context.dataStore.edit {
            // Removes every key, so status then emits null.
            it.clear()
        }
    }

    companion object
}
