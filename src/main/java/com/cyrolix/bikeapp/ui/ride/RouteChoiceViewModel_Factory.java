/*
 * Builds a RouteChoiceViewModel from twenty providers, one for each constructor argument. The
 * providers are only stored at construction, and nothing is fetched then. Each get call asks every
 * provider for its value, casts the value to the expected type and passes it by position to the
 * view model constructor. Every call therefore yields a new view model, and whether the
 * dependencies inside it are shared between calls depends only on what each provider returns.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.app.Application;

import com.cyrolix.bikeapp.cyclenow.AccountWorkScope;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.PaywallRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRepository;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase;
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase;

import dagger.internal.Provider;

import kotlin.time.Clock;

public final class RouteChoiceViewModel_Factory implements Provider {
    /**
     * The fields are declared in alphabetical order, unlike the constructor parameters; only the
     * constructor's order has to line up with the argument list in get.
     */
    public final Provider accountWorkProvider;
    public final Provider applicationProvider;
    public final Provider authProvider;
    /**
     * Supplies the Clock that is handed to the view model.
     */
    public final Provider clockProvider;
    public final Provider cycleNowWorkProvider;
    public final Provider displaySignalsProvider;
    public final Provider featureDiscoveryRepositoryProvider;
    public final Provider firstRidePromptRepositoryProvider;
    /**
     * Its value is cast to GetAirPollutionHourUseCase in get.
     */
    public final Provider getAirPollutionHeatmapProvider;
    public final Provider getGlobalHeatmapProvider;
    public final Provider getPersonalHeatmapProvider;
    public final Provider paywallRepositoryProvider;
    public final Provider planRepositoryProvider;
    public final Provider plannedRideRepositoryProvider;
    public final Provider plusRepositoryProvider;
    /**
     * Supplies the RemoteRouteChoicePopupConfig argument.
     */
    public final Provider popupConfigProvider;
    public final Provider rideServicesProvider;
    public final Provider routePlanTextDetailsLoaderProvider;
    /**
     * Supplies the ShareRoutePlanUseCase argument, a type from this package.
     */
    public final Provider shareRoutePlanUseCaseProvider;
    public final Provider surveyApiProvider;

    /**
     * Parameters arrive in the same order in which get passes their values on, from the plan
     * repository first to the Application last. Because every parameter is a raw Provider,
     * swapping two of them still compiles but fails with ClassCastException once get runs.
     */
    public RouteChoiceViewModel_Factory(Provider planRepositoryProvider, Provider plusRepositoryProvider, Provider plannedRideRepositoryProvider, Provider shareRoutePlanUseCaseProvider, Provider surveyApiProvider, Provider paywallRepositoryProvider, Provider featureDiscoveryRepositoryProvider, Provider routePlanTextDetailsLoaderProvider, Provider firstRidePromptRepositoryProvider, Provider popupConfigProvider, Provider cycleNowWorkProvider, Provider accountWorkProvider, Provider authProvider, Provider clockProvider, Provider displaySignalsProvider, Provider getGlobalHeatmapProvider, Provider getPersonalHeatmapProvider, Provider getAirPollutionHeatmapProvider, Provider rideServicesProvider, Provider applicationProvider) {
        this.planRepositoryProvider = planRepositoryProvider;
        this.plusRepositoryProvider = plusRepositoryProvider;
        this.plannedRideRepositoryProvider = plannedRideRepositoryProvider;
        this.shareRoutePlanUseCaseProvider = shareRoutePlanUseCaseProvider;
        this.surveyApiProvider = surveyApiProvider;
        this.paywallRepositoryProvider = paywallRepositoryProvider;
        this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
        this.routePlanTextDetailsLoaderProvider = routePlanTextDetailsLoaderProvider;
        this.firstRidePromptRepositoryProvider = firstRidePromptRepositoryProvider;
        this.popupConfigProvider = popupConfigProvider;
        this.cycleNowWorkProvider = cycleNowWorkProvider;
        this.accountWorkProvider = accountWorkProvider;
        this.authProvider = authProvider;
        this.clockProvider = clockProvider;
        // Supplies the RouteChoiceModalDisplaySignals argument; when it is bound to
        // RouteChoiceModalDisplaySignals_Factory, each view model gets its own instance.
        this.displaySignalsProvider = displaySignalsProvider;
        this.getGlobalHeatmapProvider = getGlobalHeatmapProvider;
        this.getPersonalHeatmapProvider = getPersonalHeatmapProvider;
        this.getAirPollutionHeatmapProvider = getAirPollutionHeatmapProvider;
        this.rideServicesProvider = rideServicesProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // The providers are invoked left to right, once each per call. A provider that returns an
        // object of the wrong type throws ClassCastException before the view model is constructed,
        // and the raw Provider type keeps the compiler from catching such mismatches.
        return new RouteChoiceViewModel((PlanRepository) this.planRepositoryProvider.get(), (PlusRepository) this.plusRepositoryProvider.get(), (PlannedRideRepository) this.plannedRideRepositoryProvider.get(), (ShareRoutePlanUseCase) this.shareRoutePlanUseCaseProvider.get(), (SurveyApi) this.surveyApiProvider.get(), (PaywallRepository) this.paywallRepositoryProvider.get(), (FeatureDiscoveryRepository) this.featureDiscoveryRepositoryProvider.get(), (RoutePlanTextDetailsLoader) this.routePlanTextDetailsLoaderProvider.get(), (FirstRidePromptRepository) this.firstRidePromptRepositoryProvider.get(), (RemoteRouteChoicePopupConfig) this.popupConfigProvider.get(), (CycleNowWork) this.cycleNowWorkProvider.get(), (AccountWorkScope) this.accountWorkProvider.get(), (AuthProvider) this.authProvider.get(), (Clock) this.clockProvider.get(), (RouteChoiceModalDisplaySignals) this.displaySignalsProvider.get(), (GetGlobalHeatmapUseCase) this.getGlobalHeatmapProvider.get(), (GetPersonalHeatmapUseCase) this.getPersonalHeatmapProvider.get(), (GetAirPollutionHourUseCase) this.getAirPollutionHeatmapProvider.get(), (RideServices) this.rideServicesProvider.get(), (Application) this.applicationProvider.get());
    }
}
