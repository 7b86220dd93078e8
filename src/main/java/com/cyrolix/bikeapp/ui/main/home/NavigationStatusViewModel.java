package com.cyrolix.bikeapp.ui.main.home;

import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.location.RideDatastore$special$$inlined$map$1;
import com.cyrolix.bikeapp.location.RideServices;

public final class NavigationStatusViewModel extends ViewModel {
    public final RideDatastore$special$$inlined$map$1 status;

    /**
     * The tracking status is obtained once at construction and kept for the view model's lifetime.
     */
    public NavigationStatusViewModel(RideServices rideServices) {
        this.status = rideServices.datastore.getCurrentTracking();
    }
}
