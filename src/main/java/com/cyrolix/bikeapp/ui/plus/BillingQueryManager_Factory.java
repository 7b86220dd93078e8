/*
 * One Factory class serves seven different providers: the int given at construction selects what
 * get() builds, and the two stored dependencies are read and cast differently for each id. Ids 1
 * and 2 wrap an injected OkHttpClient with one extra interceptor, id 3 opens the Room database,
 * and ids 4, 5 and every other id build view models. Id 0 builds a zzm from a context and a
 * ProductIdProvider. Nothing is cached, so each get() call constructs a new object.
 */
package com.cyrolix.bikeapp.ui.plus;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase$Builder;
import androidx.work.impl.CleanupCallback;

import coil3.ImageLoader$Builder;

import com.google.android.gms.gcm.zzm;
import com.google.firebase.database.logging.LogWrapper;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository;
import com.cyrolix.bikeapp.cyclenow.ReportRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository_Factory;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository_Factory;
import com.cyrolix.bikeapp.network.AddIdTokenInterceptor;
import com.cyrolix.bikeapp.network.AddLocaleInterceptor;
import com.cyrolix.bikeapp.persistence.AppDatabase;
import com.cyrolix.bikeapp.persistence.migration.Migrations;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.TtfPreferences;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.routing.ZonesChecker_Factory;
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineViewModel;
import com.cyrolix.bikeapp.ui.map.ReportDetailViewModel;
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class BillingQueryManager_Factory implements Factory<Object> {
    /**
     * Selects the branch in get(); ids 0 to 5 have their own case, and any other value falls
     * through to the TripsViewModel branch.
     */
    public final int $r8$classId;
    /**
     * Read in every branch, but it is cast to a different concrete factory in each case, so an id
     * that does not match the factory passed in throws ClassCastException at get().
     */
    public final Factory<?> productIdProvider;
    /**
     * Supplies a Context for ids 0 and 3, an OkHttpClient for 1 and 2, and a repository or
     * preferences object for the rest.
     */
    public final Provider<?> contextProvider;

    /**
     * Both constructors store the same three values and differ only in parameter order.
     */
    public BillingQueryManager_Factory(Factory<?> factory, Provider<?> provider, int i) {
        this.$r8$classId = i;
        this.productIdProvider = factory;
        this.contextProvider = provider;
    }

    public BillingQueryManager_Factory(Provider<?> provider, Factory<?> factory, int i) {
        this.$r8$classId = i;
        this.contextProvider = provider;
        this.productIdProvider = factory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                Context context = (Context) this.contextProvider.get();
                ProductIdProvider productIdProvider = (ProductIdProvider) ((ProductIdProvider_Factory) this.productIdProvider).get();
                return new zzm(context, productIdProvider);
            case 1:
                OkHttpClient okHttpClient = (OkHttpClient) this.contextProvider.get();
                AddLocaleInterceptor localeInterceptor = (AddLocaleInterceptor) ((GPXExporter_Factory) this.productIdProvider).get();
                // newBuilder copies the injected client's configuration, so adding the interceptor
                // here leaves the injected client's own list unchanged. The locale interceptor is
                // appended after any interceptors already present and runs after them.
                OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
                newBuilder.interceptors.add(localeInterceptor);
                return new OkHttpClient(newBuilder);
            case 2:
                OkHttpClient okHttpClient2 = (OkHttpClient) this.contextProvider.get();
                AddIdTokenInterceptor idTokenInterceptor = (AddIdTokenInterceptor) ((ZonesChecker_Factory) this.productIdProvider).get();
                // Same pattern as id 1, appending the id-token interceptor to a copy of the
                // injected client's configuration.
                OkHttpClient.Builder newBuilder2 = okHttpClient2.newBuilder();
                newBuilder2.interceptors.add(idTokenInterceptor);
                return new OkHttpClient(newBuilder2);
            case 3:
                Context context2 = (Context) this.contextProvider.get();
                ImageLoader$Builder builder = (ImageLoader$Builder) ((GeoJsonRepository_Factory) this.productIdProvider).get();
                // The application context keeps the database from holding on to a shorter-lived
                // context, and "appDatabase" is the database file name.
                RoomDatabase$Builder databaseBuilder = Room.databaseBuilder(context2.getApplicationContext(), AppDatabase.class, "appDatabase");
                // Room chains these registered steps to move an existing database from its stored
                // version to the current one. If no chain connects the two versions, opening the
                // database throws IllegalStateException.
                databaseBuilder.addMigrations(Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7, Migrations.MIGRATION_7_8, Migrations.MIGRATION_8_7, Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10, Migrations.MIGRATION_10_11, Migrations.MIGRATION_10_12, Migrations.MIGRATION_11_12, Migrations.MIGRATION_12_13, Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15, Migrations.MIGRATION_15_16, Migrations.MIGRATION_16_17, Migrations.MIGRATION_17_18, Migrations.MIGRATION_18_19, Migrations.MIGRATION_19_20, Migrations.MIGRATION_20_21, Migrations.MIGRATION_21_22, Migrations.MIGRATION_22_23, Migrations.MIGRATION_23_24, Migrations.MIGRATION_24_25, Migrations.MIGRATION_28_29);
                // The callback is registered before build() so the returned database includes it.
                // It receives the ImageLoader$Builder obtained from the GeoJsonRepository_Factory
                // above.
                databaseBuilder.callbacks.add(new CleanupCallback(builder, 2));
                return (AppDatabase) databaseBuilder.build();
            case 4:
                // The game repository comes from the factory field and the badge repository from
                // the provider field, the reverse of the order used for id 5.
                return new DisciplineViewModel((GameRepository) ((GameRepository_Factory) this.productIdProvider).get(), (BadgeRepository) this.contextProvider.get());
            case 5:
                return new ReportDetailViewModel((ReportRepository) this.contextProvider.get(), (TtfPreferences) ((UiDataStore_Factory) this.productIdProvider).get());
            default:
                // Reached for any id outside 0 to 5.
                return new TripsViewModel((LogWrapper) ((GeoJsonRepository_Factory) this.productIdProvider).get(), (LocationPreferences) this.contextProvider.get());
        }
    }
}
