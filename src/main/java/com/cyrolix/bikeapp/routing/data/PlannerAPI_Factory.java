/*
 * Builds one of ten kinds of object on demand, and an integer id fixed at construction picks the
 * kind: id 0 gives a PlannerAPI, ids 1 to 6 give repositories and an upload engine, ids 7 and 8
 * give view models, and id 9 or any unlisted id gives a CategoryViewModel. Every constructor
 * stores four dependency sources in the same four fields, and get() reads them back in whatever
 * role the chosen case assigns, so the field names describe their contents only for id 0. Each
 * get() call pulls every dependency from its source and passes them to a fresh constructor;
 * nothing is cached here.
 */
package com.cyrolix.bikeapp.routing.data;

import android.app.Application;

import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine;
import com.cyrolix.bikeapp.cyclenow.XoiRepository;
import com.cyrolix.bikeapp.cyclenow.XoiRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository;
import com.cyrolix.bikeapp.data.config.ConfigManager;
import com.cyrolix.bikeapp.data.local.AreaDao_Impl;
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.repository.AreaDownloader;
import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.data.repository.LocationSharingManager;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository;
import com.cyrolix.bikeapp.geocoding.UmoGeocoder;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.network.UserAgentInterceptor_Factory;
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.PlusPreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatusDataStore;
import com.cyrolix.bikeapp.ui.intro.IntroViewModel_Factory;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel;
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel_Factory;
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase;
import com.cyrolix.bikeapp.xoi.presentation.CategoryViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.Clock$System;

import tech.bralafen.navigation.routing.BralafenRoutingProvider;

public final class PlannerAPI_Factory implements Factory {
    // Selects which object get() builds; several factories share this class.
    public final int $r8$classId;
    /**
     * Declared as a Factory, but get() casts it to DelegateFactory, UserAgentInterceptor_Factory,
     * GPXExporter_Factory or IntroViewModel_Factory depending on the id. The stored object must
     * therefore be of the class that case expects, or get() throws ClassCastException.
     */
    public final Factory authProvider;
    /**
     * Supplies the Clock only for id 0. Other ids read a coroutine scope, preferences, an API, a
     * repository, a geocoder or an Application from it, and the default case casts it to
     * XoiRepository_Factory.
     */
    public final Provider clockProvider;
    public final Provider configManagerProvider;
    /**
     * Yields the routing provider for id 0 and an API, preference store, repository or datastore
     * for the other ids. Every case reads it as a plain Provider and casts only the result.
     */
    public final Provider bralafenRoutingProvider;

    /**
     * The id is taken as given, and nothing checks that the four sources fit the types the
     * matching case in get() casts them to.
     */
    public PlannerAPI_Factory(Factory factory, Factory factory2, Provider provider, Provider provider2, int i) {
        this.$r8$classId = i;
        this.authProvider = factory;
        this.configManagerProvider = factory2;
        this.bralafenRoutingProvider = provider;
        this.clockProvider = provider2;
    }

