/*
 * Creates a DistanceFormatter from a Context and UiPreferences drawn from its two providers. Every
 * get call resolves both providers again and returns a new formatter, and the factory caches
 * nothing.
 */
package com.cyrolix.bikeapp.ui.utils;

import android.content.Context;

import com.cyrolix.bikeapp.preferences.UiPreferences;

import javax.inject.Provider;

public final class DistanceFormatter_Factory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<UiPreferences> preferencesProvider;

    public DistanceFormatter_Factory(Provider<Context> contextProvider, Provider<UiPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new DistanceFormatter(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
