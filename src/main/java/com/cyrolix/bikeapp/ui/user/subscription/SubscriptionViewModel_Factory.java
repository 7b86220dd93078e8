/*
 * Creates a SubscriptionViewModel from an Application and a UserPreferences, which are pulled from
 * its two providers each time get is called.
 */
package com.cyrolix.bikeapp.ui.user.subscription;

import android.app.Application;

import com.cyrolix.bikeapp.preferences.UserPreferences;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<UserPreferences> userPreferencesProvider;

    public SubscriptionViewModel_Factory(Provider<Application> applicationProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public Object get() {
        // Every call returns a new view model. The application goes first and the preferences
        // second, matching the constructor's parameter order.
        return new SubscriptionViewModel(this.applicationProvider.get(), this.userPreferencesProvider.get());
    }
}
