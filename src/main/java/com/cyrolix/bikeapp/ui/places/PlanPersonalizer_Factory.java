/*
 * Builds any of twenty-two types that each take exactly two dependencies, with one factory class
 * shared among them. classId, fixed at construction, selects the type, and each get call builds a
 * new instance from whatever the two stored providers return at that moment. The provider field
 * names fit only the case-0 type; for other ids the same two fields carry different dependencies.
 * For example, with id 3 the first provider must yield a TrackApi and the second a SocialApi.
 */
package com.cyrolix.bikeapp.ui.places;

import android.app.Application;
import android.content.Context;

import com.cyrolix.bikeapp.api.PremiumApi;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.FeedRepository;
import com.cyrolix.bikeapp.cyclenow.UserRepository;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.dbtasks.MessageRepository;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.ui.history.SimilarRidesViewModel;
import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModel;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.ingress.RoutePlanGpxImportUseCase;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel;
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel;
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel;
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel;
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase;
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapManagerViewModel;
import com.cyrolix.bikeapp.ui.ride.ShareRoutePlanUseCase;
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel;
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel;
import com.cyrolix.bikeapp.ui.user.survey.SurveyViewModel;
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorViewModel;

import dagger.internal.Provider;

import com.cyrolix.bikeapp.dbtasks.PngExporter;
import com.cyrolix.bikeapp.ui.ingress.TrackGpxImportUseCase;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeUseCase;

import kotlinx.coroutines.CoroutineScope;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

/** Shared factory; {@code classId} selects which of the two-dependency types is built. */
public final class PlanPersonalizer_Factory implements Provider {
    /**
     * Selects the type that get constructs; 0 to 20 pick named cases and any other value,
     * including a negative byte, falls to the default.
     */
    public final byte classId;
    /**
     * Passed as the first constructor argument in every case, whatever type it actually supplies
     * for the chosen id.
     */
    public final Provider plusRepositoryProvider;
    public final Provider routeModifiersDataStoreProvider;

    /**
     * The selector comes last in the parameter list, after the two providers, unlike the field
     * order.
     */
    public PlanPersonalizer_Factory(Provider plusRepositoryProvider, Provider routeModifiersDataStoreProvider, byte classId) {
        this.classId = classId;
        this.plusRepositoryProvider = plusRepositoryProvider;
        this.routeModifiersDataStoreProvider = routeModifiersDataStoreProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        byte id = this.classId;
        Provider secondProvider = this.routeModifiersDataStoreProvider;
        Provider firstProvider = this.plusRepositoryProvider;
        // Arguments are evaluated left to right, so in every case the first provider is asked
        // before the second. A provider returning the wrong type fails with ClassCastException at
        // its cast, before the constructor runs.
        switch (id) {
            case 0:
                return new PlanPersonalizer((PlusRepository) firstProvider.get(), (RouteModifiersDataStore) secondProvider.get());
            case 1:
                return new SimilarRidesViewModel((RecordsStatsRepository) firstProvider.get(), (RecordRepository) secondProvider.get());
            case 2:
                return new HeatmapViewModel((RecordsStatsRepository) firstProvider.get(), (PlusRepository) secondProvider.get());
            case 3:
                return new RideSocialViewModel((TrackApi) firstProvider.get(), (SocialApi) secondProvider.get());
            case 4:
                // Here the second dependency is a PlanPersonalizer, the same type that case 0
                // builds.
                return new RoutePlanGpxImportUseCase((PlanRepository) firstProvider.get(), (PlanPersonalizer) secondProvider.get());
            case 5:
                return new TrackGpxImportUseCase((TrackApi) firstProvider.get(), (TrackDao) secondProvider.get());
            case 6:
                return new FeedbackViewModel((Application) firstProvider.get(), (CycleNowWork) secondProvider.get());
            case 7:
                return new FeedMapObjectViewModel((FeedRepository) firstProvider.get(), (SocialApi) secondProvider.get());
            case 8:
                return new FeedPostViewModel((FeedRepository) firstProvider.get(), (SocialApi) secondProvider.get());
            case 9:
                return new FeedTrackViewModel((FeedRepository) firstProvider.get(), (SocialApi) secondProvider.get());
            case 10:
                return new MessageViewModel((MessageRepository) firstProvider.get(), (CycleNowWork) secondProvider.get());
            case 11:
                return new GetAirPollutionHourUseCase((UiDataStore) firstProvider.get(), (UnifiedConfigManager) secondProvider.get());
            case 12:
                return new GetGlobalHeatmapUseCase((UiDataStore) firstProvider.get(), (PlusRepository) secondProvider.get());
            case 13:
                return new OfflineMapManagerViewModel((OfflineMapRepository) firstProvider.get(), (Application) secondProvider.get());
            case 14:
                // Here the first provider must supply a Context rather than an Application as in
                // cases 6 and 13.
                return new PngExporter((Context) firstProvider.get(), (UnifiedConfigManager) secondProvider.get());
            case 15:
                return new RedeemCodeUseCase((PremiumApi) firstProvider.get(), (CoroutineScope) secondProvider.get());
            case 16:
                return new ShareRoutePlanUseCase((PlanRepository) firstProvider.get(), (ContextStringProvider) secondProvider.get());
            case 17:
                return new SavedPlanViewModel((PlanRepository) firstProvider.get(), (PlannedRideRepository) secondProvider.get());
            case 18:
                return new BlockUserViewModel((AuthProvider) firstProvider.get(), (UserRepository) secondProvider.get());
            case 19:
                return new SurveyViewModel((SurveyApi) firstProvider.get(), (CoroutineScope) secondProvider.get());
            case 20:
                return new TeamViewModel((TeamRepository) firstProvider.get(), (UserPreferences) secondProvider.get());
            // Every id outside 0 to 20 ends here, so an id of 21 or above, or a negative one,
            // silently yields a VehicleTypeSelectorViewModel instead of failing.
            default:
                return new VehicleTypeSelectorViewModel((VehicleRepository) firstProvider.get(), (RouteModifiersDataStore) secondProvider.get());
        }
    }
}