    @Override
    public final Object get() {
        // Ids 0 through 8 each have their own case. Id 9, set by the last constructor, falls to
        // default along with any other value.
        switch (this.$r8$classId) {
            case 0:
                // For id 0 the auth slot must be a DelegateFactory and the config slot a
                // GPXExporter_Factory, exactly the types the id-0 constructor takes.
                AuthProvider authProvider = (AuthProvider) ((DelegateFactory) this.authProvider).get();
                BralafenRoutingProvider bralafenRoutingProvider = (BralafenRoutingProvider) this.bralafenRoutingProvider.get();
                ConfigManager configManager = (ConfigManager) ((GPXExporter_Factory) this.configManagerProvider).get();
                Clock$System clock$System = (Clock$System) this.clockProvider.get();
                return new PlannerAPI(authProvider, bralafenRoutingProvider, configManager, clock$System);
            case 1:
                // From here on, the field names no longer match their contents. For id 1 the
                // config slot yields the badge DAO, the routing slot the API and the clock slot a
                // coroutine scope.
                BadgeDao_Impl dao = (BadgeDao_Impl) ((UserAgentInterceptor_Factory) this.configManagerProvider).get();
                CycleNowApi cycleNowApi = (CycleNowApi) this.bralafenRoutingProvider.get();
                AuthProvider authProvider2 = (AuthProvider) ((DelegateFactory) this.authProvider).get();
                CoroutineScope coroutineScope = (CoroutineScope) this.clockProvider.get();
                return new BadgeRepository(dao, cycleNowApi, authProvider2, coroutineScope);
            case 2:
                // For id 2 the track DAO comes from the config slot, cast to GPXExporter_Factory,
                // and the preferences come from the clock slot.
                TrackApi trackApi = (TrackApi) this.bralafenRoutingProvider.get();
                AuthProvider authProvider3 = (AuthProvider) ((DelegateFactory) this.authProvider).get();
                UserPreferences userPreferences = (UserPreferences) this.clockProvider.get();
                TrackDao trackDao = (TrackDao) ((GPXExporter_Factory) this.configManagerProvider).get();
                return new TrackUploadEngine(trackApi, authProvider3, userPreferences, trackDao);
            case 3:
                // Id 3 also needs a GPXExporter_Factory in the config slot, here supplying the
                // work object.
                CycleNowWork cycleNowWork = (CycleNowWork) ((GPXExporter_Factory) this.configManagerProvider).get();
                CycleNowApi cycleNowApi2 = (CycleNowApi) this.bralafenRoutingProvider.get();
                AuthProvider authProvider4 = (AuthProvider) ((DelegateFactory) this.authProvider).get();
                UserPreferences userPreferences2 = (UserPreferences) this.clockProvider.get();
                return new UserInfoRepository(cycleNowWork, cycleNowApi2, authProvider4, userPreferences2);
            case 4:
                // For id 4 the auth slot must hold a UserAgentInterceptor_Factory that yields the
                // area DAO, while the config slot is read as a plain Provider for the coroutine
                // scope.
                LocationPreferences locationPreferences = (LocationPreferences) this.bralafenRoutingProvider.get();
                CycleNowApi cycleNowApi3 = (CycleNowApi) this.clockProvider.get();
                AreaDao_Impl areaDao_Impl = (AreaDao_Impl) ((UserAgentInterceptor_Factory) this.authProvider).get();
                CoroutineScope coroutineScope2 = (CoroutineScope) this.configManagerProvider.get();
                return new AreaDownloader(locationPreferences, cycleNowApi3, areaDao_Impl, coroutineScope2);
            case 5:
                MapDataApi mapDataApi = (MapDataApi) this.bralafenRoutingProvider.get();
                // Id 5 uses the same auth-slot cast as id 4, and the Clock comes from the config
                // slot rather than the clock slot.
                MapLayerDao_Impl mapLayerDao_Impl = (MapLayerDao_Impl) ((UserAgentInterceptor_Factory) this.authProvider).get();
                GeoJsonRepository geoJsonRepository = (GeoJsonRepository) this.clockProvider.get();
                Clock$System clock$System2 = (Clock$System) this.configManagerProvider.get();
                return new LayersRepository(mapDataApi, mapLayerDao_Impl, geoJsonRepository, clock$System2);
            case 6:
                // For id 6 both Factory-typed slots must be GPXExporter_Factory instances.
                PlusPreferences plusPreferences = (PlusPreferences) ((GPXExporter_Factory) this.authProvider).get();
                ConfigManager configManager2 = (ConfigManager) ((GPXExporter_Factory) this.configManagerProvider).get();
                UserStatusDataStore userStatusDataStore = (UserStatusDataStore) this.bralafenRoutingProvider.get();
                CoroutineScope coroutineScope3 = (CoroutineScope) this.clockProvider.get();
                return new PlusRepository(plusPreferences, configManager2, userStatusDataStore, coroutineScope3);
            case 7:
                OfflineMapRepository offlineMapRepository = (OfflineMapRepository) this.bralafenRoutingProvider.get();
                UmoGeocoder umoGeocoder = (UmoGeocoder) this.clockProvider.get();
                GetCurrentLocationFlowUseCase getCurrentLocationFlowUseCase = (GetCurrentLocationFlowUseCase) ((DelegateFactory) this.authProvider).get();
                // Both view-model cases take the Application from a plain Provider: the config
                // slot here for id 7, the clock slot for id 8.
                Application application = (Application) this.configManagerProvider.get();
                return new OfflineMapSelectorViewModel(offlineMapRepository, umoGeocoder, getCurrentLocationFlowUseCase, application);
            case 8:
                GetMapStyleUseCase getMapStyleUseCase = (GetMapStyleUseCase) ((IntroViewModel_Factory) this.authProvider).get();
                // For id 8 the config slot must be a BatterySaverViewModel_Factory and the auth
                // slot an IntroViewModel_Factory.
                LocationSharingManager locationSharingManager = (LocationSharingManager) ((BatterySaverViewModel_Factory) this.configManagerProvider).get();
                RideDatastore rideDatastore = (RideDatastore) this.bralafenRoutingProvider.get();
                Application application2 = (Application) this.clockProvider.get();
                return new GroupRideViewModel(getMapStyleUseCase, locationSharingManager, rideDatastore, application2);
            default:
                // Default serves id 9 from the last constructor, which puts the
                // IntroViewModel_Factory in the auth slot, the XoiRepository_Factory in the clock
                // slot and the DelegateFactory in the config slot, so these casts match it.
                GetMapStyleUseCase getMapStyleUseCase2 = (GetMapStyleUseCase) ((IntroViewModel_Factory) this.authProvider).get();
                XoiRepository xoiRepository = (XoiRepository) ((XoiRepository_Factory) this.clockProvider).get();
                GetCurrentLocationFlowUseCase getCurrentLocationFlowUseCase2 = (GetCurrentLocationFlowUseCase) ((DelegateFactory) this.configManagerProvider).get();
                LocationPreferences locationPreferences2 = (LocationPreferences) this.bralafenRoutingProvider.get();
                return new CategoryViewModel(getMapStyleUseCase2, xoiRepository, getCurrentLocationFlowUseCase2, locationPreferences2);
        }
    }

