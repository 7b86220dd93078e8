/*
 * View model that holds a ReportRepository; its constructor maps an id LiveData onto
 * reportRepository.getMapObject through Transformations.switchMap.
 */
package com.cyrolix.bikeapp.ui.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.cyrolix.bikeapp.cyclenow.ReportRepository;
import com.cyrolix.bikeapp.preferences.TtfPreferences;

public final class ReportDetailViewModel extends ViewModel {
    public final ReportRepository reportRepository;

    public ReportDetailViewModel(ReportRepository reportRepository, TtfPreferences ttfPreferences) {
        this.reportRepository = reportRepository;
        // switchMap calls getMapObject again for each new id that the source emits.
        Transformations.switchMap(new MutableLiveData<String>(), id -> reportRepository.getMapObject(id));
    }
}
