@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrolix.bikeapp.cyclenow.PushTrialAssignment
import com.cyrolix.bikeapp.cyclenow.UserStatus
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The user's Plus status as last reported by the backend. Missing from the first commit; written
 * from its callers (statusData, resetAll, UiDataStore_Factory, and the key names and defaults the
 * reading lambda in StartedLazilyCommand11 uses). Nothing stored, or a status name this version
 * doesn't know, reads as FREE: only a status the backend reported unlocks Plus.
 */
class UserStatusDataStore(context: Context) {
    private val Context.dataStore by preferencesDataStore(name = "userStatusDataStore")
    private val context: Context = context.applicationContext

    val statusIdKey = stringPreferencesKey("STATUS_ID")
    val statusKey = stringPreferencesKey("STATUS")
    val statusUntilKey = longPreferencesKey("STATUS_UNTIL")
    val latestStatusChangeKey = longPreferencesKey("LATEST_STATUS_CHANGE")
    val pushTrialKey = stringPreferencesKey("PUSH_TRIAL_ASSIGNMENT")

    val statusData: Flow<UserStatusData?> = context.dataStore.data.map { prefs ->
        val statusId = prefs[statusIdKey] ?: "default-status"
        UserStatusData(
            statusId = statusId,
            status = UserStatus.entries.firstOrNull { it.name == prefs[statusKey] } ?: UserStatus.FREE,
            statusUntil = prefs[statusUntilKey]?.let { Instant.fromEpochMilliseconds(it) },
            latestStatusChange = prefs[latestStatusChangeKey]?.let { Instant.fromEpochMilliseconds(it) },
            pushTrialAssignment = prefs[pushTrialKey]?.let {
                runCatching { Json.decodeFromString(PushTrialAssignment.serializer(), it) }.getOrNull()
            },
        )
    }

    suspend fun saveStatusData(data: UserStatusData) {
        context.dataStore.edit { prefs ->
            prefs[statusIdKey] = data.statusId
            prefs[statusKey] = data.status.name
            data.statusUntil?.let { prefs[statusUntilKey] = it.toEpochMilliseconds() } ?: prefs.remove(statusUntilKey)
            data.latestStatusChange?.let { prefs[latestStatusChangeKey] = it.toEpochMilliseconds() }
                ?: prefs.remove(latestStatusChangeKey)
            data.pushTrialAssignment?.let { prefs[pushTrialKey] = Json.encodeToString(PushTrialAssignment.serializer(), it) }
                ?: prefs.remove(pushTrialKey)
        }
    }

    suspend fun resetAll() {
        context.dataStore.edit { it.clear() }
    }
}
