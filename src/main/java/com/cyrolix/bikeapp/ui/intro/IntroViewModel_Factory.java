/*
 * Builds IntroViewModel instances for dependency injection. The constructor stores eighteen
 * providers. Each get() call pulls one value from every provider, casts it to the expected type
 * and passes it into a new IntroViewModel. Nothing is cached here, so each call yields a fresh
 * view model; whether its dependencies are shared depends on the providers supplied. The one order
 * that matters is positional: the argument order inside get() must match IntroViewModel's
 * constructor.
 */
package com.cyrolix.bikeapp.ui.intro;

import com.cyrolix.bikeapp.appintro.AppIntroSession;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.preferences.HintPreferences;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.revenuecat.RevenueCatService;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsRecorder;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator;
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase;

import dagger.internal.Provider;

/**
 * Implements the raw dagger.internal.Provider, so get() is typed as Object and callers cast the
 * result to IntroViewModel.
 */
public final class IntroViewModel_Factory implements Provider {
    /**
     * Both analyticsLoggerProvider and analyticsUserIdentityProvider are cast to AnswersUtils in
     * get(), as the 14th and 15th arguments. Swapping them would still compile and pass the casts,
     * so only their position in that call keeps them apart.
     */
    public final Provider analyticsLoggerProvider;
    public final Provider analyticsUserIdentityProvider;
    public final Provider appIntroSessionProvider;
    public final Provider authCompletionCoordinatorProvider;
    public final Provider authProvider;
    public final Provider getCurrentLocationFlowProvider;
    public final Provider getMapStyleProvider;
    public final Provider hintPreferencesProvider;
    public final Provider introConfigProvider;
    public final Provider introLoginAnalyticsProvider;
    public final Provider locationPreferencesProvider;
    public final Provider placeRepositoryProvider;
    public final Provider planRepositoryProvider;
    /**
     * Feeds the 12th IntroViewModel argument as a ResolveIntroRemoteConfigUseCase, while
     * introConfigProvider feeds the 13th as a RemoteIntroConfig.
     */
    public final Provider resolveIntroRemoteConfigProvider;
    public final Provider revenueCatServiceProvider;
    public final Provider routeModifiersDataStoreProvider;
    public final Provider routePlanTextDetailsLoaderProvider;
    public final Provider uiDataStoreProvider;

    /**
     * Parameters come in the order callers pass them, not the alphabetical order of the fields.
     * Some are concrete factory or AppDelegateFactory objects; all are taken and stored as providers.
     */
    public IntroViewModel_Factory(Provider appIntroSessionProvider, Provider planRepositoryProvider, Provider getCurrentLocationFlowProvider, Provider authProvider, Provider authCompletionCoordinatorProvider, Provider hintPreferencesProvider, Provider uiDataStoreProvider, Provider getMapStyleProvider, Provider locationPreferencesProvider, Provider routeModifiersDataStoreProvider, Provider placeRepositoryProvider, Provider resolveIntroRemoteConfigProvider, Provider introConfigProvider, Provider analyticsLoggerProvider, Provider analyticsUserIdentityProvider, Provider revenueCatServiceProvider, Provider routePlanTextDetailsLoaderProvider, Provider introLoginAnalyticsProvider) {
        // Each field takes the parameter of the same name, so the differing orders of parameters
        // and fields do not affect which provider ends up where.
        this.appIntroSessionProvider = appIntroSessionProvider;
        this.planRepositoryProvider = planRepositoryProvider;
        this.getCurrentLocationFlowProvider = getCurrentLocationFlowProvider;
        this.authProvider = authProvider;
        this.authCompletionCoordinatorProvider = authCompletionCoordinatorProvider;
        this.hintPreferencesProvider = hintPreferencesProvider;
        this.uiDataStoreProvider = uiDataStoreProvider;
        this.getMapStyleProvider = getMapStyleProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
        this.routeModifiersDataStoreProvider = routeModifiersDataStoreProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.resolveIntroRemoteConfigProvider = resolveIntroRemoteConfigProvider;
        this.introConfigProvider = introConfigProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.analyticsUserIdentityProvider = analyticsUserIdentityProvider;
        this.revenueCatServiceProvider = revenueCatServiceProvider;
        this.routePlanTextDetailsLoaderProvider = routePlanTextDetailsLoaderProvider;
        this.introLoginAnalyticsProvider = introLoginAnalyticsProvider;
    }

    /**
     * Unscoped: two calls return two distinct IntroViewModel objects.
     */
    @Override
    public final Object get() {
        // Calls get() on all eighteen providers on every invocation. A provider that returns an
        // object of the wrong type fails here with a ClassCastException rather than when the
        // factory is built. For example, the 13th argument must come from introConfigProvider and
        // be a RemoteIntroConfig.
        return new IntroViewModel((AppIntroSession) this.appIntroSessionProvider.get(), (PlanRepository) this.planRepositoryProvider.get(), (GetCurrentLocationFlowUseCase) this.getCurrentLocationFlowProvider.get(), (AuthProvider) this.authProvider.get(), (AuthCompletionCoordinator) this.authCompletionCoordinatorProvider.get(), (HintPreferences) this.hintPreferencesProvider.get(), (UiDataStore) this.uiDataStoreProvider.get(), (GetMapStyleUseCase) this.getMapStyleProvider.get(), (LocationPreferences) this.locationPreferencesProvider.get(), (RouteModifiersDataStore) this.routeModifiersDataStoreProvider.get(), (PlaceRepository) this.placeRepositoryProvider.get(), (ResolveIntroRemoteConfigUseCase) this.resolveIntroRemoteConfigProvider.get(), (RemoteIntroConfig) this.introConfigProvider.get(), (AnswersUtils) this.analyticsLoggerProvider.get(), (AnswersUtils) this.analyticsUserIdentityProvider.get(), (RevenueCatService) this.revenueCatServiceProvider.get(), (RoutePlanTextDetailsLoader) this.routePlanTextDetailsLoaderProvider.get(), (IntroLoginAnalyticsRecorder) this.introLoginAnalyticsProvider.get());
    }
}
