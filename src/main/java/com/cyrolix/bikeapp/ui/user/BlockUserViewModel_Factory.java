/*
 * Builds one of twenty-three kinds of object from two injected dependencies on each get() call,
 * chosen by the integer stored at construction. Cases 0 to 21 each fetch the first dependency from
 * authProvider and the second from userRepositoryProvider, then pass both to a constructor. The
 * default case instead uses a Segment$Companion held in userRepositoryProvider and a Context from
 * authProvider, and returns WorkManagerImpl.getInstance. The first constructor serves the
 * twenty-two two-provider cases, while the second fixes classId at 22 for the WorkManager case.
 */
package com.cyrolix.bikeapp.ui.user;

import android.app.Application;
import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.CycleRoutingWork;
import com.cyrolix.bikeapp.cyclenow.FeedRepository;
import com.cyrolix.bikeapp.cyclenow.ReportRepository;
import com.cyrolix.bikeapp.cyclenow.UserRepository;
import com.cyrolix.bikeapp.data.config.ConfigManager;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.SocialApi;
import com.cyrolix.bikeapp.data.remote.SurveyApi;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.data.repository.TripRepository;
import com.cyrolix.bikeapp.dbtasks.MessageRepository;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository;
import com.cyrolix.bikeapp.dbtasks.RecordRepository;
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.TtfPreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.routing.PlanRepository;
import com.cyrolix.bikeapp.ui.history.SimilarRidesViewModel;
import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModel;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.ingress.RoutePlanGpxImportUseCase;
import com.cyrolix.bikeapp.ui.ingress.TrackGpxImportUseCase;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel;
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel;
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel;
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel;
import com.cyrolix.bikeapp.ui.map.ReportDetailViewModel;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer;
import com.cyrolix.bikeapp.ui.plus.BillingQueryManager;
import com.cyrolix.bikeapp.ui.plus.ProductIdProvider;
import com.cyrolix.bikeapp.ui.plus.analytics.SubscriptionDataStore;
import com.cyrolix.bikeapp.ui.plus.analytics.UcappSubscriptionAnalytics;
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeatureRepository;
import com.cyrolix.bikeapp.ui.ride.RoutePlanShareUseCase;
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel;
import com.cyrolix.bikeapp.ui.ride.progress.NavigationFeedbackViewModel;
import com.cyrolix.bikeapp.ui.user.survey.SurveyViewModel;
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel;
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.TuplesKt;

import kotlinx.coroutines.CoroutineScope;

import okio.Segment$Companion;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

// Shared factory: classId selects which object get() builds from the two dependencies.
public final class BlockUserViewModel_Factory implements Factory {
    /**
     * Selects the branch in get(): values 0 to 21 pick a constructor, and any other value reaches
     * the WorkManager branch.
     */
    public final int classId;
    /**
     * Despite its name, this supplies the first argument for every branch, such as a
     * RecordsStatsRepository in case 1 or a Context in the default branch.
     */
    public final Provider authProvider;
    /**
     * Typed Object because it holds a Provider for cases 0 to 21 but the Segment$Companion itself
     * for the default branch; get() casts it to whatever that branch expects.
     */
    public final Object userRepositoryProvider;

