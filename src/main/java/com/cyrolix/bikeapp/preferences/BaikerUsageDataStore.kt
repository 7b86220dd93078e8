/*
 * Counts successful sessions per calendar month in a preferences DataStore.
 * recordSuccessfulSession adds session ids to a set tagged with the current month, and starts a
 * new set when the stored month differs. usedSessions reports that set's size only while the
 * stored tag equals the current month. currentMonth derives the tag from the injected clock and
 * the system time zone.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class BaikerUsageDataStore(
    context: Context,
    private val clock: Clock,
) {
    /**
     * The default zone is looked up again on every currentMonth call, not cached.
     */
    private val timeZone: () -> TimeZone = TimeZone.Companion::currentSystemDefault
    private val context = context.applicationContext
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "baikerUsage")
    private val monthKey = stringPreferencesKey("month")
    private val sessionsKey = stringSetPreferencesKey("successfulSessions")

    // Sessions only count while they were recorded in the current month.
    val usedSessions: Flow<Int> = combine(
        this.context.dataStore.data,
        flow { emit(currentMonth()) }.distinctUntilChanged(),
    ) { preferences, currentMonth ->
        if (preferences[monthKey] == currentMonth) {
            // The month is emitted once per collection, so a collector that keeps running compares
            // against the month from when it started.
            preferences[sessionsKey]?.size ?: 0
        } else {
            0
        }
    }.distinctUntilChanged()

    suspend fun recordSuccessfulSession(sessionId: String?) {
        val currentMonth = currentMonth()
        context.dataStore.edit { preferences ->
            val storedSessions = if (preferences[monthKey] == currentMonth) {
                preferences[sessionsKey].orEmpty()
            } else {
                emptySet()
            }
            preferences[monthKey] = currentMonth
            // setOfNotNull drops a null id, so recordSuccessfulSession(null) only refreshes the
            // month tag. A repeated id also leaves the count unchanged.
            preferences[sessionsKey] = storedSessions + setOfNotNull(sessionId)
        }
    }

    fun currentMonth(): String {
        val today = clock.now().toLocalDateTime(timeZone()).date
        // month prints as its enum name, giving a tag like year-MARCH. Tags are only compared for
        // equality.
        return "${today.year}-${today.month}"
    }
}
