/*
 * Builds one view model from the SavedStateHandle passed in.
 */
package com.cyrolix.bikeapp.di.module.router;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface SavedStateViewModelCreator {

    ViewModel create(SavedStateHandle handle);
}
