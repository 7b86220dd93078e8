/*
 * Stores the four providers the profile-upload worker is built from, and resolves none of them
 * here.
 */
package com.cyrolix.bikeapp.cyclenow.profile;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

public final class UploadProfileWorker_Factory {
    public final Provider cycleNowApiProvider;
    public final Provider userPreferencesProvider;
    public final Provider authProvider;
    public final Provider apiLocaleProvider;

    /**
     * The API provider arrives as a DelegateFactory, a Dagger provider whose real target can be
     * set after this object exists.
     */
    public UploadProfileWorker_Factory(DelegateFactory cycleNowApiProvider, Provider userPreferencesProvider, Provider authProvider, Provider apiLocaleProvider) {
        this.cycleNowApiProvider = cycleNowApiProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.authProvider = authProvider;
        this.apiLocaleProvider = apiLocaleProvider;
    }
}
