/*
 * A Dagger factory shared by three types, chosen by classId in get: a TrackDownloadEngine for 0, a
 * RideHeadersViewModel for 1 and a TrackGpxImportUseCase for any other value. The
 * GPXExporter_Factory field is cast to TrackDao in every case. The other provider is cast to
 * TrackApi wherever it is read. The two-argument constructor fixes the id at 1, so that form only
 * ever builds RideHeadersViewModel from the DAO.
 */
package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.ui.history.RideHeadersViewModel;
import com.cyrolix.bikeapp.ui.ingress.TrackGpxImportUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackDownloadEngine_Factory implements Factory {
    /**
     * Typed as GPXExporter_Factory, but get always casts its result to TrackDao.
     */
    public final GPXExporter_Factory trackDaoProvider;
    /**
     * Supplies a TrackApi (not read when the id is 1).
     */
    public final Provider trackApiProvider;
    // Selects which type this shared factory builds.
    public final int classId;

    public TrackDownloadEngine_Factory(GPXExporter_Factory trackDaoProvider, Provider trackApiProvider) {
        this.classId = 1;
        this.trackDaoProvider = trackDaoProvider;
        this.trackApiProvider = trackApiProvider;
    }

    @Override
    public final Object get() {
        int classId = this.classId;
        if (classId == 0) {
            Object trackApi = this.trackApiProvider.get();
            Object trackDao = this.trackDaoProvider.get();
            return new TrackDownloadEngine((TrackApi) trackApi, (TrackDao) trackDao);
        } else if (classId == 1) {
            Object trackDao = this.trackDaoProvider.get();
            return new RideHeadersViewModel((TrackDao) trackDao);
        } else {
            Object trackApi = this.trackApiProvider.get();
            Object trackDao = this.trackDaoProvider.get();
            return new TrackGpxImportUseCase((TrackApi) trackApi, (TrackDao) trackDao);
        }
    }

    /**
     * Takes the id from the caller, with the TrackApi provider first, the reverse of the
     * two-argument constructor's order.
     */
    public TrackDownloadEngine_Factory(Provider provider, GPXExporter_Factory gpxExporterFactory, int classId) {
        this.classId = classId;
        this.trackApiProvider = provider;
        this.trackDaoProvider = gpxExporterFactory;
    }
}
