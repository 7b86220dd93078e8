/*
 * Collects premium purchase events, routing buy errors to the error handler and ignoring
 * successes.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PaywallSinglepriceFragmentOnViewCreatedPremium(fragment: PaywallSinglepriceFragment) {
  fragment.viewModel.premiumRepository.premiumEvent.collect { event ->
    when(event) {
      is PremiumEvent.BuyError -> {
        // Cancellation errors are skipped without being reported, and return@collect ends only
        // this event, not the collection.
        if (event.error is CancellationException) {
          return@collect
        }
        PaywallSinglepriceFragmentOnViewCreatedOnBuyError(fragment, event.error)
      }
      PremiumEvent.BuySuccess -> {
      }
    }
  }
}