    /**
     * Puts the first argument in the config slot and the DelegateFactory in the auth slot. This
     * layout fits case 7, which casts the auth slot to DelegateFactory and reads the config slot
     * only as a plain Provider.
     */
    public PlannerAPI_Factory(Factory factory, Provider provider, DelegateFactory delegateFactory, Provider provider2, int i) {
        this.$r8$classId = i;
        this.configManagerProvider = factory;
        this.bralafenRoutingProvider = provider;
        this.authProvider = delegateFactory;
        this.clockProvider = provider2;
    }

    /**
     * Only the auth slot is typed Factory here. That fits cases 4 and 5, which cast only the auth
     * slot to a factory class and read the other three as plain Providers.
     */
    public PlannerAPI_Factory(Provider provider, Factory factory, Provider provider2, Provider provider3, int i) {
        this.$r8$classId = i;
        this.bralafenRoutingProvider = provider;
        this.authProvider = factory;
        this.clockProvider = provider2;
        this.configManagerProvider = provider3;
    }

    /**
     * Same slot types as the previous constructor with the middle arguments swapped: the clock
     * source comes second and the auth factory third.
     */
    public PlannerAPI_Factory(Provider provider, Provider provider2, Factory factory, Provider provider3, int i) {
        this.$r8$classId = i;
        this.bralafenRoutingProvider = provider;
        this.clockProvider = provider2;
        this.authProvider = factory;
        this.configManagerProvider = provider3;
    }

    /**
     * Typed for id 0: the parameter classes equal the factory casts that case 0 applies, so those
     * casts succeed for objects built this way.
     */
    public PlannerAPI_Factory(DelegateFactory delegateFactory, Provider provider, GPXExporter_Factory gPXExporter_Factory, Provider provider2) {
        this.$r8$classId = 0;
        this.authProvider = delegateFactory;
        this.bralafenRoutingProvider = provider;
        this.configManagerProvider = gPXExporter_Factory;
        this.clockProvider = provider2;
    }

    /**
     * Fixes the id at 9, so get() takes the default branch. The parameter types match every
     * factory cast that branch makes.
     */
    public PlannerAPI_Factory(IntroViewModel_Factory introViewModel_Factory, XoiRepository_Factory xoiRepository_Factory, DelegateFactory delegateFactory, Provider provider) {
        this.$r8$classId = 9;
        this.authProvider = introViewModel_Factory;
        this.clockProvider = xoiRepository_Factory;
        this.configManagerProvider = delegateFactory;
        this.bralafenRoutingProvider = provider;
    }
}
