/*
 * Wraps a SubscriptionDataStore provider. Each get call constructs a new
 * UcappSubscriptionAnalytics around the store the provider returns, and caches neither.
 */
package com.cyrolix.bikeapp.ui.user.subscription;

import javax.inject.Provider;

public final class UcappSubscriptionAnalytics_Factory implements Provider {
    public final Provider<SubscriptionDataStore> dataStoreProvider;

    public UcappSubscriptionAnalytics_Factory(Provider<SubscriptionDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public Object get() {
        return new UcappSubscriptionAnalytics(this.dataStoreProvider.get());
    }
}
