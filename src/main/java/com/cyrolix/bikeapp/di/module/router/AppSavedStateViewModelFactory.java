/*
 * Creates view models for a ViewModelProvider. Classes with a registered saved-state creator get a
 * SavedStateHandle built from the creation extras, and every other class goes to the shared
 * ViewModelFactory.
 */
package com.cyrolix.bikeapp.di.module.router;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public final class AppSavedStateViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelFactory baseFactory;
    public final Map creators;


    public AppSavedStateViewModelFactory(final Map creators, final ViewModelFactory baseFactory) {
        this.creators = creators;
        this.baseFactory = baseFactory;
    }

    @Override
    public ViewModel create(final Class modelClass, final CreationExtras extras) {
        // Lookup here is by exact class only, so a subtype of a registered class falls through to
        // baseFactory, which throws for classes it cannot match either.
        final SavedStateViewModelCreator creator = (SavedStateViewModelCreator) this.creators.get(modelClass);
        if (creator == null) {
            return this.baseFactory.create(modelClass);
        }
        return creator.create(SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
