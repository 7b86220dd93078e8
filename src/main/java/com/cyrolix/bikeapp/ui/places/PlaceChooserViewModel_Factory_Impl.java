/*
 * Creates place chooser view models on request, combining the SavedStateHandle passed in at
 * creation time with the three dependencies it pulls from the wrapped factory's providers.
 */
package com.cyrolix.bikeapp.ui.places;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.cyclenow.XoiRepository;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.preferences.LocationPreferences;

public final class PlaceChooserViewModel_Factory_Impl implements PlaceChooserViewModel.Factory {
    public final PlaceChooserViewModel_Factory delegateFactory;

    public PlaceChooserViewModel_Factory_Impl(PlaceChooserViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        PlaceChooserViewModel_Factory factory = this.delegateFactory;
        // Each create call asks every provider again, so whether instances are shared depends on
        // how those providers are scoped. The constructor order here (handle, place repository,
        // location preferences, xoi repository) differs from the factory's own field order.
        return new PlaceChooserViewModel(savedStateHandle, (PlaceRepository) factory.placeRepositoryProvider.get(), (LocationPreferences) factory.locationPreferencesProvider.get(), (XoiRepository) factory.xoiRepositoryProvider.get());
    }
}
