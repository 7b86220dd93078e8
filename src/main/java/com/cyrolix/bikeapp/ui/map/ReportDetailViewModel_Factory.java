/*
 * Supplies one of eight kinds of object from a single Provider class, choosing the kind by the
 * byte $id fixed at construction. Each get() call reads the two stored dependencies, casts them to
 * the types its case needs and builds the result: a view model, an auth provider, an OkHttp client
 * extended by one interceptor, the WorkManager instance or the Room database. Each $id must be
 * paired with dependencies of the matching types, because a mismatch only shows up as a
 * ClassCastException inside get().
 */
package com.cyrolix.bikeapp.ui.map;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkManager;

import com.cyrolix.bikeapp.persistence.prepopulate.PrepopulateCallback;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider;
import com.cyrolix.bikeapp.cyclenow.ReportRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository_Factory;
import com.cyrolix.bikeapp.data.repository.TripRepository;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository_Factory;
import com.cyrolix.bikeapp.network.AddIdTokenInterceptor;
import com.cyrolix.bikeapp.network.AddLocaleInterceptor;
import com.cyrolix.bikeapp.persistence.AppDatabase;
import com.cyrolix.bikeapp.persistence.migration.Migrations;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.TtfPreferences;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineViewModel;
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ReportDetailViewModel_Factory implements Provider {
  public final Provider reportRepositoryProvider;

  /**
   * Typed as Object because the cases cast it to different factory classes (UiDataStore_Factory,
   * DelegateFactory, GPXExporter_Factory, CycleNowWork_Factory, GeoJsonRepository_Factory) or to a
   * plain Provider.
   */
  public final Object ttfPreferencesProvider;

  /**
   * Values 0 to 6 select a case in get(); any other value, negative ones included, falls to the
   * default and builds a TripsViewModel.
   */
  public final byte $id;

  public ReportDetailViewModel_Factory(Provider reportRepositoryProvider,
      Provider ttfPreferencesProvider, byte $id) {
    this.$id = $id;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.ttfPreferencesProvider = ttfPreferencesProvider;
  }

  @Override
  public final Object get() {
    // One shared factory class; $id selects which object is provided
    switch ($id) {
      case 0:
        return new ReportDetailViewModel(((Provider<ReportRepository>) reportRepositoryProvider).get(), (TtfPreferences) ((UiDataStore_Factory) ttfPreferencesProvider).get());
      case 1:
        return new FirebaseAuthProvider(((Provider<UserPreferences>) reportRepositoryProvider).get(), ((DelegateFactory<CycleNowApi>) ttfPreferencesProvider).get());
      case 2: {
        OkHttpClient client = ((Provider<OkHttpClient>) reportRepositoryProvider).get();
        AddLocaleInterceptor interceptor = (AddLocaleInterceptor) ((GPXExporter_Factory) ttfPreferencesProvider).get();
        // newBuilder() starts from the base client's settings, so the result keeps them and adds
        // the locale interceptor, while the base client itself stays without it.
        OkHttpClient.Builder builder = client.newBuilder();
        builder.addInterceptor(interceptor);
        return new OkHttpClient(builder);
      }
      // Same pattern as case 2 but with the ID-token interceptor; each get() builds a new client
      // rather than reusing one.
      case 3: {
        OkHttpClient client = ((Provider<OkHttpClient>) reportRepositoryProvider).get();
        AddIdTokenInterceptor interceptor = (AddIdTokenInterceptor) ((CycleNowWork_Factory) ttfPreferencesProvider).get();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.addInterceptor(interceptor);
        return new OkHttpClient(builder);
      }
      case 4:
        // WorkManager.getInstance returns the process-wide instance, so unlike the other cases,
        // repeated calls yield the same object.
        return WorkManager.getInstance(((Provider<Context>) reportRepositoryProvider).get());
      case 5: {
        Context context = ((Provider<Context>) reportRepositoryProvider).get();
        PrepopulateCallback callback = (PrepopulateCallback) ((GeoJsonRepository_Factory) ttfPreferencesProvider).get();
        // The application context goes to Room so that the database, which can outlive a screen,
        // does not keep an Activity context alive.
        Context applicationContext = context.getApplicationContext();
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "appDatabase");
        // Room chains these steps by their start and end versions to bring an installed database
        // up to the current schema; MIGRATION_10_12 offers a single-step route alongside 10_11
        // followed by 11_12.
        builder.addMigrations(Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5,
            Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7, Migrations.MIGRATION_7_8,
            Migrations.MIGRATION_8_7, Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10,
            Migrations.MIGRATION_10_11, Migrations.MIGRATION_10_12, Migrations.MIGRATION_11_12,
            Migrations.MIGRATION_12_13, Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15,
            Migrations.MIGRATION_15_16, Migrations.MIGRATION_16_17, Migrations.MIGRATION_17_18,
            Migrations.MIGRATION_18_19, Migrations.MIGRATION_19_20, Migrations.MIGRATION_20_21,
            Migrations.MIGRATION_21_22, Migrations.MIGRATION_22_23, Migrations.MIGRATION_23_24,
            Migrations.MIGRATION_24_25, Migrations.MIGRATION_28_29, Migrations.MIGRATION_29_30);
        // Registered before build() so that Room invokes it for this database's create and open
        // events.
        builder.addCallback(callback);
        return builder.build();
      }
      case 6:
        return new DisciplineViewModel(((Provider<GameRepository>) reportRepositoryProvider).get(), ((Provider<BadgeRepository>) ttfPreferencesProvider).get());
      default:
        // Unlike the other cases, the first constructor argument comes from ttfPreferencesProvider
        // and the second from reportRepositoryProvider.
        return new TripsViewModel((TripRepository) ((GeoJsonRepository_Factory) ttfPreferencesProvider).get(), ((Provider<LocationPreferences>) reportRepositoryProvider).get());
    }
  }

  /**
   * Holds the same state as the first constructor, with the arguments in the other order and an
   * untyped first dependency that get() casts when it is used.
   */
  public ReportDetailViewModel_Factory(Object ttfPreferencesProvider, Provider reportRepositoryProvider,
      byte $id) {
    this.$id = $id;
    this.ttfPreferencesProvider = ttfPreferencesProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }
}
