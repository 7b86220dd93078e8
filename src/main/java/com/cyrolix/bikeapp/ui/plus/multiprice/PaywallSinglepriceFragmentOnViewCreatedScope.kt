/*
 * Launches the fragment's two view-created tasks as separate coroutines in one scope, so neither
 * blocks the other.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PaywallSinglepriceFragmentOnViewCreatedScope(scope: CoroutineScope, fragment: PaywallSinglepriceFragment) {
  scope.launch { PaywallSinglepriceFragmentOnViewCreated1(fragment) }
  scope.launch { PaywallSinglepriceFragmentOnViewCreatedPremium(fragment) }
}
