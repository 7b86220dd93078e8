/*
 * Declares six abstract bindings, each mapping a view model class named in a
 * SavedStateViewModelKey to that view model's assisted Factory, exposed as a
 * SavedStateViewModelCreator. The methods have no bodies, so only the key and the parameter type
 * define each binding, and method names play no part.
 */
package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator;
import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelKey;
import com.cyrolix.bikeapp.ui.main.explore.ExploreViewModel;
import com.cyrolix.bikeapp.ui.main.explore.ExploreViewModel$Factory;
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel;
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel$Factory;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel$Factory;
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel;
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel$Factory;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSearchDetailViewModel;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSearchDetailViewModel$Factory;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSelectDetailViewModel;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSelectDetailViewModel$Factory;

/**
 * To add a saved-state view model, add one method of the same shape, with the view model class in
 * the key and its Factory as the only parameter.
 */
public abstract class ViewModelModuleCore {
    @SavedStateViewModelKey(DetourViewModel.class)
    public abstract SavedStateViewModelCreator provideDetourVieModel(DetourViewModel$Factory viewModelAssistedFactory);

    @SavedStateViewModelKey(ExploreViewModel.class)
    public abstract SavedStateViewModelCreator provideExploreViewModel(ExploreViewModel$Factory viewModelAssistedFactory);

    @SavedStateViewModelKey(MapObjectDetailViewModel.class)
    public abstract SavedStateViewModelCreator provideMapObjectViewDetail(MapObjectDetailViewModel$Factory viewModelAssistedFactory);

    @SavedStateViewModelKey(PlaceChooserViewModel.class)
    public abstract SavedStateViewModelCreator providePlaceChooserViewModel(PlaceChooserViewModel$Factory viewModelAssistedFactory);

    /**
     * The key and parameter decide the binding, not the name: this method binds
     * PointOfInterestSelectDetailViewModel.
     */
    @SavedStateViewModelKey(PointOfInterestSelectDetailViewModel.class)
    public abstract SavedStateViewModelCreator providePointOfInterestChooserDetailViewModel(PointOfInterestSelectDetailViewModel$Factory viewModelAssistedFactory);

    @SavedStateViewModelKey(PointOfInterestSearchDetailViewModel.class)
    public abstract SavedStateViewModelCreator providePointOfInterestSearchDetailViewModel(PointOfInterestSearchDetailViewModel$Factory viewModelAssistedFactory);
}
