/*
 * Builds one of nineteen classes on demand, chosen by the integer fixed at construction. Each
 * instance holds exactly two providers; get() reads both, casts their results to the constructor
 * parameter types of the chosen class, and passes them in that order. The same two fields serve
 * every case, so the first provider must supply the first argument type of whatever class the id
 * selects, and the second provider the second. Each get() call runs a constructor, so it yields a
 * new object every time.
 */
package com.cyrolix.bikeapp.ui.plus;

import android.app.Application;
import android.content.Context;

import com.amplitude.core.events.Identify;
import com.cyrolix.bikeapp.api.PremiumApi;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.FeedRepository;
import com.cyrolix.bikeapp.cyclenow.UserRepository;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.MessageRepository;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferStore;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel;
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel;
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel;
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel;
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase;
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapManagerViewModel;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer;
import com.cyrolix.bikeapp.ui.plus.analytics.SubscriptionDataStore;
import com.cyrolix.bikeapp.ui.plus.analytics.UcappSubscriptionAnalytics;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeUseCase;
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel;
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel;
import com.cyrolix.bikeapp.ui.user.survey.SurveyViewModel;
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.locationtech.jts.geomgraph.index.SegmentIntersector;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

public final class ProductIdProvider_Factory implements Factory {
    // Selects which of the merged factories this instance acts as.
    public final int classId;
    /**
     * Supplies the second constructor argument in every case, cast per classId to types such as
     * OfferStore, CycleNowWork, SocialApi or CoroutineScope.
     */
    public final Provider offerStoreProvider;
    /**
     * Supplies the first constructor argument in every case, cast per classId to types such as
     * UnifiedConfigManager, Application or FeedRepository.
     */
    public final Provider persistentFeaturesRepositoryProvider;

    /**
     * The first provider parameter is stored as persistentFeaturesRepositoryProvider and the
     * second as offerStoreProvider, matching the argument order in get(). The id is not
     * range-checked here; any value outside 0 to 17 reaches the default branch.
     */
    public ProductIdProvider_Factory(Provider provider, Provider provider2, int i) {
        this.classId = i;
        this.persistentFeaturesRepositoryProvider = provider;
        this.offerStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, and a provider yielding the wrong type for the
        // selected case fails with ClassCastException at the cast, not when the factory is built.
        switch (this.classId) {
            case 0:
                return new ProductIdProvider((UnifiedConfigManager) this.persistentFeaturesRepositoryProvider.get(), (OfferStore) this.offerStoreProvider.get());
            case 1:
                return new FeedbackViewModel((Application) this.persistentFeaturesRepositoryProvider.get(), (CycleNowWork) this.offerStoreProvider.get());
            case 2:
                // Cases 2 to 4 take the same pair, FeedRepository then SocialApi, so one provider
                // pair can back all three ids.
                return new FeedMapObjectViewModel((FeedRepository) this.persistentFeaturesRepositoryProvider.get(), (SocialApi) this.offerStoreProvider.get());
            case 3:
                return new FeedPostViewModel((FeedRepository) this.persistentFeaturesRepositoryProvider.get(), (SocialApi) this.offerStoreProvider.get());
            case 4:
                return new FeedTrackViewModel((FeedRepository) this.persistentFeaturesRepositoryProvider.get(), (SocialApi) this.offerStoreProvider.get());
            case 5:
                return new MessageViewModel((MessageRepository) this.persistentFeaturesRepositoryProvider.get(), (CycleNowWork) this.offerStoreProvider.get());
            case 6:
                return new GetAirPollutionHourUseCase((UiDataStore) this.persistentFeaturesRepositoryProvider.get(), (UnifiedConfigManager) this.offerStoreProvider.get());
            case 7:
                return new GetGlobalHeatmapUseCase((UiDataStore) this.persistentFeaturesRepositoryProvider.get(), (PlusRepository) this.offerStoreProvider.get());
            case 8:
                return new OfflineMapManagerViewModel((OfflineMapRepository) this.persistentFeaturesRepositoryProvider.get(), (Application) this.offerStoreProvider.get());
            case 9:
                return new PlanPersonalizer((PlusRepository) this.persistentFeaturesRepositoryProvider.get(), (RouteModifiersDataStore) this.offerStoreProvider.get());
            case 10:
                // Cases 10, 12 and 16 all take a CoroutineScope as second argument, supplied
                // through offerStoreProvider.
                return new UcappSubscriptionAnalytics((SubscriptionDataStore) this.persistentFeaturesRepositoryProvider.get(), (CoroutineScope) this.offerStoreProvider.get());
            case 11:
                return new SegmentIntersector((Context) this.persistentFeaturesRepositoryProvider.get(), (UnifiedConfigManager) this.offerStoreProvider.get());
            case 12:
                return new RedeemCodeUseCase((PremiumApi) this.persistentFeaturesRepositoryProvider.get(), (CoroutineScope) this.offerStoreProvider.get());
            case 13:
                return new Identify((PlanRepository) this.persistentFeaturesRepositoryProvider.get(), (ContextStringProvider) this.offerStoreProvider.get());
            case 14:
                return new SavedPlanViewModel((PlanRepository) this.persistentFeaturesRepositoryProvider.get(), (PlannedRideRepository) this.offerStoreProvider.get());
            case 15:
                return new BlockUserViewModel((AuthProvider) this.persistentFeaturesRepositoryProvider.get(), (UserRepository) this.offerStoreProvider.get());
            case 16:
                return new SurveyViewModel((SurveyApi) this.persistentFeaturesRepositoryProvider.get(), (CoroutineScope) this.offerStoreProvider.get());
            case 17:
                return new TeamViewModel((TeamRepository) this.persistentFeaturesRepositoryProvider.get(), (UserPreferences) this.offerStoreProvider.get());
            // Default catches every unlisted id, negative ones and 18 or more included; classId
            // 42, for example, builds VehicleTypeSelectorViewModel.
            default:
                return new VehicleTypeSelectorViewModel((VehicleRepository) this.persistentFeaturesRepositoryProvider.get(), (RouteModifiersDataStore) this.offerStoreProvider.get());
        }
    }
}
