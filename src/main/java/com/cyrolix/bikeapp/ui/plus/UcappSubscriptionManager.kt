/*
 * Exposes one value built by wrapping the subscription service's customer info state in a mapping
 * class that is chosen with a fixed kind byte.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCaseSpecialInlinedMap1

class UcappSubscriptionManager(service: RevenueCatService) {
    /** Mapped from the customer info state of the subscription service. */
    @JvmField
    val manageSubscriptionUri = GetMapStyleUseCaseSpecialInlinedMap1(service.customerInfoState, 16.toByte())
}
