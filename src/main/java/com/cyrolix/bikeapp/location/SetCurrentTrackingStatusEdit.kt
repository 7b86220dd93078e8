/*
 * Builds a DataStore edit that replaces only the status of the stored tracking and keeps its other
 * fields.
 */
package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.MutablePreferences
import tech.bralafen.tracking.ActivityProgressStatus

/**
 * Return a lambda which will set new status of the tracking.
 */
internal fun setCurrentTrackingStatusEdit(
    datastore: RideDatastore,
    status: ActivityProgressStatus,
): suspend (MutablePreferences) -> Unit = { prefs ->
    val previous = datastore.readCurrentTracking(prefs)
    if (previous != null) {
        // Runs only when a tracking is stored, so setting a status alone never creates one.
        prefs[datastore.currentTrackingKey] =
            datastore.json.encodeToString(CurrentTracking.serializer(), previous.copy(status = status))
    }
}
