/*
 * Passes each customer-info update from the RevenueCat listener callback into the channel of the
 * producer coroutine it was created with.
 */
package com.cyrolix.bikeapp.revenuecat;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;

import kotlinx.coroutines.channels.ProducerCoroutine;
import kotlinx.coroutines.channels.ProducerScope;

public final class RevenueCatServiceCustomerInfoFlowLambda0Closure implements UpdatedCustomerInfoListener {
    public final ProducerScope scope;

    public RevenueCatServiceCustomerInfoFlowLambda0Closure(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    /**
     * The scope must really be a ProducerCoroutine, or the cast throws. trySend never suspends the
     * callback, and its result is dropped.
     */
    @Override // com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
    public final void onReceived(CustomerInfo customerInfo) {
        ((ProducerCoroutine) this.scope).trySend_JP2dKIU(customerInfo);
    }
}
