/*
 * Persists which account owns the local cache and whether a cache reset is pending, in a
 * preferences DataStore. read returns both as a Snapshot. complete stores the owner and clears the
 * pending flag in one edit, while markResetPending only raises the flag.
 */
package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

internal class AccountCacheDataStore(
    context: Context,
) {
    private val context = context.applicationContext
    private val Context.dataStore by preferencesDataStore(name = "accountCacheDataStore")
    private val ownerKey = stringPreferencesKey("account-cache-owner")
    private val resetPendingKey = booleanPreferencesKey("reset-pending")

    suspend fun read(): Snapshot {
        val preferences = context.dataStore.data.first()
        // initialized checks whether the owner key is present, not its value, so after
        // complete(null) the stored empty owner gives initialized true with ownerId null.
        return Snapshot(
            initialized = ownerKey in preferences.asMap(),
            ownerId = preferences[ownerKey]?.takeIf(String::isNotEmpty),
            resetPending = preferences[resetPendingKey] ?: false,
        )
    }

    suspend fun complete(ownerUuid: String?) {
        // Both keys are written in one DataStore edit, so a read never sees the new owner
        // alongside a stale pending flag.
        context.dataStore.edit { preferences ->
            preferences[ownerKey] = ownerUuid.orEmpty()
            preferences[resetPendingKey] = false
        }
    }

    suspend fun markResetPending() {
        context.dataStore.edit { preferences ->
            preferences[resetPendingKey] = true
        }
    }

    data class Snapshot(
        val initialized: Boolean,
        val ownerId: String?,
        val resetPending: Boolean,
    )
}
