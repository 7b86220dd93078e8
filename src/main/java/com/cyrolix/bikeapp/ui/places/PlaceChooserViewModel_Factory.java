/*
 * Holds the three dependency providers for the place chooser view model; it builds nothing itself,
 * and PlaceChooserViewModel_Factory_Impl reads these fields when it creates an instance.
 */
package com.cyrolix.bikeapp.ui.places;

import dagger.internal.Provider;

public final class PlaceChooserViewModel_Factory {
    public final Provider locationPreferencesProvider;
    public final Provider placeRepositoryProvider;
    public final Provider xoiRepositoryProvider;

    public PlaceChooserViewModel_Factory(Provider placeRepositoryProvider, Provider locationPreferencesProvider, Provider xoiRepositoryProvider) {
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
        this.xoiRepositoryProvider = xoiRepositoryProvider;
    }
}
