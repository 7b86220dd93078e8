/*
 * Builds one of three objects on demand, chosen by the byte $id: an AccountWorkCoordinator for 0,
 * a PlannedRideRepository for 1 and a ShareViewModel for any other value. The six shared Provider
 * fields are named for case 0, but in the other cases they hold different dependencies, and get()
 * reads them by position. Each get() call pulls every dependency it needs and passes them to the
 * constructor. Every call builds a new object, and nothing is cached here.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.app.Application;

import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.GetCurrentUserUseCase;
import com.cyrolix.bikeapp.data.local.PlannedRideDao;
import com.cyrolix.bikeapp.data.remote.PlannedRideApi;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository_Factory;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.preferences.AccountCacheDataStore;
import com.cyrolix.bikeapp.preferences.DataFetchPreference;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel;
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel_Factory;

import dagger.internal.Provider;

import kotlin.time.Clock;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DurationFormatter;
import tech.bralafen.navigation.android.utils.EnergyFormatter;

public final class AccountWorkCoordinator_Factory implements Provider {
  /**
   * Set once by a constructor, so a given instance always takes the same branch in get().
   */
  public final byte $id;
  public final Provider authProvider;
  public final Provider accountWorkProvider;
  public final Provider cacheStoreProvider;
  public final Provider resetCachesProvider;
  public final Provider applyUnifiedConfigProvider;
  public final Provider userPreferencesProvider;
  /** Case 0 only: what the coordinator's logout members use (work, device API, account store, databases). */
  public Provider cycleNowWorkProvider, cycleNowApiProvider, accountManagementDataStoreProvider, appDatabaseProvider, trackDatabaseProvider;

  /**
   * Fixes $id to 0 and is the only constructor that fills the five extra providers; the concrete
   * parameter types for resetCaches and applyUnifiedConfig are what let the casts in case 0
   * succeed.
   */
  public AccountWorkCoordinator_Factory(Provider authProvider,
      Provider accountWorkProvider, Provider cacheStoreProvider,
      MapLayerViewModel_Factory resetCachesProvider,
      GeoJsonRepository_Factory applyUnifiedConfigProvider, Provider userPreferencesProvider,
      Provider cycleNowWorkProvider, Provider cycleNowApiProvider, Provider accountManagementDataStoreProvider,
      Provider appDatabaseProvider, Provider trackDatabaseProvider) {
    this.$id = 0;
    this.cycleNowWorkProvider = cycleNowWorkProvider;
    this.cycleNowApiProvider = cycleNowApiProvider;
    this.accountManagementDataStoreProvider = accountManagementDataStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.trackDatabaseProvider = trackDatabaseProvider;
    this.authProvider = authProvider;
    this.accountWorkProvider = accountWorkProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.resetCachesProvider = resetCachesProvider;
    this.applyUnifiedConfigProvider = applyUnifiedConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Leaves the five case-0-only providers null, and case 0 reads them, so instances from here rely
   * on an $id other than 0; with $id 1 the fields hold, in parameter order, the dao, API,
   * data-fetch preference, AuthProvider, current-user and clock providers.
   */
  public AccountWorkCoordinator_Factory(Provider authProvider,
      Provider accountWorkProvider, Provider cacheStoreProvider, Provider userPreferencesProvider,
      Provider resetCachesProvider, Provider applyUnifiedConfigProvider, byte $id) {
    this.$id = $id;
    this.authProvider = authProvider;
    this.accountWorkProvider = accountWorkProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.resetCachesProvider = resetCachesProvider;
    this.applyUnifiedConfigProvider = applyUnifiedConfigProvider;
  }

  @Override
  public Object get() {
    switch ($id) {
      case 0: {
        AuthProvider authProvider = (AuthProvider)this.authProvider.get();
        AccountWorkScope accountWorkScope = (AccountWorkScope)this.accountWorkProvider.get();
        AccountCacheDataStore cacheStore = (AccountCacheDataStore)this.cacheStoreProvider.get();
        // Casts the field back to the concrete factory type the first constructor accepted, then
        // asks it for the use case.
        ResetAccountCachesUseCase resetCaches = (ResetAccountCachesUseCase)((MapLayerViewModel_Factory) this.resetCachesProvider).get();
        ApplyUnifiedConfigUseCase applyUnifiedConfig = (ApplyUnifiedConfigUseCase)((GeoJsonRepository_Factory) this.applyUnifiedConfigProvider).get();
        UserPreferences userPreferences = (UserPreferences)this.userPreferencesProvider.get();
        // Copied into a local so the lambda below can capture it; the coordinator receives a
        // supplier, and the AppDatabase is obtained only when that supplier is invoked, with each
        // invocation calling get() again, while every other dependency here is resolved now.
        Provider appDatabase = this.appDatabaseProvider;
        return new AccountWorkCoordinator(authProvider, accountWorkScope, cacheStore, resetCaches, applyUnifiedConfig, userPreferences,
            (CycleNowWork) this.cycleNowWorkProvider.get(), (com.cyrolix.bikeapp.api.CycleNowApi) this.cycleNowApiProvider.get(),
            (com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore) this.accountManagementDataStoreProvider.get(),
            () -> (com.cyrolix.bikeapp.persistence.AppDatabase) appDatabase.get(),
            (com.cyrolix.bikeapp.persistence.TrackDatabase) this.trackDatabaseProvider.get());
      }
      case 1: {
        // Fields are reused by position: authProvider yields the PlannedRideDao and
        // accountWorkProvider the API, matching the order of the second constructor's parameters.
        PlannedRideDao dao = (PlannedRideDao)this.authProvider.get();
        PlannedRideApi api = (PlannedRideApi)this.accountWorkProvider.get();
        DataFetchPreference dataFetchPreference = (DataFetchPreference)this.cacheStoreProvider.get();
        AuthProvider authProvider = (AuthProvider)this.userPreferencesProvider.get();
        // The field must hold a UcAds_Factory for this cast to pass; anything else throws a
        // ClassCastException when get() runs.
        GetCurrentUserUseCase getCurrentUser = (GetCurrentUserUseCase)((UcAds_Factory) this.resetCachesProvider).get();
        Clock clock = (Clock)this.applyUnifiedConfigProvider.get();
        return new PlannedRideRepository(dao, api, dataFetchPreference, authProvider, getCurrentUser, clock);
      }
      // Reached for any $id other than 0 and 1, for example 2 or a negative byte.
      default: {
        Application application = (Application)this.authProvider.get();
        DistanceFormatter distanceFormatter = (DistanceFormatter)this.accountWorkProvider.get();
        DurationFormatter durationFormatter = (DurationFormatter)this.cacheStoreProvider.get();
        EnergyFormatter energyFormatter = (EnergyFormatter)this.userPreferencesProvider.get();
        RecordRepository recordRepository = (RecordRepository)this.resetCachesProvider.get();
        // As in case 1, the caller must have passed a UcAds_Factory in this position, here as
        // applyUnifiedConfigProvider.
        UploadImageUseCase uploadImage = (UploadImageUseCase)((UcAds_Factory) this.applyUnifiedConfigProvider).get();
        return new ShareViewModel(application, distanceFormatter, durationFormatter, energyFormatter, recordRepository, uploadImage);
      }
    }
  }
}
