package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Return a lambda which will set the currently running mocking to the datastore.
 *
 * @param currentMocking - new mocking that is running, null stops current mocking
 */
internal fun setCurrentMockingEdit(
    datastore: RideDatastore,
    currentMocking: CurrentMocking?,
): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs[datastore.currentMockingKey] = currentMocking
            ?.let<_, String> { datastore.json.encodeToString(CurrentMocking.Companion.serializer(), it) }
            ?: ""
}
