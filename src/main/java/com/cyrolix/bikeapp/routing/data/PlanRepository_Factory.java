/*
 * Builds either a plan repository or a planner chat view model from seven providers, creating a
 * fresh object on every get call. The providers are stored once and read by position, so each
 * field feeds the same constructor slot in both products even where its name describes only the
 * first.
 */
package com.cyrolix.bikeapp.routing.data;

import android.content.Context;

import com.cyrolix.bikeapp.baiker.BaikerChatGateway;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl;
import com.cyrolix.bikeapp.data.local.PlanHistoryDao;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.preferences.BaikerUsageDataStore;
import com.cyrolix.bikeapp.routing.presentation.baiker.CacheBaikerRouteResponsesUseCase;
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatPlaceSuggestionFormatter;
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel;
import com.cyrolix.bikeapp.routing.presentation.baiker.RemoteNaturalLanguageRoutingConfig;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * One factory type builds two products, chosen by bindingId. A value of 0 yields PlanRepository,
 * and any other value yields PlannerChatViewModel.
 */
public final class PlanRepository_Factory implements Provider {
    public final byte bindingId;
    public final Provider contextProvider;
    public final Provider coroutineScopeProvider;
    public final Provider planCacheDaoProvider;
    public final Provider planHistoryDaoProvider;
    public final Provider planPerformanceLoggerProvider;
    public final Provider placeRepositoryProvider;
    public final Provider plannerAPIProvider;

    /**
     * Parameter order differs from field declaration order; callers must pass providers in this
     * signature order, with bindingId last.
     */
    public PlanRepository_Factory(Provider contextProvider, Provider plannerAPIProvider, Provider planHistoryDaoProvider, Provider planCacheDaoProvider, Provider placeRepositoryProvider, Provider planPerformanceLoggerProvider, Provider coroutineScopeProvider, byte bindingId) {
        this.bindingId = bindingId;
        this.contextProvider = contextProvider;
        this.plannerAPIProvider = plannerAPIProvider;
        this.planHistoryDaoProvider = planHistoryDaoProvider;
        this.planCacheDaoProvider = planCacheDaoProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.planPerformanceLoggerProvider = planPerformanceLoggerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: every call invokes each provider's get again and returns a new
        // instance.
        switch (this.bindingId) {
            case 0:
                // Each cast throws ClassCastException if a provider yields another type, so the
                // providers must match the chosen binding.
                return new PlanRepository((Context) this.contextProvider.get(), (PlannerAPI) this.plannerAPIProvider.get(), (PlanHistoryDao) this.planHistoryDaoProvider.get(), (PlanCacheDao_Impl) this.planCacheDaoProvider.get(), (PlaceRepository) this.placeRepositoryProvider.get(), (PlanPerformanceLogger) this.planPerformanceLoggerProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
            default:
                // Here contextProvider supplies the chat gateway, plannerAPIProvider the auth
                // provider, planHistoryDaoProvider the route-response cache use case,
                // planCacheDaoProvider the survey API, placeRepositoryProvider the suggestion
                // formatter, planPerformanceLoggerProvider the usage store and
                // coroutineScopeProvider the remote routing config.
                return new PlannerChatViewModel((BaikerChatGateway) this.contextProvider.get(), (AuthProvider) this.plannerAPIProvider.get(), (CacheBaikerRouteResponsesUseCase) this.planHistoryDaoProvider.get(), (SurveyApi) this.planCacheDaoProvider.get(), (PlannerChatPlaceSuggestionFormatter) this.placeRepositoryProvider.get(), (BaikerUsageDataStore) this.planPerformanceLoggerProvider.get(), (RemoteNaturalLanguageRoutingConfig) this.coroutineScopeProvider.get());
        }
    }
}
