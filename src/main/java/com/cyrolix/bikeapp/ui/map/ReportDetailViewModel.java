package com.cyrolix.bikeapp.ui.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.cyrolix.bikeapp.cyclenow.ReportRepository;
import com.cyrolix.bikeapp.preferences.TtfPreferences;
import com.cyrolix.bikeapp.ui.main.MainActivity$$ExternalSyntheticLambda1;

/**
 * View model for a report's detail; it holds the report repository it is given.
 */
public final class ReportDetailViewModel extends ViewModel {
    public final ReportRepository reportRepository;

    public ReportDetailViewModel(ReportRepository reportRepository, TtfPreferences ttfPreferences) {
        this.reportRepository = reportRepository;
        ViewModelKt.switchMap(new MutableLiveData(), new MainActivity$$ExternalSyntheticLambda1(this, (byte) 10));
    }
}
