/*
 * Acts as one Dagger Provider for four bindings. Whichever constructor is used sets classId to 0,
 * 1, 2 or 3, and that value decides the object get builds. The five shared Provider fields are
 * named after the PlaceRepository case, but other cases cast them to other types. Each get call
 * builds a new instance from the providers' current values, and a slot of the wrong type fails
 * with ClassCastException when get runs.
 */
package com.cyrolix.bikeapp.dbtasks;

import android.app.Application;
import android.content.Context;

import com.cyrolix.bikeapp.ui.places.PlaceSearchFilter;
import com.cyrolix.bikeapp.ui.ingress.TrackGpxImportUseCase;

import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.geocoding.UmoGeocoder;
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl;
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.ui.ingress.GpxImportViewModel;
import com.cyrolix.bikeapp.ui.ingress.RoutePlanGpxImportUseCase;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager;
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusViewModel;

import com.cyrolix.bikeapp.AppDelegateFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.Provider;


import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

public final class PlaceRepository_Factory implements Provider {
    public final Provider applicationScopeProvider;
    /**
     * Only the constructors set it, each to 0, 1, 2 or 3, so the default branch in get runs only
     * for 3.
     */
    public final byte classId;
    public final Provider contextProvider;
    public final Provider placeDaoProvider;
    public final Provider placeSearchFilterProvider;
    public final Provider umoGeocoderProvider;
    /** Only the PlusStatusViewModel case (classId 3) has this sixth dependency. */
    public final Provider authProvider;

    /**
     * classId 0 builds PlaceRepository, with each provider filling the slot its name suggests.
     */
    public PlaceRepository_Factory(Provider umoGeocoderProvider, UiDataStore_Factory placeDaoProvider,
            AppDelegateFactory placeSearchFilterProvider, Provider contextProvider,
            Provider applicationScopeProvider) {
        super();
        classId = 0;
        // authProvider stays null for classIds 0 to 2; get reads it only in the default branch,
        // which these constructors never select.
        this.authProvider = null;
        this.umoGeocoderProvider = umoGeocoderProvider;
        this.placeDaoProvider = placeDaoProvider;
        this.placeSearchFilterProvider = placeSearchFilterProvider;
        this.contextProvider = contextProvider;
        this.applicationScopeProvider = applicationScopeProvider;
    }

    /**
     * classId 1 builds MessageRepository. The DelegateFactory supplies the CycleNowApi,
     * contextProvider the AuthProvider, placeDaoProvider the MessageDao_Impl,
     * applicationScopeProvider the CoroutineScope and placeSearchFilterProvider the Clock.
     */
    public PlaceRepository_Factory(DelegateFactory umoGeocoderProvider, Provider contextProvider,
            UiDataStore_Factory placeDaoProvider, Provider applicationScopeProvider,
            Provider placeSearchFilterProvider) {
        super();
        classId = 1;
        this.authProvider = null;
        this.umoGeocoderProvider = umoGeocoderProvider;
        this.contextProvider = contextProvider;
        this.placeDaoProvider = placeDaoProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.placeSearchFilterProvider = placeSearchFilterProvider;
    }

    /**
     * classId 2 builds GpxImportViewModel. The UcAds_Factory supplies the GetMapStyleUseCase,
     * contextProvider the TrackApi, the two PlanPersonalizer_Factory arguments the route-plan and
     * track import use cases, and applicationScopeProvider the Application.
     */
    public PlaceRepository_Factory(UcAds_Factory umoGeocoderProvider, Provider contextProvider,
            PlanPersonalizer_Factory placeDaoProvider, PlanPersonalizer_Factory placeSearchFilterProvider,
            Provider applicationScopeProvider) {
        super();
        classId = 2;
        this.authProvider = null;
        this.umoGeocoderProvider = umoGeocoderProvider;
        this.contextProvider = contextProvider;
        this.placeDaoProvider = placeDaoProvider;
        this.placeSearchFilterProvider = placeSearchFilterProvider;
        this.applicationScopeProvider = applicationScopeProvider;
    }

    /**
     * classId 3 builds PlusStatusViewModel. umoGeocoderProvider supplies the Application,
     * contextProvider the subscription manager, applicationScopeProvider the premium repository,
     * placeDaoProvider a PngExporter and placeSearchFilterProvider the UserStatusRepository.
     */
    public PlaceRepository_Factory(Provider umoGeocoderProvider, Provider contextProvider,
            Provider applicationScopeProvider, PlanPersonalizer_Factory placeDaoProvider,
            Provider authProvider, Provider placeSearchFilterProvider) {
        super();
        classId = 3;
        this.umoGeocoderProvider = umoGeocoderProvider;
        this.contextProvider = contextProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.placeDaoProvider = placeDaoProvider;
        this.authProvider = authProvider;
        this.placeSearchFilterProvider = placeSearchFilterProvider;
    }

    @Override
    public final Object get() {
        // Each case reads the providers in the order its constructor needs, which differs from
        // field order; a provider passed into the wrong slot fails with ClassCastException here.
        return switch (classId) {
            case 0 -> {
                yield new PlaceRepository((UmoGeocoder) this.umoGeocoderProvider.get(),
                    (PlaceDao_Impl) this.placeDaoProvider.get(), (PlaceSearchFilter) this.placeSearchFilterProvider.get(),
                    (Context) this.contextProvider.get(),
                    (CoroutineScope) this.applicationScopeProvider.get());
            }

            case 1 -> {
                yield new MessageRepository((CycleNowApi) this.umoGeocoderProvider.get(),
                    (AuthProvider) this.contextProvider.get(),
                    (MessageDao_Impl) this.placeDaoProvider.get(),
                    (CoroutineScope) this.applicationScopeProvider.get(), (Clock) this.placeSearchFilterProvider.get());
            }

            case 2 -> {
                yield new GpxImportViewModel((GetMapStyleUseCase) this.umoGeocoderProvider.get(),
                    (TrackApi) this.contextProvider.get(),
                    (RoutePlanGpxImportUseCase) this.placeDaoProvider.get(),
                    (TrackGpxImportUseCase) this.placeSearchFilterProvider.get(),
                    (Application) this.applicationScopeProvider.get());
            }

            default -> {
                yield new PlusStatusViewModel((Application) this.umoGeocoderProvider.get(),
                    (UcappSubscriptionManager) this.contextProvider.get(),
                    (UcappPremiumRepository) this.applicationScopeProvider.get(),
                    (PngExporter) this.placeDaoProvider.get(),
                    (AuthProvider) this.authProvider.get(),
                    (UserStatusRepository) this.placeSearchFilterProvider.get());
            }
        };
    }
}
