/*
 * Builds PaywallMultipriceViewModel instances for Dagger. The constructor stores nine provider
 * handles, one for each dependency of the view model, and resolves none of them. Each get() call
 * then pulls a value from every provider and passes the values to the view model constructor. The
 * factory keeps no instance of its own, so whether repeated get() calls share a dependency depends
 * only on how that provider is bound.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice;

import android.app.Application;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.preferences.PaywallPreferences;
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager;
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeatureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallMultipriceViewModel_Factory implements Factory<PaywallMultipriceViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<UcappSubscriptionManager> subscriptionManagerProvider;

  public final Provider<UcappPremiumRepository> premiumRepositoryProvider;

  public final Provider<AuthProvider> authProvider;

  public final Provider<PromotionManager> promotionManagerProvider;

  public final Provider<PlusFeatureRepository> plusFeatureRepositoryProvider;

  public final Provider<FeatureDiscoveryRepository> featureDiscoveryRepositoryProvider;

  public final Provider<PaywallPreferences> paywallPreferencesProvider;

  public final Provider<PersistentConfigRepository> persistentFeaturesRepositoryProvider;

  /**
   * Only stores the handles. No provider is called here, so creating any dependency waits until
   * get() runs.
   */
  public PaywallMultipriceViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UcappSubscriptionManager> subscriptionManagerProvider,
      Provider<UcappPremiumRepository> premiumRepositoryProvider,
      Provider<AuthProvider> authProvider, Provider<PromotionManager> promotionManagerProvider,
      Provider<PlusFeatureRepository> plusFeatureRepositoryProvider,
      Provider<FeatureDiscoveryRepository> featureDiscoveryRepositoryProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PersistentConfigRepository> persistentFeaturesRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.premiumRepositoryProvider = premiumRepositoryProvider;
    this.authProvider = authProvider;
    this.promotionManagerProvider = promotionManagerProvider;
    this.plusFeatureRepositoryProvider = plusFeatureRepositoryProvider;
    this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.persistentFeaturesRepositoryProvider = persistentFeaturesRepositoryProvider;
  }

  /**
   * Returns a new view model on every call. Providers are resolved left to right in the
   * constructor's parameter order. Because each parameter has a distinct type, a mismatched order
   * would fail to compile rather than pass a value to the wrong parameter.
   */
  @Override
  public final PaywallMultipriceViewModel get() {
    return new PaywallMultipriceViewModel(applicationProvider.get(), subscriptionManagerProvider.get(), premiumRepositoryProvider.get(), authProvider.get(), promotionManagerProvider.get(), plusFeatureRepositoryProvider.get(), featureDiscoveryRepositoryProvider.get(), paywallPreferencesProvider.get(), persistentFeaturesRepositoryProvider.get());
  }
}
