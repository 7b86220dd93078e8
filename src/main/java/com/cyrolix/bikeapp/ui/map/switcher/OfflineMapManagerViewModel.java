/*
 * Gives the UI the offline map repository's info flow and error state flow. Both are read once in
 * the constructor, so the final fields keep the same flow objects for the view model's lifetime.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;

public final class OfflineMapManagerViewModel extends AndroidViewModel {
    /**
     * As a StateFlow, it always holds a current error value for new collectors.
     */
    public final StateFlow error;
    public final Flow offlineMapInfo;
    public final OfflineMapRepository offlineMapRepository;

    public OfflineMapManagerViewModel(OfflineMapRepository offlineMapRepository, Application application) {
        super(application);
        this.offlineMapRepository = offlineMapRepository;
        this.offlineMapInfo = offlineMapRepository.getOfflineMapInfo();
        this.error = offlineMapRepository.getError();
    }
}
