/*
 * Builds one of five objects, chosen by the byte $id: a BadgeRepository for 0, an AreaDownloader
 * for 1, a LayersRepository for 2, a GroupRideViewModel for 3 and a CategoryViewModel for anything
 * else. The four Provider fields are named for case 0 but carry different dependencies in each
 * case. Each get() resolves all four and passes them to a new instance. The first two constructors
 * fix $id to 0 and 1 and type their arguments so later casts hold, while the third takes the id
 * directly.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.app.Application;

import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.data.local.AreaDao_Impl;
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.repository.AreaDownloader;
import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.data.repository.LocationSharingManager;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel;
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase;
import com.cyrolix.bikeapp.xoi.presentation.CategoryViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

public final class BadgeRepository_Factory implements Provider {
  /**
   * Set once per instance; it decides which branch get() takes on every call.
   */
  public final byte $id;
  public final Provider cycleNowApiProvider;
  public final Provider badgeDaoProvider;
  public final Provider authProvider;
  public final Provider applicationScopeProvider;

  /**
   * Parameters arrive in a different order from the fields; the GPXExporter_Factory argument
   * becomes badgeDaoProvider, which case 0 casts back to that type.
   */
  public BadgeRepository_Factory(GPXExporter_Factory badgeDaoProvider, DelegateFactory cycleNowApiProvider,
      Provider authProvider, Provider applicationScopeProvider) {
    this.$id = 0;
    this.cycleNowApiProvider = cycleNowApiProvider;
    this.badgeDaoProvider = badgeDaoProvider;
    this.authProvider = authProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  /**
   * For $id 1 the fields carry other things: cycleNowApiProvider gives LocationPreferences,
   * authProvider (a DelegateFactory) gives the CycleNowApi and badgeDaoProvider gives the
   * AreaDao_Impl.
   */
  public BadgeRepository_Factory(Provider cycleNowApiProvider, DelegateFactory authProvider,
      GPXExporter_Factory badgeDaoProvider, Provider applicationScopeProvider) {
    this.$id = 1;
    this.cycleNowApiProvider = cycleNowApiProvider;
    this.authProvider = authProvider;
    this.badgeDaoProvider = badgeDaoProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  /**
   * Used for ids 2, 3 and above; the caller must pass a badgeDaoProvider of the type the chosen
   * branch casts to: UiDataStore_Factory for 2, TrackUploadEngine_Factory for 3 and
   * XoiRepository_Factory otherwise.
   */
  public BadgeRepository_Factory(Provider cycleNowApiProvider, Provider badgeDaoProvider,
      Provider authProvider, Provider applicationScopeProvider, byte $id) {
    this.$id = $id;
    this.cycleNowApiProvider = cycleNowApiProvider;
    this.badgeDaoProvider = badgeDaoProvider;
    this.authProvider = authProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public Object get() {
    switch ($id) {
      case 0: {
        // The cast holds because the first constructor only accepts a GPXExporter_Factory in this
        // position.
        BadgeDao_Impl badgeDao = (BadgeDao_Impl)((GPXExporter_Factory) this.badgeDaoProvider).get();
        CycleNowApi cycleNowApi = (CycleNowApi)this.cycleNowApiProvider.get();
        AuthProvider authProvider = (AuthProvider)this.authProvider.get();
        CoroutineScope applicationScope = (CoroutineScope)this.applicationScopeProvider.get();
        return new BadgeRepository(badgeDao, cycleNowApi, authProvider, applicationScope);
      }
      case 1: {
        LocationPreferences locationPreferences = (LocationPreferences)this.cycleNowApiProvider.get();
        CycleNowApi cycleNowApi = (CycleNowApi)this.authProvider.get();
        // Same cast as case 0, guaranteed here by the second constructor's GPXExporter_Factory
        // parameter.
        AreaDao_Impl areaDao = (AreaDao_Impl)((GPXExporter_Factory) this.badgeDaoProvider).get();
        CoroutineScope applicationScope = (CoroutineScope)this.applicationScopeProvider.get();
        return new AreaDownloader(locationPreferences, cycleNowApi, areaDao, applicationScope);
      }
      case 2: {
        MapDataApi mapDataApi = (MapDataApi)this.cycleNowApiProvider.get();
        MapLayerDao_Impl mapLayerDao = (MapLayerDao_Impl)((UiDataStore_Factory) this.badgeDaoProvider).get();
        // In this branch authProvider carries a GeoJsonRepository and applicationScopeProvider
        // carries a Clock.
        GeoJsonRepository geoJsonRepository = (GeoJsonRepository)this.authProvider.get();
        Clock clock = (Clock)this.applicationScopeProvider.get();
        return new LayersRepository(mapDataApi, mapLayerDao, geoJsonRepository, clock);
      }
      case 3: {
        GetMapStyleUseCase getMapStyle = (GetMapStyleUseCase)this.cycleNowApiProvider.get();
        LocationSharingManager locationSharingManager = (LocationSharingManager)((TrackUploadEngine_Factory) this.badgeDaoProvider).get();
        RideDatastore rideDatastore = (RideDatastore)this.authProvider.get();
        // applicationScopeProvider supplies the Application here, not a coroutine scope.
        Application application = (Application)this.applicationScopeProvider.get();
        return new GroupRideViewModel(getMapStyle, locationSharingManager, rideDatastore, application);
      }
      // Catches every $id outside 0 to 3, for example 4 or a negative byte.
      default: {
        GetMapStyleUseCase getMapStyle = (GetMapStyleUseCase)this.cycleNowApiProvider.get();
        XoiRepository xoiRepository = (XoiRepository)((XoiRepository_Factory) this.badgeDaoProvider).get();
        GetCurrentLocationFlowUseCase getCurrentLocationFlow = (GetCurrentLocationFlowUseCase)this.authProvider.get();
        LocationPreferences locationPreferences = (LocationPreferences)this.applicationScopeProvider.get();
        return new CategoryViewModel(getMapStyle, xoiRepository, getCurrentLocationFlow, locationPreferences);
      }
    }
  }
}
