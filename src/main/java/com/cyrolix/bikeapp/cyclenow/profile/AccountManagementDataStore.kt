package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cyrolix.bikeapp.api.backend.account.TransferStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.preferencesDataStore

class AccountManagementDataStore(context: Context) {

    private val Context.dataStore by preferencesDataStore("accountManagementDataStore")

    /**
     * Keeps the application context so no Activity is held alive.
     */
    private val context = context.applicationContext

    private val transferStatusKey = stringPreferencesKey("transfer-status")

    /** The state of the last ride transfer the user started; null when none was started. */
    val transferStatus: Flow<TransferStatus.Status?>
        get() = context.dataStore.data.map { prefs -> prefs[transferStatusKey]?.let { TransferStatus.Status.valueOf(it) } }

    suspend fun setTransferStatus(status: TransferStatus.Status) {
        context.dataStore.edit { it[transferStatusKey] = status.name }
    }

    private val userIdKey = stringPreferencesKey("user-id")
    private val needSyncKey = booleanPreferencesKey("need-sync")

    /** The account this device was last registered for; empty when none was. */
    suspend fun getUserId(): String = context.dataStore.data.first()[userIdKey].orEmpty()

    /** Whether the backend still holds this device's registration for that account. */
    suspend fun getNeedSync(): Boolean = context.dataStore.data.first()[needSyncKey] ?: false

    /** Records the account this device is registered for; null once it is deregistered. */
    suspend fun setSyncUser(userId: String?) {
        context.dataStore.edit {
            if (userId == null) it[needSyncKey] = false else { it[userIdKey] = userId; it[needSyncKey] = true }
        }
    }

    suspend fun resetAll() {
        context.dataStore.edit {
            it.clear()
        }
    }
}
