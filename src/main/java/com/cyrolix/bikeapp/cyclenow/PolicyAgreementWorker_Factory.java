/*
 * Holds three Dagger providers, for the CycleNow API, authentication and user preferences, as
 * public fields set once in the constructor, which takes them in API, auth, preferences order.
 */
package com.cyrolix.bikeapp.cyclenow;

import javax.inject.Provider;

public final class PolicyAgreementWorker_Factory {
    public final Provider authProvider;
    public final Provider cycleNowApiProvider;
    public final Provider userPreferencesProvider;

    public PolicyAgreementWorker_Factory(dagger.internal.Provider cycleNowApiProvider, dagger.internal.Provider authProvider, dagger.internal.Provider userPreferencesProvider) {
        this.cycleNowApiProvider = cycleNowApiProvider;
        this.authProvider = authProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }
}
