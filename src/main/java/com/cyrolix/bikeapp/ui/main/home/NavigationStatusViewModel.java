/*
 * Exposes the ride datastore's current-tracking Flow to the UI. The flow is fetched once in the
 * constructor and kept for the ViewModel's lifetime.
 */
package com.cyrolix.bikeapp.ui.main.home;

import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.location.CurrentTracking;
import com.cyrolix.bikeapp.location.RideServices;

import kotlinx.coroutines.flow.Flow;

public final class NavigationStatusViewModel extends ViewModel {
    public final Flow<CurrentTracking> status;

    public NavigationStatusViewModel(RideServices rideServices) {
        this.status = rideServices.getDatastore().getCurrentTracking();
    }
}
