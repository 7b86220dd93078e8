package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

class AccountManagementDataStore(context: Context) {

    private val Context.dataStore by preferencesDataStore("accountManagementDataStore")

    /**
     * Keeps the application context so no Activity is held alive.
     */
    private val context = context.applicationContext

    suspend fun resetAll() {
        context.dataStore.edit {
            it.clear()
        }
    }
}