    /**
     * Used for the two-provider cases. i must be 0 to 21, since any other value sends get() to the
     * default branch, which casts this second provider to Segment$Companion.
     */
    public BlockUserViewModel_Factory(Provider authProvider, Provider userRepositoryProvider, int i) {
        this.classId = i;
        this.authProvider = authProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Fixes classId at 22 so get() always takes the default branch. The arguments are stored in
     * the opposite order from the other constructor's parameters.
     */
    public BlockUserViewModel_Factory(Segment$Companion companion, dagger.internal.Provider provider) {
        this.classId = 22;
        this.userRepositoryProvider = companion;
        this.authProvider = provider;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        Provider provider = this.authProvider;
        Object secondProvider = this.userRepositoryProvider;
        // Each branch calls get() on its providers anew, so what the new object receives depends
        // on each provider's own scoping. The cast types must match what is bound to each
        // provider.
        switch (i) {
            case 0:
                // Argument order matters: the first provider's value always goes first. For
                // example, case 0 passes the AuthProvider and then the UserRepository to
                // BlockUserViewModel.
                return new BlockUserViewModel((AuthProvider) provider.get(), (UserRepository) ((Provider) secondProvider).get());
            case 1:
                return new SimilarRidesViewModel((RecordsStatsRepository) provider.get(), (RecordRepository) ((Provider) secondProvider).get());
            case 2:
                return new HeatmapViewModel((RecordsStatsRepository) provider.get(), (PlusRepository) ((Provider) secondProvider).get());
            case 3:
                return new RideSocialViewModel((TrackApi) provider.get(), (SocialApi) ((Provider) secondProvider).get());
            case 4:
                return new RoutePlanGpxImportUseCase((PlanRepository) provider.get(), (PlanPersonalizer) ((Provider) secondProvider).get());
            case 5:
                return new TrackGpxImportUseCase((TrackApi) provider.get(), (TrackDao) ((Provider) secondProvider).get());
            case 6:
                return new FeedbackViewModel((Application) provider.get(), (CycleNowWork) ((Provider) secondProvider).get());
            case 7:
                return new FeedMapObjectViewModel((FeedRepository) provider.get(), (SocialApi) ((Provider) secondProvider).get());
            case 8:
                return new FeedPostViewModel((FeedRepository) provider.get(), (SocialApi) ((Provider) secondProvider).get());
            case 9:
                return new FeedTrackViewModel((FeedRepository) provider.get(), (SocialApi) ((Provider) secondProvider).get());
            case 10:
                return new MessageViewModel((MessageRepository) provider.get(), (CycleNowWork) ((Provider) secondProvider).get());
            case 11:
                return new ReportDetailViewModel((ReportRepository) provider.get(), (TtfPreferences) ((Provider) secondProvider).get());
            case 12:
                return new PlaceChooserViewModel((PlaceRepository) provider.get(), (LocationPreferences) ((Provider) secondProvider).get());
            case 13:
                return new BillingQueryManager((Context) provider.get(), (ProductIdProvider) ((Provider) secondProvider).get());
            case 14:
                // Cases 14 and 19 receive a CoroutineScope as the second dependency, so the built
                // object uses whatever scope that provider hands out.
                return new UcappSubscriptionAnalytics((SubscriptionDataStore) provider.get(), (CoroutineScope) ((Provider) secondProvider).get());
            case 15:
                return new PlusFeatureRepository((Context) provider.get(), (ConfigManager) ((Provider) secondProvider).get());
            case 16:
                return new RoutePlanShareUseCase((PlanRepository) provider.get(), (ContextStringProvider) ((Provider) secondProvider).get());
            case 17:
                return new SavedPlanViewModel((PlanRepository) provider.get(), (PlannedRideRepository) ((Provider) secondProvider).get());
            case 18:
                return new NavigationFeedbackViewModel((Application) provider.get(), (CycleRoutingWork) ((Provider) secondProvider).get());
            case 19:
                return new SurveyViewModel((SurveyApi) provider.get(), (CoroutineScope) ((Provider) secondProvider).get());
            case 20:
                return new TeamViewModel((TeamRepository) provider.get(), (UserPreferences) ((Provider) secondProvider).get());
            case 21:
                return new TripsViewModel((TripRepository) provider.get(), (LocationPreferences) ((Provider) secondProvider).get());
            default:
                // Reached with classId 22 from the second constructor. The companion is only
                // null-checked through getClass(), which throws NullPointerException on null, and
                // is not otherwise used here.
                Segment$Companion companion = (Segment$Companion) secondProvider;
                Context context = (Context) provider.get();
                companion.getClass();
                // A null Context from the provider fails this check before
                // WorkManagerImpl.getInstance is reached.
                TuplesKt.checkNotNullParameter(context, "context");
                return WorkManagerImpl.getInstance(context);
        }
    }
}
