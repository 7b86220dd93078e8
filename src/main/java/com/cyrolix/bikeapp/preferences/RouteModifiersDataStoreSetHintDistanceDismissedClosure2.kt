/*
 * Acts as a suspend transform over DataStore MutablePreferences, setting one of two hint-dismissed
 * flags on the given store to true, chosen by the constructor's classId.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences

class RouteModifiersDataStoreSetHintDistanceDismissedClosure2(
  private val store: RouteModifiersDataStore,
  private val classId: Int,
) : suspend (MutablePreferences) -> Unit {

  // classId 0 dismisses the distance hint, any other the round-trip hint
  override suspend fun invoke(preferences: MutablePreferences) {
    when (classId) {
      // Only true is ever written, so applying the transform again leaves the flag unchanged.
      0 -> preferences[store.hintDistanceDismissedKey] = true
      else -> preferences[store.hintRoundTripDismissedKey] = true
    }
  }
}
