/*
 * Builds a UserStatusRepository for Dagger from ten providers that the constructor stores once.
 * Each call to get asks every provider for its current value, casts it to the type the repository
 * expects and passes the ten values in a fixed order. Whether instances are shared therefore
 * depends on the providers, not on this class.
 */
package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesDiscoveryUseCase;
import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesOnLoginUseCase;
import com.cyrolix.bikeapp.data.remote.UserProfileApi;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UserStatusDataStore;
import com.cyrolix.bikeapp.routing.ZonesChecker_Factory;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UserStatusRepository_Factory implements Factory {
    public final Provider activatePremiumFeaturesDiscoveryProvider;
    public final Provider activatePremiumFeaturesOnLoginProvider;
    /**
     * Passed in as a DelegateFactory, which Dagger uses to close dependency cycles. Its delegate
     * has to be assigned before get runs here, or the call fails.
     */
    public final Provider authProvider;
    public final Provider coroutineScopeProvider;
    public final Provider offerStoreProvider;
    public final Provider persistentConfigRepositoryProvider;
    public final Provider promotionManagerProvider;
    public final Provider userPreferencesProvider;
    public final Provider userProfileApiProvider;
    public final Provider userStatusDataStoreProvider;

    /**
     * Some parameters arrive typed as concrete factories, but all ten are kept only as Provider,
     * so get reaches each of them through the same Provider.get call.
     */
    public UserStatusRepository_Factory(Provider userProfileApiProvider, Provider userStatusDataStoreProvider, DelegateFactory authProvider, Provider persistentConfigRepositoryProvider, Provider userPreferencesProvider, Provider offerStoreProvider, ZonesChecker_Factory activatePremiumFeaturesDiscoveryProvider, GPXExporter_Factory activatePremiumFeaturesOnLoginProvider, Provider promotionManagerProvider, Provider coroutineScopeProvider) {
        this.userProfileApiProvider = userProfileApiProvider;
        this.userStatusDataStoreProvider = userStatusDataStoreProvider;
        this.authProvider = authProvider;
        this.persistentConfigRepositoryProvider = persistentConfigRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.offerStoreProvider = offerStoreProvider;
        this.activatePremiumFeaturesDiscoveryProvider = activatePremiumFeaturesDiscoveryProvider;
        this.activatePremiumFeaturesOnLoginProvider = activatePremiumFeaturesOnLoginProvider;
        this.promotionManagerProvider = promotionManagerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public final Object get() {
        // A new repository is created on every call. Each cast throws ClassCastException if a
        // provider returns a different type. The providers are queried in argument order, so any
        // side effects of their get calls happen in that order.
        return new UserStatusRepository((UserProfileApi) this.userProfileApiProvider.get(), (UserStatusDataStore) this.userStatusDataStoreProvider.get(), (AuthProvider) this.authProvider.get(), (PersistentConfigRepository) this.persistentConfigRepositoryProvider.get(), (UserPreferences) this.userPreferencesProvider.get(), (OfferDataStore) this.offerStoreProvider.get(), (ActivatePremiumFeaturesDiscoveryUseCase) this.activatePremiumFeaturesDiscoveryProvider.get(), (ActivatePremiumFeaturesOnLoginUseCase) this.activatePremiumFeaturesOnLoginProvider.get(), (PromotionManager) this.promotionManagerProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
    }
}
