package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Return a lambda which will set the currently running tracking to the datastore.
 *
 * @param tracking - currently running tracking or null
 * @see RideDatastore.readCurrentTracking
 */
internal fun setCurrentTrackingEdit(
    datastore: RideDatastore,
    tracking: CurrentTracking?,
): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs[datastore.currentTrackingKey] = tracking
            ?.let<_, String> { datastore.json.encodeToString(CurrentTracking.serializer(), it) }
            ?: ""
}
