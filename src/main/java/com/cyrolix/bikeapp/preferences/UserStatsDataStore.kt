/*
 * Keeps per-user usage counters (planning, tracking, user-perceived navigation, positive ride
 * ratings) in a Preferences DataStore that is filled once from older SharedPreferences. Reads are
 * Flows that map each stored snapshot to a count and treat a missing key as 0. Writes are suspend
 * functions that each run one DataStore edit to increment, overwrite or clear values. All members
 * use one store reached through the application context, so every collected flow sees each write.
 */
package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserStatsDataStore(context: Context) {

    /**
     * On first access, the migration copies the four listed keys from the
     * "usageAnalyticsPreferences" SharedPreferences. The names match the int keys below, so the
     * old counts carry over under the same keys.
     */
    val Context.dataStore by preferencesDataStore(
        name = "userStatsDataStore",
        produceMigrations = {
            listOf(
                SharedPreferencesMigration(
                    it,
                    "usageAnalyticsPreferences",
                    setOf(
                        "planning_count",
                        "tracking_count",
                        "user_perceived_navigation_count",
                        "positive_ride_rating_count",
                    )
                )
            )
        })
    private val context = context.applicationContext

    internal val planningCountKey = intPreferencesKey("planning_count")
    /**
     * A fresh install, or a store after resetAll, emits 0 here until the first write.
     */
    val planningCount: Flow<Int>
        get() = context.dataStore.data
            .map { it[planningCountKey] ?: 0 }

    internal val trackingCountKey = intPreferencesKey("tracking_count")
    val trackingCount: Flow<Int>
        get() = context.dataStore.data
            .map { it[trackingCountKey] ?: 0 }

    /**
     * This count has no flow of its own and is read only through observeMaxCount; for example,
     * tracking 3 and perceived 5 gives 5.
     */
    internal val userPerceivedNavigationCountKey = intPreferencesKey("user_perceived_navigation_count")

    /**
     * The navigation count the interstitial rule compares against: the larger of the tracking
     * count and the user-perceived navigation count.
     */
    fun observeMaxCount(): Flow<Int> =
        context.dataStore.data.map { maxOf(it[trackingCountKey] ?: 0, it[userPerceivedNavigationCountKey] ?: 0) }

    internal val positiveRideRatingCountKey = intPreferencesKey("positive_ride_rating_count")
    val positiveRideRatingCount: Flow<Int>
        get() = context.dataStore.data
            .map { it[positiveRideRatingCountKey] ?: 0 }
    /**
     * The increment runs inside a single edit transaction, so concurrent calls do not lose counts.
     */
    suspend fun countPositiveRideRating() {
        context.dataStore.edit {
            it.increment(positiveRideRatingCountKey)
        }
    }

    /**
     * Overwrites the count with the given value; no range check is applied.
     */
    suspend fun setPlanningCount(count: Int) {
        context.dataStore.edit {
            it[planningCountKey] = count
        }
    }

    suspend fun setTrackingCount(count: Int) {
        context.dataStore.edit {
            it[trackingCountKey] = count
        }
    }

    suspend fun setPositiveRideRatingCount(count: Int) {
        context.dataStore.edit {
            it[positiveRideRatingCountKey] = count
        }
    }

    suspend fun countPlanning() {
        context.dataStore.edit {
            it.increment(planningCountKey)
        }
    }

    suspend fun countTracking() {
        context.dataStore.edit {
            it.increment(trackingCountKey)
        }
    }

    suspend fun countUserPerceivedNavigation() {
        context.dataStore.edit {
            it.increment(userPerceivedNavigationCountKey)
        }
    }

    /**
     * Removes every key in this store, so each flow then emits 0.
     */
    suspend fun resetAll() {
        context.dataStore.edit {
            it.clear()
        }
    }
}
