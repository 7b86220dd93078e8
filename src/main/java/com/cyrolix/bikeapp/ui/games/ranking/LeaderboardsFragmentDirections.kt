/*
 * The navigation actions the leaderboards screen takes through the main graph.
 */
package com.cyrolix.bikeapp.ui.games.ranking

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.purchase.PaywallPlacement

class LeaderboardsFragmentDirections private constructor() {
  companion object {
    fun openPremiumPurchase(placement: PaywallPlacement, openStatusForPlus: Boolean) =
      MainGraphDirections.OpenPremiumPurchase(placement, openStatusForPlus)
  }
}
