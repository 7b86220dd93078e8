package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cyrolix.bikeapp.api.backend.account.TransferStatus
import kotlinx.coroutines.flow.Flow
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

    suspend fun resetAll() {
        context.dataStore.edit {
            it.clear()
        }
    }
}
