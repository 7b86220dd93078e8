/*
 * Builds one of four objects on demand from six injected providers: each constructor fixes the
 * variant field, and get() switches on it. Variant 0 builds a ShareViewModel, 1 a
 * VehicleRepository, 2 a FeatureDiscoveryRepository, and any other value a PlusStatusViewModel.
 * The six provider fields are shared across variants, and their names only describe variant 0.
 * Each constructor stores its arguments in the slots that its get() branch later reads by
 * position. No instance is kept: every get() call asks each of the six providers for a value and
 * constructs a new object.
 */
package com.cyrolix.bikeapp.ui.history.share;

import android.app.Application;

import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.UploadImageUseCase;
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl;
import com.cyrolix.bikeapp.data.remote.UserProfileApi;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.PngExporter;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryPreferences;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager;
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DurationFormatter;
import tech.bralafen.navigation.android.utils.EnergyFormatter;

// One factory class serves several bindings; the variant picks which object get() builds.
public final class ShareViewModel_Factory implements Factory {
    /**
     * Final and set only by a constructor, so it is always 0, 1, 2 or 3. get() sends every value
     * other than 0, 1 and 2 to the PlusStatusViewModel branch.
     */
    public final int variant;
    public final Provider applicationProvider;
    public final Provider distanceFormatterProvider;
    public final Provider durationFormatterProvider;
    public final Provider energyFormatterProvider;
    public final Provider recordRepositoryProvider;
    /**
     * Typed as Factory because each constructor stores a concrete generated factory here. get()
     * casts it back to that exact type, so a branch and the constructor that set its variant must
     * agree on the type.
     */
    public final Factory uploadImageProvider;

    /**
     * Variant 2, FeatureDiscoveryRepository: the UiDataStore_Factory supplies its first argument.
     * applicationProvider, distanceFormatterProvider, durationFormatterProvider,
     * energyFormatterProvider and recordRepositoryProvider then supply the data store, Clock,
     * PlusRepository, config manager and CoroutineScope.
     */
    public ShareViewModel_Factory(UiDataStore_Factory uploadImageProvider, Provider applicationProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, GPXExporter_Factory energyFormatterProvider, Provider recordRepositoryProvider) {
        this.variant = 2;
        this.uploadImageProvider = uploadImageProvider;
        this.applicationProvider = applicationProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.durationFormatterProvider = durationFormatterProvider;
        this.energyFormatterProvider = energyFormatterProvider;
        this.recordRepositoryProvider = recordRepositoryProvider;
    }

    /**
     * Variant 1, VehicleRepository: the leading DelegateFactory parameter separates this overload
     * from the variant 2 one, which also takes a UiDataStore_Factory. Here that factory supplies
     * the third constructor argument.
     */
    public ShareViewModel_Factory(DelegateFactory applicationProvider, Provider distanceFormatterProvider, UiDataStore_Factory uploadImageProvider, Provider durationFormatterProvider, Provider energyFormatterProvider, Provider recordRepositoryProvider) {
        this.variant = 1;
        this.applicationProvider = applicationProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.uploadImageProvider = uploadImageProvider;
        this.durationFormatterProvider = durationFormatterProvider;
        this.energyFormatterProvider = energyFormatterProvider;
        this.recordRepositoryProvider = recordRepositoryProvider;
    }

    /**
     * Variant 3, PlusStatusViewModel: the PlanPersonalizer_Factory fills the fourth argument, and
     * the DelegateFactory in the energy slot supplies the AuthProvider.
     */
    public ShareViewModel_Factory(Provider applicationProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, PlanPersonalizer_Factory uploadImageProvider, DelegateFactory energyFormatterProvider, Provider recordRepositoryProvider) {
        this.variant = 3;
        this.applicationProvider = applicationProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.durationFormatterProvider = durationFormatterProvider;
        this.uploadImageProvider = uploadImageProvider;
        this.energyFormatterProvider = energyFormatterProvider;
        this.recordRepositoryProvider = recordRepositoryProvider;
    }

    /**
     * Variant 0, ShareViewModel: the only wiring in which every field's name matches what it
     * supplies. The UcAds_Factory provides the UploadImageUseCase.
     */
    public ShareViewModel_Factory(Provider applicationProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, Provider energyFormatterProvider, Provider recordRepositoryProvider, UcAds_Factory uploadImageProvider) {
        this.variant = 0;
        this.applicationProvider = applicationProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.durationFormatterProvider = durationFormatterProvider;
        this.energyFormatterProvider = energyFormatterProvider;
        this.recordRepositoryProvider = recordRepositoryProvider;
        this.uploadImageProvider = uploadImageProvider;
    }

    @Override
    public final Object get() {
        // Each branch reads the providers in the argument order its target constructor expects,
        // which is why the same field feeds different parameters in different branches.
        switch (this.variant) {
            case 0:
                return new ShareViewModel((Application) this.applicationProvider.get(), (DistanceFormatter) this.distanceFormatterProvider.get(), (DurationFormatter) this.durationFormatterProvider.get(), (EnergyFormatter) this.energyFormatterProvider.get(), (RecordRepository) this.recordRepositoryProvider.get(), (UploadImageUseCase) ((UcAds_Factory) this.uploadImageProvider).get());
            case 1:
                // The uploadImageProvider value goes third here, not last as in variant 0.
                return new VehicleRepository((AuthProvider) this.applicationProvider.get(), (UserProfileApi) this.distanceFormatterProvider.get(), (VehicleDao_Impl) ((UiDataStore_Factory) this.uploadImageProvider).get(), (UserPreferences) this.durationFormatterProvider.get(), (RouteModifiersDataStore) this.energyFormatterProvider.get(), (CoroutineScope) this.recordRepositoryProvider.get());
            case 2:
                return new FeatureDiscoveryRepository((FeatureDiscoveryPreferences) ((UiDataStore_Factory) this.uploadImageProvider).get(), (FeatureDiscoveryDataStore) this.applicationProvider.get(), (Clock) this.distanceFormatterProvider.get(), (PlusRepository) this.durationFormatterProvider.get(), (UnifiedConfigManager) this.energyFormatterProvider.get(), (CoroutineScope) this.recordRepositoryProvider.get());
            // Reached only for variant 3, the one remaining value any constructor sets.
            default:
                return new PlusStatusViewModel((Application) this.applicationProvider.get(), (UcappSubscriptionManager) this.distanceFormatterProvider.get(), (UcappPremiumRepository) this.durationFormatterProvider.get(), (PngExporter) ((PlanPersonalizer_Factory) this.uploadImageProvider).get(), (AuthProvider) this.energyFormatterProvider.get(), (UserStatusRepository) this.recordRepositoryProvider.get());
        }
    }
}
