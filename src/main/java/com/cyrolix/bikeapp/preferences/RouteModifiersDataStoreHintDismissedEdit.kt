/*
 * Marks route hints as dismissed by setting boolean flags to true in caller-supplied
 * MutablePreferences, using keys held by the shared RouteModifiersDataStore.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences

class RouteModifiersDataStoreHintDismissedEdit(private val store: RouteModifiersDataStore) {
  /** Set the distance hint to be dismissed */
  suspend fun setHintDistanceDismissed(preferences: MutablePreferences) {
    // Only ever sets true; nothing here resets the flag.
    preferences[store.hintDistanceDismissedKey] = true
  }

  /** Set the round trip hint to be dismissed */
  suspend fun setHintRoundTripDismissed(preferences: MutablePreferences) {
    preferences[store.hintRoundTripDismissedKey] = true
  }
}
