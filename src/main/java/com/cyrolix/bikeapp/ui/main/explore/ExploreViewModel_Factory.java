/*
 * Holds the AuthProvider source that ExploreViewModel_Factory_Impl reads whenever it builds an
 * ExploreViewModel.
 */
package com.cyrolix.bikeapp.ui.main.explore;

import dagger.internal.Provider;

public final class ExploreViewModel_Factory {
    public final Provider authProvider;

    public ExploreViewModel_Factory(Provider authProvider) {
        this.authProvider = authProvider;
    }
}
