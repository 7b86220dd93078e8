/*
 * Dagger provider that builds a new UmoGeocoder on each get(), pulling the service and the locale
 * provider fresh from their own providers; a provider that yields the wrong type fails there with
 * ClassCastException.
 */
package com.cyrolix.bikeapp.geocoding;

import com.cyrolix.bikeapp.api.ApiLocaleProvider;

import dagger.internal.Provider;

public final class UmoGeocoder_Factory implements Provider {
    private final Provider serviceProvider;
    private final Provider localeProvider;

    public UmoGeocoder_Factory(Provider serviceProvider, Provider localeProvider) {
        this.serviceProvider = serviceProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public Object get() {
        return new UmoGeocoder(
                (UmoGeocoderService) serviceProvider.get(),
                (ApiLocaleProvider) localeProvider.get()
        );
    }
}
