/*
 * Builds a new SubscriptionDataPreferences from the current Context provider value on each get
 * call. The factory keeps no other state and caches nothing.
 */
package com.cyrolix.bikeapp.ui.user.subscription;

import android.content.Context;

import javax.inject.Provider;

public final class SubscriptionDataPreferences_Factory implements Provider {
    public final Provider<Context> contextProvider;

    public SubscriptionDataPreferences_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new SubscriptionDataPreferences(this.contextProvider.get());
    }
}
