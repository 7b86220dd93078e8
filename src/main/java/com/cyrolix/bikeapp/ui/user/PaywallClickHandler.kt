/*
 * Forwards a paywall action to handleClick with the loaded components, the stored callback and the
 * interaction tracker, but only when deleteCurrentAccount is true.
 */
package com.cyrolix.bikeapp.ui.user

import coil3.network.internal.handleClick
import com.revenuecat.purchases.ui.revenuecatui.components.PaywallAction
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState
import com.revenuecat.purchases.ui.revenuecatui.helpers.PaywallComponentInteractionTracker

internal class PaywallClickHandler(
  private val deleteCurrentAccount: Boolean,
  private val components: PaywallState.Loaded.Components,
  private val function: Function2<*, *, *>,
  private val tracker: PaywallComponentInteractionTracker,
) {
  suspend fun handle(action: PaywallAction) {
    // When the flag is false, handle returns without acting, so the action is dropped.
    if (deleteCurrentAccount) {
      action.handleClick(
        state = components,
        logicCallback = function,
        interactionTracker = tracker,
      )
    }
  }
}
