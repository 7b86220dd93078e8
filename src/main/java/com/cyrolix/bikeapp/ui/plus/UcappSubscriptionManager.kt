/*
 * Exposes one value built by mapping the subscription service's customer info state.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import kotlinx.coroutines.flow.map

class UcappSubscriptionManager(service: RevenueCatService) {
    /** Mapped from the customer info state of the subscription service. */
    @JvmField
    val manageSubscriptionUri = service.customerInfoState.map { it?.managementURL }
}
