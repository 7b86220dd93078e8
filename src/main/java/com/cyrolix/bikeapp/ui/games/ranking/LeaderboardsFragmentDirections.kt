/*
 * Defines no navigation actions, since the private constructor and empty companion leave nothing
 * to call.
 */
package com.cyrolix.bikeapp.ui.games.ranking

class LeaderboardsFragmentDirections private constructor() {
  companion object
}
