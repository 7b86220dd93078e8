/*
 * Stores route and round-trip distances as Float values in caller-supplied MutablePreferences,
 * under keys taken from the shared RouteModifiersDataStore.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences

class RouteModifiersDataStoreRouteDistanceEdit(private val store: RouteModifiersDataStore) {
  /** Sets the new route distance */
  suspend fun setRouteDistance(preferences: MutablePreferences, distance: Float) {
    // Stored as given with no range check; a repeat call overwrites the earlier value.
    preferences[store.routeDistanceKey] = distance
  }

  /** Sets the new round trip distance */
  suspend fun setRoundTripDistance(preferences: MutablePreferences, distance: Float) {
    preferences[store.roundTripDistanceKey] = distance
  }
}
