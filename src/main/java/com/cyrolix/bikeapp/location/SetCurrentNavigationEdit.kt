package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Return a lambda which will set the currently running navigation to the datastore.
 *
 * @param navigation - currently running navigation or null
 * @see RideDatastore.readCurrentNavigation
 */
internal fun setCurrentNavigationEdit(
    datastore: RideDatastore,
    navigation: CurrentNavigation?,
): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs[datastore.currentNavigationKey] = navigation
            ?.let<_, String> { datastore.json.encodeToString(CurrentNavigation.serializer(), it) }
            ?: ""
}
