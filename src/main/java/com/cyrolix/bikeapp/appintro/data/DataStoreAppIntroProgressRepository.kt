/*
 * Stores intro progress in a Preferences DataStore under three keys and reads it back as a flow.
 * Reads and writes both drop steps whose persistableProgress is false, so only those steps
 * round-trip. Null fields remove their keys instead of writing a value.
 */
package com.cyrolix.bikeapp.appintro.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.cyrolix.bikeapp.appintro.AppIntroProgress
import com.cyrolix.bikeapp.appintro.AppIntroProgressRepository
import com.cyrolix.bikeapp.appintro.AppIntroStep

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreAppIntroProgressRepository(private val dataStore: DataStore<Preferences>) :
    AppIntroProgressRepository {

    override val progressFlow: Flow<AppIntroProgress?> =
        dataStore.data.map { preferences ->
            val lastCompletedStep = preferences[lastCompletedStepKey]
                ?.let { rawStep -> AppIntroStep.entries.find { it.name == rawStep } }
                ?.takeIf(AppIntroStep::persistableProgress)
            AppIntroProgress(
                completed = preferences[completedKey] ?: false,
                flowVersion = preferences[flowVersionKey],
                lastCompletedStep = lastCompletedStep
            )
        }

    override suspend fun saveProgress(progress: AppIntroProgress) {
        dataStore.edit { preferences ->
            preferences[completedKey] = progress.completed
            // Removing the key on null stops an older version from surviving into the next read.
            progress.flowVersion?.let { preferences[flowVersionKey] = it }
                ?: preferences.remove(flowVersionKey)
            // A non-persistable step clears the stored step instead of leaving the previous one in
            // place.
            progress.lastCompletedStep
                ?.takeIf(AppIntroStep::persistableProgress)
                ?.let { preferences[lastCompletedStepKey] = it.name }
                ?: preferences.remove(lastCompletedStepKey)
        }
    }

    companion object {
        /**
         * Renaming these keys would orphan values that are already stored.
         */
        val completedKey = booleanPreferencesKey("app_intro_completed")
        val flowVersionKey = intPreferencesKey("app_intro_flow_version")
        val lastCompletedStepKey = stringPreferencesKey("app_intro_last_completed_step")
    }
}
