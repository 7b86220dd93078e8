/*
 * Builds an ExploreViewModel from a SavedStateHandle. The caller supplies the saved state, and
 * create pairs it with an AuthProvider fetched from the delegate factory's provider on every call.
 * The cast fails at runtime if that provider yields anything else.
 */
package com.cyrolix.bikeapp.ui.main.explore;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;

public final class ExploreViewModel_Factory_Impl implements ExploreViewModel.Factory {
    public final ExploreViewModel_Factory delegateFactory;

    public ExploreViewModel_Factory_Impl(ExploreViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        return new ExploreViewModel(savedStateHandle, (AuthProvider) this.delegateFactory.authProvider.get());
    }
}
