/*
 * A Dagger factory shared by three types, chosen by $r8$classId in get: a ReportRepository for 0,
 * a FeedViewModel for 1 and an OtherPurchaseViewModel for any other value. Each case reads all
 * four held providers once and passes their values to one constructor. The roles of three
 * providers shift per case, so the same field can yield a MapDataApi, a FeedRepository or an
 * Application. The five-argument constructor takes the id from its caller, and the four-argument
 * one fixes it at 1.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.app.Application;

import com.cyrolix.bikeapp.core.premium.PremiumRepository;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.ui.main.feed.FeedViewModel;
import com.cyrolix.bikeapp.ui.plus.detail.OtherPurchaseViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReportRepository_Factory implements Factory {
    public final DelegateFactory authProvider;
    public final Provider mapDataApiProvider;
    // Selects which type this shared factory builds.
    public final int $r8$classId;

    /**
     * Arguments fill mapDataApiProvider, applicationScopeProvider, authProvider and
     * geoJsonRepositoryProvider in that order. The four-argument constructor instead takes the
     * auth provider first.
     */
    public ReportRepository_Factory(Provider provider, Provider provider2, DelegateFactory delegateFactory, Provider provider3, int classId) {
        this.$r8$classId = classId;
        this.mapDataApiProvider = provider;
        this.applicationScopeProvider = provider2;
        this.authProvider = delegateFactory;
        this.geoJsonRepositoryProvider = provider3;
    }

    /**
     * Yields a GeoJsonRepository for id 0, a UserRepository for 1 and a PlusRepository otherwise.
     */
    public final Provider geoJsonRepositoryProvider;
    /**
     * Yields a CoroutineScope for id 0, LocationPreferences for 1 and a PremiumRepository
     * otherwise.
     */
    public final Provider applicationScopeProvider;

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                Object mapDataApi = this.mapDataApiProvider.get();
                Object scope = this.applicationScopeProvider.get();
                Object auth = this.authProvider.get();
                Object geoJsonRepository = this.geoJsonRepositoryProvider.get();
                return new ReportRepository((MapDataApi) mapDataApi, (CoroutineScope) scope, (AuthProvider) auth, (GeoJsonRepository) geoJsonRepository);
            case 1:
                Object feedAuth = this.authProvider.get();
                Object feedRepository = this.mapDataApiProvider.get();
                Object locationPreferences = this.applicationScopeProvider.get();
                Object userRepository = this.geoJsonRepositoryProvider.get();
                return new FeedViewModel((AuthProvider) feedAuth, (FeedRepository) feedRepository, (LocationPreferences) locationPreferences, (UserRepository) userRepository);
            // Ids other than 0 and 1 fall here. authProvider is the only field cast to
            // AuthProvider in all three cases.
            default:
                Object application = this.mapDataApiProvider.get();
                Object premiumRepository = this.applicationScopeProvider.get();
                Object purchaseAuth = this.authProvider.get();
                Object plusRepository = this.geoJsonRepositoryProvider.get();
                return new OtherPurchaseViewModel((Application) application, (PremiumRepository) premiumRepository, (AuthProvider) purchaseAuth, (PlusRepository) plusRepository);
        }
    }

    /**
     * Used for FeedViewModel: auth, feed repository, location preferences and user repository,
     * matching the casts in case 1.
     */
    public ReportRepository_Factory(DelegateFactory delegateFactory, Provider provider, Provider provider2, Provider provider3) {
        this.$r8$classId = 1;
        this.authProvider = delegateFactory;
        this.mapDataApiProvider = provider;
        this.applicationScopeProvider = provider2;
        this.geoJsonRepositoryProvider = provider3;
    }
}
