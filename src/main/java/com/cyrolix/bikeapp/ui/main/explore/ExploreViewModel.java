package com.cyrolix.bikeapp.ui.main.explore;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator;

public final class ExploreViewModel extends ViewModel {
    public final AuthProvider authProvider;

    public interface Factory extends SavedStateViewModelCreator {
    }

    /**
     * The saved state handle is not stored; only the auth provider is kept.
     */
    public ExploreViewModel(SavedStateHandle savedStateHandle, AuthProvider authProvider) {
        this.authProvider = authProvider;
    }
}
