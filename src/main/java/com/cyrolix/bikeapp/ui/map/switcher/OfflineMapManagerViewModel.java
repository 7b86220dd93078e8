package com.cyrolix.bikeapp.ui.map.switcher;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

/**
 * Exposes the repository's offline map info and error streams unchanged to the UI.
 */
public final class OfflineMapManagerViewModel extends AndroidViewModel {
    public final ReadonlyStateFlow error;
    public final ChannelFlowTransformLatest offlineMapInfo;
    public final OfflineMapRepository offlineMapRepository;

    public OfflineMapManagerViewModel(OfflineMapRepository offlineMapRepository, Application application) {
        super(application);
        this.offlineMapRepository = offlineMapRepository;
        // The same flows are shared, not copied, so every collector sees the repository's state.
        this.offlineMapInfo = offlineMapRepository.offlineMapInfo;
        this.error = offlineMapRepository.error;
    }
}
