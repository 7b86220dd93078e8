/*
 * Builds a new RideDetailsDataViewModel on each get() call from eleven stored providers. The
 * constructor only stores the providers. get() asks each one for a single instance, casts it to
 * the parameter type the view model constructor expects, and passes the arguments in that
 * constructor's order.
 */
package com.cyrolix.bikeapp.ui.history.details;

import android.app.Application;

import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.data.local.TrackFunFactPreferences;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.dbtasks.GPXExporter;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase;
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;

import dagger.internal.Provider;

public final class RideDetailsDataViewModel_Factory implements Provider {
    public final Provider applicationProvider;
    public final Provider funFactPreferencesProvider;
    public final Provider gpxExporterProvider;
    public final PlanPersonalizer_Factory getAirPollutionHourProvider;
    public final PlanPersonalizer_Factory getGlobalHeatmapProvider;
    public final UcAds_Factory getPersonalHeatmapProvider;
    public final Provider recordRepositoryProvider;
    public final Provider recordsStatsRepositoryProvider;
    public final Provider rideServicesProvider;
    public final CycleNowWork_Factory surveyApiProvider;
    public final Provider uiDataStoreProvider;

    /**
     * Parameters arrive in the same order get() passes them on. Several are typed as concrete
     * factory classes rather than Provider, and the GPXExporter_Factory argument is stored in a
     * Provider field.
     */
    public RideDetailsDataViewModel_Factory(Provider recordRepositoryProvider, Provider recordsStatsRepositoryProvider, Provider funFactPreferencesProvider, Provider uiDataStoreProvider, GPXExporter_Factory gpxExporterProvider, Provider rideServicesProvider, CycleNowWork_Factory surveyApiProvider, PlanPersonalizer_Factory getGlobalHeatmapProvider, UcAds_Factory getPersonalHeatmapProvider, PlanPersonalizer_Factory getAirPollutionHourProvider, Provider applicationProvider) {
        this.recordRepositoryProvider = recordRepositoryProvider;
        this.recordsStatsRepositoryProvider = recordsStatsRepositoryProvider;
        this.funFactPreferencesProvider = funFactPreferencesProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.gpxExporterProvider = gpxExporterProvider;
        this.rideServicesProvider = rideServicesProvider;
        this.surveyApiProvider = surveyApiProvider;
        this.getGlobalHeatmapProvider = getGlobalHeatmapProvider;
        this.getPersonalHeatmapProvider = getPersonalHeatmapProvider;
        this.getAirPollutionHourProvider = getAirPollutionHourProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each call creates a new view model and calls every provider's
        // get once, left to right. A provider that returns an object of another type makes its
        // cast throw ClassCastException.
        return new RideDetailsDataViewModel((RecordRepository) this.recordRepositoryProvider.get(), (RecordsStatsRepository) this.recordsStatsRepositoryProvider.get(), (TrackFunFactPreferences) this.funFactPreferencesProvider.get(), (UiDataStore) this.uiDataStoreProvider.get(), (GPXExporter) this.gpxExporterProvider.get(), (RideServices) this.rideServicesProvider.get(), (SurveyApi) this.surveyApiProvider.get(), (GetGlobalHeatmapUseCase) this.getGlobalHeatmapProvider.get(), (GetPersonalHeatmapUseCase) this.getPersonalHeatmapProvider.get(), (GetAirPollutionHourUseCase) this.getAirPollutionHourProvider.get(), (Application) this.applicationProvider.get());
    }
}
