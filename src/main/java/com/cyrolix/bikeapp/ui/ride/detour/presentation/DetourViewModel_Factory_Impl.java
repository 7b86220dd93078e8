/*
 * Builds DetourViewModel instances for a given SavedStateHandle. The other three constructor
 * arguments come from providers held by a PlaceChooserViewModel_Factory, which is supplied once
 * and kept for every create call.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.cyclenow.UploadImageUseCase;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel_Factory;

public final class DetourViewModel_Factory_Impl implements DetourViewModel.Factory {
    public final PlaceChooserViewModel_Factory delegateFactory;

    public DetourViewModel_Factory_Impl(PlaceChooserViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Each call reads all three providers again and casts their results, in constructor order, to
     * UploadImageUseCase, PlanRepository and RideServices. A provider result of another type fails
     * with ClassCastException.
     */
    @Override
    public final ViewModel create(SavedStateHandle handle) {
        PlaceChooserViewModel_Factory factory = this.delegateFactory;
        return new DetourViewModel(handle, (UploadImageUseCase)factory.placeRepositoryProvider.get(), (PlanRepository)factory.locationPreferencesProvider.get(), (RideServices)factory.xoiRepositoryProvider.get());
    }
}
