/*
 * Builds the app's dependency graph by hand with Dagger's runtime classes. The constructor, then
 * initialize12 and initialize13, wrap factory objects around the providers each one needs. No line
 * of that wiring calls get(), so objects are only built later, when something asks for them.
 * Providers wrapped in DoubleCheck keep one object for the life of this component, and SingleCheck
 * ones cache without locking. Bare factory fields get no caching from this class. Two
 * DelegateFactory placeholders close dependency cycles around the CycleNowApi and the AppDatabase.
 * The accessor methods assemble objects from the cached providers, and the two map-building
 * methods pair ViewModel classes with providers or factory objects.
 */
package com.cyrolix.bikeapp;

import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.cyrolix.bikeapp.ads.UcAds_Factory;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.appintro.AppIntroAndroidModule_ProvideAppIntroConfigFactory$InstanceHolder;
import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator;
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator_Factory;
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope;
import com.cyrolix.bikeapp.cyclenow.AfterUnifiedConfigUpdateUseCase;
import com.cyrolix.bikeapp.cyclenow.ApplyUnifiedConfigUseCase;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.BadgeRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.CycleNowModule_ProvideCycleNowConverterFactoryFactory$InstanceHolder;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.cyclenow.MergeUserWorker_Factory;
import com.cyrolix.bikeapp.cyclenow.MergeUserWorker_Factory_Impl;
import com.cyrolix.bikeapp.cyclenow.StartupSyncWorker_Factory;
import com.cyrolix.bikeapp.cyclenow.VehicleSyncWorker_Factory;
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository;
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine_Factory;
import com.cyrolix.bikeapp.cyclenow.UserRepository;
import com.cyrolix.bikeapp.cyclenow.UserRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository;
import com.cyrolix.bikeapp.cyclenow.XoiRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.communication.PollVoteWorker_Factory_Impl;
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository;
import com.cyrolix.bikeapp.data.DownloadEmptyPlansWorker_Factory;
import com.cyrolix.bikeapp.data.SubmitNavigationFeedbackWorker_Factory;
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.local.AreaDao_Impl;
import com.cyrolix.bikeapp.data.local.TeamDao_Impl;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl;
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.local.games.StreakPreferences;
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl;
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl;
import com.cyrolix.bikeapp.data.remote.GamificationApi;
import com.cyrolix.bikeapp.data.repository.AreaDownloader;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository_Factory;
import com.cyrolix.bikeapp.data.repository.LocationSharingManager;
import com.cyrolix.bikeapp.data.repository.PaywallRepository;
import com.cyrolix.bikeapp.data.repository.PlusRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository;
import com.cyrolix.bikeapp.data.repository.TeamRepository_Factory;
import com.cyrolix.bikeapp.data.repository.UxRepository;
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory;
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository_Factory;
import com.cyrolix.bikeapp.dbtasks.PlaceRepository_Factory;
import com.cyrolix.bikeapp.dbtasks.RecordSaver_Factory;
import com.cyrolix.bikeapp.di.module.AppModule;
import com.cyrolix.bikeapp.di.module.AppModule_ProvideResourcesFactory;
import com.cyrolix.bikeapp.di.module.NetModule_ProvideHttpLoggingInterceptorFactory$InstanceHolder;
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;
import com.cyrolix.bikeapp.di.module.workers.WorkerModule;
import com.cyrolix.bikeapp.geocoding.UmoGeocoder_Factory;
import com.cyrolix.bikeapp.location.RideDatastore;
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager;
import com.cyrolix.bikeapp.manager.promotion.GetDynamicBannerUseCase;
import com.cyrolix.bikeapp.manager.promotion.PushTrialPaywallResolver;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.persistence.AppDatabase;
import com.cyrolix.bikeapp.persistence.TrackDatabase;
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl;
import com.cyrolix.bikeapp.preferences.DataFetchPreference;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore;
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryPreferences;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences;
import com.cyrolix.bikeapp.preferences.PaywallDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.preferences.UxPreferences;
import com.cyrolix.bikeapp.routing.RoutingModule_ProvideBralafenRoutingFactory$InstanceHolder;
import com.cyrolix.bikeapp.routing.data.PlanPerformanceLogger_Factory$InstanceHolder;
import com.cyrolix.bikeapp.routing.data.PlanRepository_Factory;
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel;
import com.cyrolix.bikeapp.ui.achievements.stats.StatsViewModel;
import com.cyrolix.bikeapp.ui.games.GamesViewModel;
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel;
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsViewModel;
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeViewModel;
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeViewModel_Factory;
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesViewModel;
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineViewModel;
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsViewModel;
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardViewModel;
import com.cyrolix.bikeapp.ui.history.RideHeadersViewModel;
import com.cyrolix.bikeapp.ui.history.SimilarRidesViewModel;
import com.cyrolix.bikeapp.ui.history.TrackEditViewModel;
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel;
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel_Factory;
import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModel;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel;
import com.cyrolix.bikeapp.ui.ingress.GpxImportViewModel;
import com.cyrolix.bikeapp.ui.intro.IntroFirstRideInputFlowViewModel;
import com.cyrolix.bikeapp.ui.intro.IntroViewModel;
import com.cyrolix.bikeapp.ui.intro.IntroViewModel_Factory;
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel;
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel_Factory;
import com.cyrolix.bikeapp.ui.main.explore.ExploreViewModel;
import com.cyrolix.bikeapp.ui.main.explore.ExploreViewModel_Factory;
import com.cyrolix.bikeapp.ui.main.explore.ExploreViewModel_Factory_Impl;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel_Factory;
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.evaluate.PlannerEvaluateViewModel;
import com.cyrolix.bikeapp.ui.main.feed.FeedViewModel;
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectViewModel;
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostViewModel;
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessagesViewModel;
import com.cyrolix.bikeapp.ui.main.home.NavigationStatusViewModel;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel;
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel_Factory;
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel_Factory_Impl;
import com.cyrolix.bikeapp.ui.map.ReportDetailViewModel;
import com.cyrolix.bikeapp.ui.map.ReportDetailViewModel_Factory;
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapManagerViewModel;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel;
import com.cyrolix.bikeapp.ui.places.AllPlacesViewModel;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel_Factory;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel_Factory_Impl;
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer_Factory;
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel;
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusViewModel;
import com.cyrolix.bikeapp.ui.plus.promotion.AutomaticPromotionPresentationViewModel;
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeViewModel;
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallViewModel;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceModalDisplaySignals_Factory;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel_Factory;
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel;
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel_Factory;
import com.cyrolix.bikeapp.ui.ride.choice.gpx.GpxDownloadViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideViewModel;
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel;
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel;
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel_Factory_Impl;
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel;
import com.cyrolix.bikeapp.ui.ride.progress.NavigationFeedbackViewModel;
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel;
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel_Factory;
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator;
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator;
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel;
import com.cyrolix.bikeapp.ui.user.FirebaseAccountLinkingAuthGateway;
import com.cyrolix.bikeapp.ui.user.LinkAnonymousAccountUseCase;
import com.cyrolix.bikeapp.ui.user.UserSearchViewModel;
import com.cyrolix.bikeapp.ui.user.survey.SurveyViewModel;
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel;
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleEditViewModel;
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorViewModel;
import com.cyrolix.bikeapp.xoi.presentation.CategoryViewModel;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSearchDetailViewModel;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSearchDetailViewModel_Factory_Impl;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSelectDetailViewModel;
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSelectDetailViewModel_Factory_Impl;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;



import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;


/**
 * Every field is public, so code that holds this component can call get() on any provider
 * directly. That bypasses the accessor methods and gets whatever caching the field itself has:
 * none for bare factories, one shared object for DoubleCheck ones.
 */
public class DaggerBikeAppComponent$BikeAppComponentImpl {
    /**
     * These thirteen fields are not final because initialize12 and initialize13 assign them, and
     * Java lets only a constructor or initializer assign a final field. They stay null until the
     * last two calls of the constructor have run.
     */
    public Provider factoryProvider16;
    public Provider factoryProvider17;
    public Provider factoryProvider18;
    public Provider factoryProvider19;
    public Provider factoryProvider20;
    public Provider factoryProvider21;
    public Provider factoryProvider22;
    public Provider factoryProvider23;
    public Provider factoryProvider24;
    public Provider factoryProvider25;
    public Provider factoryProvider26;
    public Provider intercomServiceProvider;
    public Provider userStatusCoordinatorProvider;
    public final WorkerModule workerModule;
    /**
     * Like every DoubleCheck provider here, this builds its object on the first get() and returns
     * that same object on each later call. A lock ensures that concurrent first calls still see a
     * single instance.
     */
    public final Provider provideApplicationProvider;
    public final Provider provideOkHttpCacheProvider;
    public final Provider provideHttpLoggingInterceptorProvider;
    public final Provider provideSharedPreferencesProvider;
    public final Provider provideApplicationContextProvider;
    public final Provider provideUserPreferencesProvider;
    /**
     * Declared as DelegateFactory, not Provider, so the constructor can hand it to consumers
     * before the real provider exists and fill it in later through setDelegate.
     * provideAppDatabaseProvider uses the same pattern.
     */
    public final DelegateFactory provideCycleNowApiProvider;
    public final Provider provideAuthProvider;
    public final Provider provideOkHttpClientProvider;
    public final Provider apiLocaleProvider;
    public final Provider provideCycleNowClientProvider;
    public final Provider provideCycleNowTokenClientProvider;
    public final Provider provideCycleNowConverterFactoryProvider;
    /**
     * A field's declared factory class does not tell what it yields. CycleNowWork_Factory,
     * UiDataStore_Factory, GPXExporter_Factory, UcAds_Factory and others back many unrelated
     * fields, which differ only in their constructor arguments and byte value. Read the assigning
     * line in the constructor to see what a field is built from.
     */
    public final CycleNowWork_Factory provideSocialApiProvider;
    public final Provider accountManagementApiProvider;
    public final Provider provideCoroutineScopeProvider;
    public final Provider userRepositoryProvider;
    public final Provider provideWorkManagerProvider;
    public final Provider accountWorkScopeProvider;
    public final CycleNowWork_Factory cycleNowWorkProvider;
    public final Provider accountCacheDataStoreProvider;
    public final Provider userStatusDataStoreProvider;
    public final Provider provideUserProfileApiProvider;
    public final Provider persistentConfigPreferencesProvider;
    public final Provider provideClockProvider;
    public final Provider persistentConfigRepositoryProvider;
    public final Provider offerDataStoreProvider;
    public final Provider promotionDataStoreProvider;
    public final Provider plusFeaturesDataStoreProvider;
    public final GPXExporter_Factory unifiedConfigManagerProvider;
    public final Provider userStatusRepositoryProvider;
    public final Provider plusRepositoryProvider;
    public final Provider promotionManagerProvider;
    public final Provider paywallDataStoreProvider;
    public final UiDataStore_Factory featureDiscoveryPreferencesProvider;
    public final Provider featureDiscoveryDataStoreProvider;
    public final TrackUploadEngine_Factory featureDiscoveryRepositoryProvider;
    public final Provider uiDataStoreProvider;
    public final GeoJsonRepository_Factory applyUnifiedConfigUseCaseProvider;
    public final Provider accountWorkCoordinatorProvider;
    public final Provider userInfoRepositoryProvider;
    public final Provider refreshUserStatusUseCaseProvider;
    public final DelegateFactory provideAppDatabaseProvider;
    public final UiDataStore_Factory provideVehicleDaoProvider;
    public final Provider routeModifiersDataStoreProvider;
    public final Provider vehicleRepositoryProvider;
    public final Provider provideLocationPreferencesProvider;
    public final Provider revenueCatServiceProvider;
    public final Provider ucappSubscriptionManagerProvider;
    public final GPXExporter_Factory provideBadgeDaoProvider;
    public final Provider badgeRepositoryProvider;
    public final CycleNowWork_Factory badgesViewModelProvider;
    public final Provider provideGamificationApiProvider;
    public final UiDataStore_Factory provideLeaderboardDaoProvider;
    public final UiDataStore_Factory provideChallengeDaoProvider;
    public final UiDataStore_Factory provideCompetitionDaoProvider;
    public final Provider provideTrackDatabaseProvider;
    public final UiDataStore_Factory provideTrackDaoProvider;
    public final UiDataStore_Factory provideTeamLeaderboardDaoProvider;
    public final UiDataStore_Factory provideTeamChallengeDaoProvider;
    public final Provider streakPreferencesProvider;
    public final UiDataStore_Factory dataFetchPreferenceProvider;
    public final TeamRepository_Factory teamRepositoryProvider;
    public final GameRepository_Factory gameRepositoryProvider;
    public final BadgeViewModel_Factory badgeViewModelProvider;
    public final ReportDetailViewModel_Factory disciplineViewModelProvider;
    public final Provider messageRepositoryProvider;
    public final AppDelegateFactory messagesViewModelProvider;
    public final PlanPersonalizer_Factory messageViewModelProvider;
    public final Provider provideMapDataApiProvider;
    public final Provider geoJsonRepositoryProvider;
    public final Provider reportRepositoryProvider;
    public final UiDataStore_Factory ttfPreferencesProvider;
    public final ReportDetailViewModel_Factory reportDetailViewModelProvider;
    public final Provider recordsStatsRepositoryProvider;
    public final PlanPersonalizer_Factory heatmapViewModelProvider;
    public final Provider provideTrackApiProvider;
    public final Provider recordRepositoryProvider;
    public final Provider trackFunFactPreferencesProvider;
    public final GPXExporter_Factory gPXExporterProvider;
    public final Provider rideDatastoreProvider;
    public final Provider rideServicesProvider;
    public final CycleNowWork_Factory provideSurveyApiProvider;
    public final PlanPersonalizer_Factory getGlobalHeatmapUseCaseProvider;
    public final UcAds_Factory getPersonalHeatmapUseCaseProvider;
    public final PlanPersonalizer_Factory getAirPollutionHourUseCaseProvider;
    public final RideDetailsDataViewModel_Factory rideDetailsDataViewModelProvider;
    public final Provider provideBralafenRoutingProvider;
    public final XoiRepository_Factory plannerAPIProvider;
    public final UiDataStore_Factory provideSavedPlanDaoProvider;
    public final UiDataStore_Factory providePlanDaoProvider;
    public final Provider umoGeocoderProvider;
    public final UiDataStore_Factory providePlaceDaoProvider;
    public final Provider placeRepositoryProvider;
    public final Provider planRepositoryProvider;
    public final UiDataStore_Factory providePlannedRideDaoProvider;
    public final UcAds_Factory getCurrentUserUseCaseProvider;
    public final Provider plannedRideRepositoryProvider;
    public final PlanPersonalizer_Factory savedPlanViewModelProvider;
    public final UcAds_Factory plannedRideViewModelProvider;
    public final Provider provideStringProvider;
    public final PlanPersonalizer_Factory shareRoutePlanUseCaseProvider;
    public final XoiRepository_Factory paywallRepositoryProvider;
    public final UiDataStore_Factory provideRoutePlanTextDetailsDaoProvider;
    public final CycleNowWork_Factory routePlanTextDetailsLoaderProvider;
    public final Provider provideKmpCycleNowClientProvider;
    public final Provider provideFirstRidePromptRepositoryProvider;
    public final AppDelegateFactory remoteRouteChoicePopupConfigProvider;
    public final Provider routeChoiceModalDisplaySignalsProvider;
    public final RouteChoiceViewModel_Factory routeChoiceViewModelProvider;
    public final AppDelegateFactory allPlacesViewModelProvider;
    public final AppDelegateFactory remoteNaturalLanguageRoutingConfigProvider;
    public final PlanPersonalizer_Factory planPersonalizerProvider;
    public final Provider userStatsDataStoreProvider;
    public final AppDelegateFactory getCurrentLocationFlowUseCaseProvider;
    public final UcAds_Factory ucAdsProvider;
    public final PlannerViewModel_Factory plannerViewModelProvider;
    public final Provider provideBaikerChatGatewayProvider;
    public final GeoJsonRepository_Factory cacheBaikerRouteResponsesUseCaseProvider;
    public final CycleNowWork_Factory plannerChatPlaceSuggestionFormatterProvider;
    public final PlanRepository_Factory plannerChatViewModelProvider;
    public final AppDelegateFactory selectedPlaceViewModelProvider;
    public final XoiRepository_Factory challengesViewModelProvider;
    public final UcAds_Factory competitionsViewModelProvider;
    public final XoiRepository_Factory leaderboardsViewModelProvider;
    public final UcAds_Factory leaderboardViewModelProvider;
    public final UserRepository_Factory gamesViewModelProvider;
    public final PlanPersonalizer_Factory feedbackViewModelProvider;
    public final BadgeRepository_Factory layersRepositoryProvider;
    public final Provider provideRoutingApiProvider;
    public final Provider provideVersionPreferencesProvider;
    public final UcAds_Factory iconRepositoryProvider;
    public final UcAds_Factory getMapStyleUseCaseProvider;
    public final Provider offlineMapRepositoryProvider;
    public final MapLayerViewModel_Factory mapLayerViewModelProvider;
    public final Provider provideHintPreferencesProvider;
    public final Provider provideAppIntroSessionProvider;
    public final EmptySponsors_Factory analyticsUserIdentityProvider;
    public final CycleNowWork_Factory afterUnifiedConfigUpdateUseCaseProvider;
    public final RoutePlanDetailViewModel_Factory authCompletionCoordinatorProvider;
    public final EmptySponsors_Factory resolveIntroRemoteConfigUseCaseProvider;
    public final AppDelegateFactory remoteIntroConfigProvider;
    public final EmptySponsors_Factory analyticsLoggerProvider;
    public final Provider introLoginAnalyticsStoreProvider;
    public final IntroViewModel_Factory introViewModelProvider;
    public final Provider provideDistanceFormatterProvider;
    public final Provider provideDurationFormatterProvider;
    public final Provider provideEnergyFormatterProvider;
    public final UcAds_Factory uploadImageUseCaseProvider;
    public final AccountWorkCoordinator_Factory shareViewModelProvider;
    public final RecordSaver_Factory layerSwitchViewModelProvider;
    public final TrackUploadEngine_Factory gpxDownloadViewModelProvider;
    public final ReportDetailViewModel_Factory tripsViewModelProvider;
    public final AppDelegateFactory statsViewModelProvider;
    public final AppDelegateFactory rideHeadersViewModelProvider;
    public final TrackUploadEngine_Factory trackEditViewModelProvider;
    public final PlanPersonalizer_Factory similarRidesViewModelProvider;
    public final UcAds_Factory vehicleEditViewModelProvider;
    public final Provider feedRepositoryProvider;
    public final XoiRepository_Factory feedViewModelProvider;
    public final PlanPersonalizer_Factory feedPostViewModelProvider;
    public final PlanPersonalizer_Factory feedMapObjectViewModelProvider;
    public final PlanPersonalizer_Factory feedTrackViewModelProvider;
    public final PlanPersonalizer_Factory rideSocialViewModelProvider;
    public final NavigationViewModel_Factory navigationViewModelProvider;
    public final XoiRepository_Factory batterySaverViewModelProvider;
    public final PlanPersonalizer_Factory vehicleTypeSelectorViewModelProvider;
    public final AppDelegateFactory navigationStatusViewModelProvider;
    public final PlanPersonalizer_Factory teamViewModelProvider;
    public final BadgeViewModel_Factory navigationFeedbackViewModelProvider;
    public final PlanPersonalizer_Factory blockUserViewModelProvider;
    public final UserRepository_Factory plannedRideEditViewModelProvider;
    public final UcAds_Factory userSearchViewModelProvider;
    public final PlaceRepository_Factory gpxImportViewModelProvider;
    public final RoutePlanDetailViewModel_Factory routePlanDetailViewModelProvider;
    public final UcAds_Factory plannerEvaluateViewModelProvider;
    public final PlanPersonalizer_Factory surveyViewModelProvider;
    public final BadgeRepository_Factory groupRideViewModelProvider;
    public final XoiRepository_Factory xoiRepositoryProvider;
    public final BadgeRepository_Factory categoryViewModelProvider;
    public final XoiRepository_Factory offlineMapSelectorViewModelProvider;
    public final PlanPersonalizer_Factory offlineMapManagerViewModelProvider;
    public final Provider pushTrialPaywallResolverProvider;
    public final Provider billingPromotionManagerProvider;
    public final Provider ucappPremiumRepositoryProvider;
    public final RoutePlanDetailViewModel_Factory revenueCatPaywallViewModelProvider;
    public final AppDelegateFactory automaticPromotionPresentationViewModelProvider;
    public final Provider providePremiumApiProvider;
    public final GeoJsonRepository_Factory redeemCodeViewModelProvider;
    public final PlaceRepository_Factory plusStatusViewModelProvider;
    public final Provider provideExecutorServiceProvider;
    public final Provider analyticsDatastoreProvider;
    public final Provider accountManagementDataStoreProvider;
    public final Provider feedbackDataStoreProvider;
    /**
     * factoryProvider to factoryProvider6 hold the factory objects that
     * appSavedStateViewModelFactory puts in its map. factoryProvider7 to factoryProvider15 hold
     * worker factory objects, and so do the non-final factoryProvider16 to factoryProvider26
     * assigned in initialize12.
     */
    public final Provider factoryProvider;
    public final Provider factoryProvider2;
    public final Provider factoryProvider3;
    public final Provider factoryProvider4;
    public final Provider factoryProvider5;
    public final Provider factoryProvider6;
    public final Provider provideAdsProvider;
    public final Provider smartFeedbackDialogsProvider;
    public final Provider provideResourcesProvider;
    public final Provider provideSponsorsProvider;
    public final Provider trackUploadEngineProvider;
    public final Provider recordSaverProvider;
    public final Provider mapboxRoutePreviewRendererProvider;
    public final Provider factoryProvider7;
    public final Provider factoryProvider8;
    public final Provider factoryProvider9;
    public final Provider deviceRegistrationEngineProvider;
    public final Provider factoryProvider10;
    public final Provider factoryProvider11;
    public final Provider factoryProvider12;
    public final Provider factoryProvider13;
    public final Provider factoryProvider14;
    public final Provider factoryProvider15;
    /**
     * The only worker factory stored unwrapped in its own field. initialize12 wraps it into
     * factoryProvider16, so this field must be assigned before initialize12 runs, or the wrapper
     * would receive null.
     */
    public final DownloadEmptyPlansWorker_Factory trackFeedbackWorkerProvider;

    /**
     * Wires providers in dependency order. A factory keeps the provider references it receives, so
     * a field passed before its own assignment would hand the factory null. appModule is not
     * stored on this class; only the factories built from it and initialize13 receive it.
     * workerModule is stored, and also passed directly to the WorkManager factory.
     */
    public DaggerBikeAppComponent$BikeAppComponentImpl(AppModule appModule, WorkerModule workerModule) {
        this.workerModule = workerModule;
        // The byte argument given to many factories here is passed straight through; this class
        // never reads it. Because this provider is a DoubleCheck, every consumer below that takes
        // provideApplicationProvider gets the same object from it.
        this.provideApplicationProvider = DoubleCheck.provider(new AppModule_ProvideResourcesFactory(appModule, (byte) 1));
        // This provider and the next two cached ones are built from provideApplicationProvider
        // alone. provideSharedPreferencesProvider and provideApplicationContextProvider then feed
        // most of the preference and data-store providers assigned later.
        provideOkHttpCacheProvider = DoubleCheck.provider(new GPXExporter_Factory(provideApplicationProvider, (byte) 19));
        // Takes the factory's shared InstanceHolder singleton rather than a new factory, because
        // it needs no providers. DoubleCheck still caches the object that singleton yields.
        provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetModule_ProvideHttpLoggingInterceptorFactory$InstanceHolder.INSTANCE);
        provideSharedPreferencesProvider = DoubleCheck.provider(new GPXExporter_Factory(provideApplicationProvider, (byte) 22));
        provideApplicationContextProvider = DoubleCheck.provider(new GPXExporter_Factory(provideApplicationProvider, (byte) 20));
        // SingleCheck caches the first result without a lock. If two threads call get() at the
        // same moment before anything is cached, the inner factory can run twice, and one of the
        // results is dropped. Once cached, every get() returns the same preferences object.
        this.provideUserPreferencesProvider = SingleCheck.provider(new CycleNowWork_Factory(provideSharedPreferencesProvider, provideApplicationContextProvider, (byte) 21));
        // A placeholder is needed because the shown wiring forms a cycle. provideAuthProvider
        // takes the API provider. The API is built from provideCycleNowClientProvider, which takes
        // provideOkHttpClientProvider, and that in turn takes a factory over provideAuthProvider.
        this.provideCycleNowApiProvider = new DelegateFactory();
        // Receives the still-empty DelegateFactory. That works as long as nothing calls get() on
        // the auth provider before the API delegate is set a few statements below.
        this.provideAuthProvider = DoubleCheck.provider(new ReportDetailViewModel_Factory(this.provideUserPreferencesProvider, this.provideCycleNowApiProvider, (byte) 1));
        // The OkHttp client combines the cached cache, the logging interceptor and an inline
        // factory over provideAuthProvider. That inline factory is the edge that leads back into
        // the auth provider and closes the cycle described above. The trailing byte and false are
        // passed through unread.
        provideOkHttpClientProvider = DoubleCheck.provider(new GeoJsonRepository_Factory(provideOkHttpCacheProvider, provideHttpLoggingInterceptorProvider, new GPXExporter_Factory(this.provideAuthProvider, (byte) 26), (byte) 3, false));
        // The cached locale provider is later shared by the client, the KMP client, the geocoder,
        // the chat gateway, the text details loader and several view model factories. All of them
        // therefore read the same locale object.
        this.apiLocaleProvider = DoubleCheck.provider(new GPXExporter_Factory(provideApplicationContextProvider, (byte) 1));
        // The CycleNowApi is built from this client. The client reaches the locale through an
        // inline factory that only this provider holds.
        provideCycleNowClientProvider = DoubleCheck.provider(new ReportDetailViewModel_Factory(provideOkHttpClientProvider, new GPXExporter_Factory(this.apiLocaleProvider, (byte) 25), (byte) 2));
        DelegateFactory delegate = this.provideCycleNowApiProvider;
        // The real API provider is cached in DoubleCheck before it becomes the delegate. As a
        // result, all holders of the placeholder share one API object once it has been built.
        Provider provider = DoubleCheck.provider(new GPXExporter_Factory(provideCycleNowClientProvider, (byte) 3));
        // a DelegateFactory may only be given its delegate once (setDelegate throws otherwise)
        // From here on, every holder of provideCycleNowApiProvider resolves through this one
        // cached API. That includes the auth provider created earlier. A get() routed through it
        // before this assignment would find no delegate. The constructor never calls get(), so
        // this cannot happen during wiring.
        DelegateFactory.setDelegate(delegate, provider);
        // The token client wraps the plain client together with an inline factory over context and
        // auth. Every API provider built below from provideCycleNowTokenClientProvider and
        // provideCycleNowConverterFactoryProvider sits on this one cached client.
        this.provideCycleNowTokenClientProvider = DoubleCheck.provider(new ReportDetailViewModel_Factory(provideCycleNowClientProvider, new CycleNowWork_Factory(provideApplicationContextProvider, this.provideAuthProvider, (byte) 23), (byte) 3));
        provideCycleNowConverterFactoryProvider = DoubleCheck.provider(CycleNowModule_ProvideCycleNowConverterFactoryFactory$InstanceHolder.INSTANCE);
        // This social API factory is not wrapped, so this class does no caching for it. The pair
        // of token client and converter factory recurs with bytes 3, 4, 6, 7, 8, 10, 11, 12 and
        // 13. Only the providers for bytes 3, 4, 6, 7, 11 and 13 are cached.
        this.provideSocialApiProvider = new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 8);
        this.accountManagementApiProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 3));
        // One cached coroutine scope taken from appModule. Because it is a DoubleCheck, every
        // repository and use case below that takes provideCoroutineScopeProvider shares that same
        // scope object.
        this.provideCoroutineScopeProvider = DoubleCheck.provider(new EmptySponsors_Factory(appModule, (byte) 10));
        this.accountManagementDataStoreProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 7));
        this.provideTrackDatabaseProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 16));
        this.provideTrackDaoProvider = new UiDataStore_Factory(this.provideTrackDatabaseProvider, (byte) 15);
        // Eight providers go in, among them the placeholder API provider and
        // provideTrackDaoProvider. The two assignments just above supply that DAO provider, so it
        // is no longer null when passed here.
        this.userRepositoryProvider = DoubleCheck.provider(new UserRepository_Factory(this.provideCycleNowApiProvider, this.provideSocialApiProvider, this.accountManagementApiProvider, this.accountManagementDataStoreProvider, this.provideAuthProvider, this.provideApplicationContextProvider, this.provideTrackDaoProvider, this.provideCoroutineScopeProvider, (byte) 0));
        // WorkManager comes from the workerModule parameter plus the application context. It is
        // cached, so cycleNowWorkProvider and the navigation feedback factory read one instance.
        this.provideWorkManagerProvider = DoubleCheck.provider(new ReportDetailViewModel_Factory(workerModule, this.provideApplicationContextProvider, (byte) 4));
        // The account work scope is derived from the shared coroutine scope, and both are cached.
        // Many later providers take this scope rather than the raw one.
        this.accountWorkScopeProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideCoroutineScopeProvider, (byte) 2));
        // Left unwrapped, so this class caches nothing for CycleNowWork. The cycleNowWork accessor
        // calls in authCompletionCoordinator() and linkAnonymousAccountUseCase() go through this
        // same factory.
        this.cycleNowWorkProvider = new CycleNowWork_Factory(provideWorkManagerProvider, accountWorkScopeProvider, (byte) 0);
        this.accountCacheDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 19));
        this.userStatusDataStoreProvider = DoubleCheck.provider(new AppDelegateFactory(this.provideApplicationContextProvider, (byte) 1));
        this.provideUserProfileApiProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 13));
        this.persistentConfigPreferencesProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 11));
        // The cached clock from appModule is passed to most time-dependent providers below, for
        // example persistent config, promotions, feature discovery, teams and planning.
        this.provideClockProvider = DoubleCheck.provider(new EmptySponsors_Factory(appModule, (byte) 9));
        // The persistent config repository combines the user profile API, the config preferences
        // and the clock. unifiedConfigManagerProvider, the refresh use case and the account
        // coordinator all reach this one cached repository.
        this.persistentConfigRepositoryProvider = DoubleCheck.provider(new UcAds_Factory(this.provideUserProfileApiProvider, this.persistentConfigPreferencesProvider, this.provideClockProvider, (byte) 1));
        this.offerDataStoreProvider = DoubleCheck.provider(new AppDelegateFactory(this.provideApplicationContextProvider, (byte) 6));
        this.promotionDataStoreProvider = DoubleCheck.provider(new AppDelegateFactory(this.provideApplicationContextProvider, (byte) 7));
        this.plusFeaturesDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 26));
        // An unwrapped factory over the cached config repository. unifiedConfigManager() matches
        // it by building a new UnifiedConfigManager around the same repository on each call.
        this.unifiedConfigManagerProvider = new GPXExporter_Factory(this.persistentConfigRepositoryProvider, (byte) 10);
        // The cached user status repository is shared by the plus repository,
        // revenueCatServiceProvider, the refresh use case, the trial paywall resolver and several
        // paywall view models.
        this.userStatusRepositoryProvider = DoubleCheck.provider(new UcAds_Factory(this.provideUserProfileApiProvider, this.userStatusDataStoreProvider, this.accountWorkScopeProvider, (byte) 4));
        // The plus repository is cached and combines plus features, the unified config manager,
        // user status and the shared scope. It must precede promotionManagerProvider and feature
        // discovery, which both take it.
        this.plusRepositoryProvider = DoubleCheck.provider(new XoiRepository_Factory(this.plusFeaturesDataStoreProvider, this.unifiedConfigManagerProvider, this.userStatusRepositoryProvider, this.provideCoroutineScopeProvider, (byte) 6));
        // The promotion manager takes the plus repository, so it has to follow it in this order.
        // Once built, the billing promotion manager and two view models share the cached promotion
        // manager.
        this.promotionManagerProvider = DoubleCheck.provider(new UcAds_Factory(this.promotionDataStoreProvider, this.plusRepositoryProvider, this.provideClockProvider, (byte) 7));
        this.paywallDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 25));
        this.featureDiscoveryPreferencesProvider = new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 22);
        this.featureDiscoveryDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 21));
        // An unwrapped factory over the same five inputs, in the same order, that
        // featureDiscoveryRepository() passes by hand. The method builds its preferences directly
        // instead of going through featureDiscoveryPreferencesProvider.
        this.featureDiscoveryRepositoryProvider = new TrackUploadEngine_Factory(this.featureDiscoveryPreferencesProvider, this.featureDiscoveryDataStoreProvider, this.provideClockProvider, this.plusRepositoryProvider, this.provideCoroutineScopeProvider, (byte) 3);
        this.uiDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 0));
        // Its three inputs are the paywall data store, an inline UiDataStore_Factory and the
        // unified config manager. afterUnifiedConfigUpdateUseCase() builds an
        // ApplyUnifiedConfigUseCase by hand in the same order, with a new LoginReminderPreferences
        // in the middle slot.
        this.applyUnifiedConfigUseCaseProvider = new GeoJsonRepository_Factory(this.paywallDataStoreProvider, new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 24), this.unifiedConfigManagerProvider, (byte) 1);
        // The coordinator is given an inline MapLayerViewModel_Factory over ten providers that no
        // field keeps, so only the coordinator can reach that factory. All ten, plus
        // provideUserPreferencesProvider, must be assigned above this statement.
        // The database provider is assigned below, so the coordinator reads that field when it is built.
        this.accountWorkCoordinatorProvider = DoubleCheck.provider(new AccountWorkCoordinator_Factory(this.provideAuthProvider, this.accountWorkScopeProvider, this.accountCacheDataStoreProvider, new MapLayerViewModel_Factory(this.userStatusDataStoreProvider, this.persistentConfigRepositoryProvider, this.offerDataStoreProvider, this.promotionManagerProvider, this.paywallDataStoreProvider, this.featureDiscoveryRepositoryProvider, this.featureDiscoveryDataStoreProvider, this.plusFeaturesDataStoreProvider, new GPXExporter_Factory(this.uiDataStoreProvider, (byte) 9), this.provideUserPreferencesProvider), this.applyUnifiedConfigUseCaseProvider, this.provideUserPreferencesProvider, this.cycleNowWorkProvider, this.provideCycleNowApiProvider, this.accountManagementDataStoreProvider, () -> DaggerBikeAppComponent$BikeAppComponentImpl.this.provideAppDatabaseProvider.get(), this.provideTrackDatabaseProvider));
        // The cached user info repository takes CycleNowWork, the API placeholder, auth and user
        // preferences. It is passed on to authCompletionCoordinatorProvider.
        this.userInfoRepositoryProvider = DoubleCheck.provider(new XoiRepository_Factory(this.cycleNowWorkProvider, this.provideCycleNowApiProvider, this.provideAuthProvider, this.provideUserPreferencesProvider, (byte) 4));
        // The refresh use case is cached over eight inputs. Two inline factories over
        // uiDataStoreProvider are reachable only through it.
        this.refreshUserStatusUseCaseProvider = DoubleCheck.provider(new RecordSaver_Factory(this.userStatusRepositoryProvider, this.persistentConfigRepositoryProvider, this.provideUserPreferencesProvider, this.offerDataStoreProvider, new CycleNowWork_Factory(this.uiDataStoreProvider, this.featureDiscoveryDataStoreProvider, (byte) 17), new GPXExporter_Factory(this.uiDataStoreProvider, (byte) 8), this.promotionManagerProvider, this.accountWorkScopeProvider));
        // This second placeholder exists because the database provider below is built from a
        // GeoJsonRepository_Factory that itself takes provideAppDatabaseProvider. The database's
        // construction therefore depends on a provider of itself.
        this.provideAppDatabaseProvider = new DelegateFactory();
        // The DoubleCheck around the real database factory means every DAO provider, and each
        // accessor method that reads a DAO, reaches one AppDatabase object.
        Provider appDatabase = DoubleCheck.provider(new ReportDetailViewModel_Factory(this.provideApplicationContextProvider, new GeoJsonRepository_Factory(this.provideApplicationContextProvider, this.provideAppDatabaseProvider, this.provideCoroutineScopeProvider, (byte) 4), (byte) 5));
        // a DelegateFactory may only be given its delegate once (setDelegate throws otherwise)
        // Every DAO provider below holds this same DelegateFactory object. So they only need to
        // come after it was created, not after this assignment. Once the assignment is done, they
        // all resolve to the one cached AppDatabase.
        DelegateFactory.setDelegate(this.provideAppDatabaseProvider, appDatabase);
        // DAO providers like this one stay unwrapped, so this class caches nothing for DAO
        // lookups. The accessor methods below take DAOs straight from the cached database instead.
        this.provideVehicleDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 18);
        this.routeModifiersDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 27));
        // The vehicle repository combines auth, the user profile API, the vehicle DAO, the route
        // modifiers store and the scope. It is later shared by view models and by
        // factoryProvider23.
        this.vehicleRepositoryProvider = DoubleCheck.provider(new TrackUploadEngine_Factory(this.provideAuthProvider, this.provideUserProfileApiProvider, this.provideVehicleDaoProvider, this.routeModifiersDataStoreProvider, this.provideCoroutineScopeProvider, (byte) 2));
        // Uses SingleCheck like user preferences, over the same shared preferences plus the clock.
        // The same race rule applies: simultaneous first calls may build two instances, and one of
        // them is discarded.
        this.provideLocationPreferencesProvider = SingleCheck.provider(new CycleNowWork_Factory(provideSharedPreferencesProvider, this.provideClockProvider, (byte) 20));
        // revenueCatServiceProvider takes the application, the account work scope and user status.
        // Because it is cached, the subscription manager, the trial resolver, billing promotions,
        // intro and paywall view models all share it.
        this.revenueCatServiceProvider = DoubleCheck.provider(new UcAds_Factory(this.provideApplicationProvider, this.accountWorkScopeProvider, this.userStatusRepositoryProvider, (byte) 10));
        this.ucappSubscriptionManagerProvider = DoubleCheck.provider(new AppDelegateFactory(this.revenueCatServiceProvider, (byte) 17));
        this.provideBadgeDaoProvider = new GPXExporter_Factory(this.provideAppDatabaseProvider, (byte) 28);
        // The badge repository takes the badge DAO, the API placeholder, auth and the scope.
        // Badges, disciplines and two worker factories share this cached instance.
        this.badgeRepositoryProvider = DoubleCheck.provider(new BadgeRepository_Factory(this.provideBadgeDaoProvider, this.provideCycleNowApiProvider, this.provideAuthProvider, this.provideCoroutineScopeProvider));
        this.badgesViewModelProvider = new CycleNowWork_Factory(this.badgeRepositoryProvider, this.provideUserPreferencesProvider, (byte) 29);
        this.provideGamificationApiProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 4));
        // Five game DAO factories over the database placeholder follow. They are only created
        // here, so game and team repositories can receive them.
        this.provideLeaderboardDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 3);
        this.provideChallengeDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 1);
        this.provideCompetitionDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 2);
        this.provideTeamLeaderboardDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 14);
        this.provideTeamChallengeDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 12);
        this.streakPreferencesProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 13));
        // Unwrapped, which matches gameRepository() and teamRepository(). Both build a new
        // DataFetchPreference on each call instead of reading a cached one.
        this.dataFetchPreferenceProvider = new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 20);
        // The team repository factory takes seven inputs in the same order that teamRepository()
        // passes. The second is an inline DAO factory that only this factory holds. It is
        // unwrapped, so this class does not make consumers share a team repository.
        this.teamRepositoryProvider = new TeamRepository_Factory(this.provideAuthProvider, new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 13), this.provideGamificationApiProvider, this.dataFetchPreferenceProvider, this.provideTeamChallengeDaoProvider, this.provideTeamLeaderboardDaoProvider, this.provideClockProvider);
        // Takes thirteen inputs in the order gameRepository() uses, the last three being
        // teamRepositoryProvider, then the clock after it. Each game repository built this way
        // gets its team repository from the unwrapped factory above.
        this.gameRepositoryProvider = new GameRepository_Factory(this.provideGamificationApiProvider, this.provideBadgeDaoProvider, this.provideLeaderboardDaoProvider, this.provideChallengeDaoProvider, this.provideCompetitionDaoProvider, this.provideTrackDaoProvider, this.provideTeamLeaderboardDaoProvider, this.provideTeamChallengeDaoProvider, this.streakPreferencesProvider, this.uiDataStoreProvider, this.dataFetchPreferenceProvider, this.teamRepositoryProvider, this.provideClockProvider);
        // Badge and discipline view model factories both reach the unwrapped game repository
        // factory. The discipline one also takes the cached badge repository.
        this.badgeViewModelProvider = new BadgeViewModel_Factory(this.gameRepositoryProvider, (byte) 0);
        this.disciplineViewModelProvider = new ReportDetailViewModel_Factory(this.gameRepositoryProvider, this.badgeRepositoryProvider, (byte) 6);
        // The message repository is cached over the API placeholder, auth, an inline DAO factory,
        // the scope and the clock. Both message view model factories below share it.
        this.messageRepositoryProvider = DoubleCheck.provider(new PlaceRepository_Factory(this.provideCycleNowApiProvider, this.provideAuthProvider, new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 5), this.provideCoroutineScopeProvider, this.provideClockProvider));
        this.messagesViewModelProvider = new AppDelegateFactory(this.messageRepositoryProvider, (byte) 12);
        this.messageViewModelProvider = new PlanPersonalizer_Factory(this.messageRepositoryProvider, this.cycleNowWorkProvider, (byte) 10);
        // The cached map data API serves geojson, reports, layers, the feed repository and
        // xoiRepositoryProvider.
        this.provideMapDataApiProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 6));
        // The GeoJsonRepository_Factory constructor used here takes three providers, a byte and a
        // boolean. The class is also built elsewhere with three or four arguments and no boolean.
        this.geoJsonRepositoryProvider = DoubleCheck.provider(new GeoJsonRepository_Factory(this.provideMapDataApiProvider, this.provideCoroutineScopeProvider, new GPXExporter_Factory(this.provideAppDatabaseProvider, (byte) 29), (byte) 0, false));
        // The report repository is cached and depends on the geojson repository just above. It is
        // shared by report details, map object details and the navigation feedback worker factory.
        this.reportRepositoryProvider = DoubleCheck.provider(new XoiRepository_Factory(this.provideMapDataApiProvider, this.provideCoroutineScopeProvider, this.provideAuthProvider, this.geoJsonRepositoryProvider, (byte) 3));
        this.ttfPreferencesProvider = new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 28);
        this.reportDetailViewModelProvider = new ReportDetailViewModel_Factory(this.reportRepositoryProvider, this.ttfPreferencesProvider, (byte) 0);
        // Record stats come from the track DAO factory. The cached repository serves heatmaps,
        // ride details, stats, games and similar rides.
        this.recordsStatsRepositoryProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideTrackDaoProvider, (byte) 14));
        this.heatmapViewModelProvider = new PlanPersonalizer_Factory(this.recordsStatsRepositoryProvider, this.plusRepositoryProvider, (byte) 2);
        this.provideTrackApiProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 11));
        // The record repository combines CycleNowWork, the track DAO and the track API. Ride
        // details, share and similar rides all read this cached instance.
        this.recordRepositoryProvider = DoubleCheck.provider(new UcAds_Factory(this.cycleNowWorkProvider, this.provideTrackDaoProvider, this.provideTrackApiProvider, (byte) 6));
        this.trackFunFactPreferencesProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 12));
        this.gPXExporterProvider = new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 0);
        this.rideDatastoreProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 24));
        // The ride services provider is cached over the ride datastore and context. Ride details,
        // route choice, navigation, navigation status and factoryProvider5 all see the same
        // instance.
        this.rideServicesProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.rideDatastoreProvider, this.provideApplicationContextProvider, (byte) 22));
        this.provideSurveyApiProvider = new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 10);
        // These three unwrapped use case factories are reused by the ride details, route choice
        // and map layer view model factories.
        this.getGlobalHeatmapUseCaseProvider = new PlanPersonalizer_Factory(this.uiDataStoreProvider, this.plusRepositoryProvider, (byte) 12);
        this.getPersonalHeatmapUseCaseProvider = new UcAds_Factory(this.recordsStatsRepositoryProvider, this.plusRepositoryProvider, this.uiDataStoreProvider, (byte) 16);
        this.getAirPollutionHourUseCaseProvider = new PlanPersonalizer_Factory(this.uiDataStoreProvider, this.unifiedConfigManagerProvider, (byte) 11);
        // The ride details view model factory takes eleven providers, ending with the application
        // provider.
        this.rideDetailsDataViewModelProvider = new RideDetailsDataViewModel_Factory(this.recordRepositoryProvider, this.recordsStatsRepositoryProvider, this.trackFunFactPreferencesProvider, this.uiDataStoreProvider, this.gPXExporterProvider, this.rideServicesProvider, this.provideSurveyApiProvider, this.getGlobalHeatmapUseCaseProvider, this.getPersonalHeatmapUseCaseProvider, this.getAirPollutionHourUseCaseProvider, this.provideApplicationProvider);
        // The routing provider is cached from the module's InstanceHolder singleton. The planner
        // API, app intro session and GPX download all read it.
        this.provideBralafenRoutingProvider = DoubleCheck.provider(RoutingModule_ProvideBralafenRoutingFactory$InstanceHolder.INSTANCE);
        this.plannerAPIProvider = new XoiRepository_Factory(this.provideAuthProvider, this.provideBralafenRoutingProvider, this.unifiedConfigManagerProvider, this.provideClockProvider, (byte) 8);
        this.provideSavedPlanDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 11);
        this.providePlanDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 8);
        // The geocoder is cached over its own cached inline factory built from the OkHttp client.
        // That inner provider is reachable only through the geocoder.
        this.umoGeocoderProvider = DoubleCheck.provider(new UmoGeocoder_Factory(DoubleCheck.provider(new GPXExporter_Factory(this.provideOkHttpClientProvider, (byte) 16)), this.apiLocaleProvider));
        this.providePlaceDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 7);
        // The place repository is cached and takes the geocoder, the place DAO, an inline factory
        // over context, the context itself and the scope.
        this.placeRepositoryProvider = DoubleCheck.provider(new PlaceRepository_Factory(this.umoGeocoderProvider, this.providePlaceDaoProvider, new AppDelegateFactory(this.provideApplicationContextProvider, (byte) 15), this.provideApplicationContextProvider, this.provideCoroutineScopeProvider));
        // The plan repository is cached over seven inputs. The performance logger is an inline
        // SingleCheck over the module's InstanceHolder, and only this repository holds it.
        this.planRepositoryProvider = DoubleCheck.provider(new PlanRepository_Factory(this.provideApplicationContextProvider, this.plannerAPIProvider, this.provideSavedPlanDaoProvider, this.providePlanDaoProvider, this.placeRepositoryProvider, SingleCheck.provider(PlanPerformanceLogger_Factory$InstanceHolder.INSTANCE), this.provideCoroutineScopeProvider, (byte) 0));
        this.providePlannedRideDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 9);
        this.getCurrentUserUseCaseProvider = new UcAds_Factory(this.provideAuthProvider, this.provideUserPreferencesProvider, this.plusRepositoryProvider, (byte) 5);
        // The cached planned ride repository holds its own inline cached API provider, built from
        // the token client and converter with byte 7. No field shares that API object.
        this.plannedRideRepositoryProvider = DoubleCheck.provider(new AccountWorkCoordinator_Factory(this.providePlannedRideDaoProvider, DoubleCheck.provider(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 7)), this.dataFetchPreferenceProvider, this.provideAuthProvider, this.getCurrentUserUseCaseProvider, this.provideClockProvider, (byte) 1));
        this.savedPlanViewModelProvider = new PlanPersonalizer_Factory(this.planRepositoryProvider, this.plannedRideRepositoryProvider, (byte) 17);
        this.plannedRideViewModelProvider = new UcAds_Factory(this.provideApplicationProvider, this.plannedRideRepositoryProvider, this.planRepositoryProvider, (byte) 18);
        this.provideStringProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideApplicationContextProvider, (byte) 18));
        this.shareRoutePlanUseCaseProvider = new PlanPersonalizer_Factory(this.planRepositoryProvider, this.provideStringProvider, (byte) 16);
        this.paywallRepositoryProvider = new XoiRepository_Factory(this.paywallDataStoreProvider, this.provideClockProvider, this.unifiedConfigManagerProvider, this.accountWorkScopeProvider, (byte) 5);
        this.provideRoutePlanTextDetailsDaoProvider = new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 10);
        // The text details loader wraps a cached provider over a nested pair of
        // BadgeViewModel_Factory objects built from the route plan text details DAO. The loader
        // itself is unwrapped.
        this.routePlanTextDetailsLoaderProvider = new CycleNowWork_Factory(DoubleCheck.provider(new BadgeViewModel_Factory(new BadgeViewModel_Factory(this.provideRoutePlanTextDetailsDaoProvider, (byte) 2), (byte) 1)), this.apiLocaleProvider, (byte) 26);
        this.provideKmpCycleNowClientProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideAuthProvider, this.apiLocaleProvider, (byte) 5));
        // Takes accountWorkCoordinatorProvider, so it must come after that coordinator's
        // assignment in the constructor. The KMP client it uses is assigned just above.
        this.provideFirstRidePromptRepositoryProvider = DoubleCheck.provider(new XoiRepository_Factory(this.provideKmpCycleNowClientProvider, this.provideClockProvider, this.accountWorkScopeProvider, this.accountWorkCoordinatorProvider, (byte) 2));
        this.remoteRouteChoicePopupConfigProvider = new AppDelegateFactory(this.unifiedConfigManagerProvider, (byte) 19);
        // The route choice modal signals are cached and read only by the route choice view model
        // factory. Every route choice view model therefore receives the same signals object.
        this.routeChoiceModalDisplaySignalsProvider = DoubleCheck.provider(new RouteChoiceModalDisplaySignals_Factory());
        // Takes twenty providers. Ahead of the application provider come the three heatmap and
        // pollution use case factories and rideServicesProvider.
        this.routeChoiceViewModelProvider = new RouteChoiceViewModel_Factory(this.planRepositoryProvider, this.plusRepositoryProvider, this.plannedRideRepositoryProvider, this.shareRoutePlanUseCaseProvider, this.provideSurveyApiProvider, this.paywallRepositoryProvider, this.featureDiscoveryRepositoryProvider, this.routePlanTextDetailsLoaderProvider, this.provideFirstRidePromptRepositoryProvider, this.remoteRouteChoicePopupConfigProvider, this.cycleNowWorkProvider, this.accountWorkScopeProvider, this.provideAuthProvider, this.provideClockProvider, this.routeChoiceModalDisplaySignalsProvider, this.getGlobalHeatmapUseCaseProvider, this.getPersonalHeatmapUseCaseProvider, this.getAirPollutionHourUseCaseProvider, this.rideServicesProvider, this.provideApplicationProvider);
        this.allPlacesViewModelProvider = new AppDelegateFactory(this.providePlaceDaoProvider, (byte) 14);
        this.remoteNaturalLanguageRoutingConfigProvider = new AppDelegateFactory(this.unifiedConfigManagerProvider, (byte) 5);
        this.planPersonalizerProvider = new PlanPersonalizer_Factory(this.plusRepositoryProvider, this.routeModifiersDataStoreProvider, (byte) 0);
        this.userStatsDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 29));
        this.getCurrentLocationFlowUseCaseProvider = new AppDelegateFactory(this.provideApplicationContextProvider, (byte) 21);
        // The unwrapped ucAds factory is passed to the planner view model factory and is also
        // wrapped in DoubleCheck for provideAdsProvider further down.
        this.ucAdsProvider = new UcAds_Factory(this.plusRepositoryProvider, this.userStatsDataStoreProvider, this.unifiedConfigManagerProvider, (byte) 0);
        // Takes seventeen providers in constructor order, from the place repository through to
        // ucAds and the application provider.
        this.plannerViewModelProvider = new PlannerViewModel_Factory(this.placeRepositoryProvider, this.routeModifiersDataStoreProvider, this.vehicleRepositoryProvider, this.unifiedConfigManagerProvider, this.remoteNaturalLanguageRoutingConfigProvider, this.provideClockProvider, this.planPersonalizerProvider, this.userStatsDataStoreProvider, this.planRepositoryProvider, this.provideUserPreferencesProvider, this.paywallRepositoryProvider, this.plusRepositoryProvider, this.featureDiscoveryRepositoryProvider, this.uiDataStoreProvider, this.getCurrentLocationFlowUseCaseProvider, this.ucAdsProvider, this.provideApplicationProvider);
        // The chat gateway is cached around another cached inline provider over the locale. The
        // inner provider is reachable only through the gateway.
        this.provideBaikerChatGatewayProvider = DoubleCheck.provider(new AppDelegateFactory(DoubleCheck.provider(new AppDelegateFactory(this.apiLocaleProvider, (byte) 3)), (byte) 2));
        // The caching use case factory combines context, the plan repository and an inline
        // UcAds_Factory over the text details DAO, locale and clock.
        this.cacheBaikerRouteResponsesUseCaseProvider = new GeoJsonRepository_Factory(this.provideApplicationContextProvider, this.planRepositoryProvider, new UcAds_Factory(this.provideRoutePlanTextDetailsDaoProvider, this.apiLocaleProvider, this.provideClockProvider, (byte) 11), (byte) 5, false);
        this.plannerChatPlaceSuggestionFormatterProvider = new CycleNowWork_Factory(this.placeRepositoryProvider, this.provideStringProvider, (byte) 28);
        // The planner chat factory takes seven providers. One of them is an inline cached provider
        // over context and clock that nothing else holds.
        this.plannerChatViewModelProvider = new PlanRepository_Factory(this.provideBaikerChatGatewayProvider, this.provideAuthProvider, this.cacheBaikerRouteResponsesUseCaseProvider, this.provideSurveyApiProvider, this.plannerChatPlaceSuggestionFormatterProvider, DoubleCheck.provider(new CycleNowWork_Factory(this.provideApplicationContextProvider, this.provideClockProvider, (byte) 25)), this.remoteNaturalLanguageRoutingConfigProvider, (byte) 1);
        this.selectedPlaceViewModelProvider = new AppDelegateFactory(this.placeRepositoryProvider, (byte) 16);
        // The games view model factories below share the unwrapped game and team repository
        // factories, along with user preferences and the plus repository.
        this.challengesViewModelProvider = new XoiRepository_Factory(this.provideApplicationProvider, this.gameRepositoryProvider, this.teamRepositoryProvider, this.apiLocaleProvider, (byte) 10);
        this.competitionsViewModelProvider = new UcAds_Factory(this.provideApplicationProvider, this.gameRepositoryProvider, this.provideUserPreferencesProvider, (byte) 12);
        this.leaderboardsViewModelProvider = new XoiRepository_Factory(this.gameRepositoryProvider, this.teamRepositoryProvider, this.provideUserPreferencesProvider, this.plusRepositoryProvider, (byte) 11);
        this.leaderboardViewModelProvider = new UcAds_Factory(this.gameRepositoryProvider, this.teamRepositoryProvider, this.provideUserPreferencesProvider, (byte) 13);
        this.gamesViewModelProvider = new UserRepository_Factory(this.gameRepositoryProvider, this.teamRepositoryProvider, this.provideTrackDaoProvider, this.recordsStatsRepositoryProvider, this.provideUserPreferencesProvider, this.plusRepositoryProvider, (byte) 2);
        this.feedbackViewModelProvider = new PlanPersonalizer_Factory(this.provideApplicationProvider, this.cycleNowWorkProvider, (byte) 6);
        // The layers repository factory is unwrapped and takes the map data API, an inline DAO
        // factory, geojson and the clock. It is shared by the map layer and layer switch view
        // model factories.
        this.layersRepositoryProvider = new BadgeRepository_Factory(this.provideMapDataApiProvider, new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 4), this.geoJsonRepositoryProvider, this.provideClockProvider, (byte) 2);
        // The routing API is cached over the shared OkHttp client. The map layer view model and
        // factoryProvider25 use it.
        this.provideRoutingApiProvider = DoubleCheck.provider(new AppDelegateFactory(this.provideOkHttpClientProvider, (byte) 4));
        // Version preferences use SingleCheck over shared preferences. They are read by the icon
        // repository and by the StartupSyncWorker_Factory in initialize12.
        this.provideVersionPreferencesProvider = SingleCheck.provider(new GPXExporter_Factory(provideSharedPreferencesProvider, (byte) 23));
        this.iconRepositoryProvider = new UcAds_Factory(this.provideApplicationContextProvider, this.provideOkHttpClientProvider, this.provideVersionPreferencesProvider, (byte) 17);
        this.getMapStyleUseCaseProvider = new UcAds_Factory(this.uiDataStoreProvider, this.plusRepositoryProvider, this.provideApplicationContextProvider, (byte) 15);
        // The offline map repository is cached over six inputs and shared by map layers, the
        // offline map view models and the startup worker.
        this.offlineMapRepositoryProvider = DoubleCheck.provider(new UserRepository_Factory(this.unifiedConfigManagerProvider, this.provideClockProvider, this.plusRepositoryProvider, this.provideStringProvider, this.provideCoroutineScopeProvider, this.provideApplicationContextProvider, (byte) 1));
        // MapLayerViewModel_Factory also takes ten providers inside the account coordinator, but
        // different ones. The class name does not identify the product. The last argument here is
        // an inline factory over four providers.
        this.mapLayerViewModelProvider = new MapLayerViewModel_Factory(this.layersRepositoryProvider, this.provideRoutingApiProvider, this.uiDataStoreProvider, this.iconRepositoryProvider, this.provideSurveyApiProvider, this.getGlobalHeatmapUseCaseProvider, this.getPersonalHeatmapUseCaseProvider, this.getAirPollutionHourUseCaseProvider, this.getMapStyleUseCaseProvider, new XoiRepository_Factory(this.uiDataStoreProvider, this.plusRepositoryProvider, this.offlineMapRepositoryProvider, this.unifiedConfigManagerProvider, (byte) 13));
        this.provideHintPreferencesProvider = SingleCheck.provider(new GPXExporter_Factory(provideSharedPreferencesProvider, (byte) 21));
        // The intro session is cached. It holds its own cached app intro config provider, taken
        // from an InstanceHolder singleton.
        this.provideAppIntroSessionProvider = DoubleCheck.provider(new TrackUploadEngine_Factory(this.provideApplicationProvider, this.provideHintPreferencesProvider, DoubleCheck.provider(AppIntroAndroidModule_ProvideAppIntroConfigFactory$InstanceHolder.INSTANCE), this.provideKmpCycleNowClientProvider, this.provideBralafenRoutingProvider, (byte) 1));
        // Built from appModule and left unwrapped. It is shared by the auth completion coordinator
        // and intro view model factories.
        this.analyticsUserIdentityProvider = new EmptySponsors_Factory(appModule, (byte) 7);
        this.afterUnifiedConfigUpdateUseCaseProvider = new CycleNowWork_Factory(this.applyUnifiedConfigUseCaseProvider, this.accountWorkScopeProvider, (byte) 2);
        // Receives nine providers in the same order as authCompletionCoordinator(). In the second
        // slot, however, the method passes AnswersUtils.INSTANCE where this factory gets
        // analyticsUserIdentityProvider.
        this.authCompletionCoordinatorProvider = new RoutePlanDetailViewModel_Factory(this.provideApplicationContextProvider, this.analyticsUserIdentityProvider, this.provideAuthProvider, this.accountWorkCoordinatorProvider, this.provideUserPreferencesProvider, this.cycleNowWorkProvider, this.userInfoRepositoryProvider, this.refreshUserStatusUseCaseProvider, this.afterUnifiedConfigUpdateUseCaseProvider);
        // The only EmptySponsors_Factory among the intro inputs built without appModule. It is
        // passed to the intro view model factory alone.
        this.resolveIntroRemoteConfigUseCaseProvider = new EmptySponsors_Factory((byte) 17);
        this.remoteIntroConfigProvider = new AppDelegateFactory(this.unifiedConfigManagerProvider, (byte) 10);
        this.analyticsLoggerProvider = new EmptySponsors_Factory(appModule, (byte) 6);
        this.introLoginAnalyticsStoreProvider = DoubleCheck.provider(new AppDelegateFactory(this.provideApplicationContextProvider, (byte) 11));
        // The intro view model factory takes eighteen providers. The last is an inline
        // GeoJsonRepository_Factory built over the intro login analytics store, a nested factory
        // from appModule, and the clock.
        this.introViewModelProvider = new IntroViewModel_Factory(this.provideAppIntroSessionProvider, this.planRepositoryProvider, this.getCurrentLocationFlowUseCaseProvider, this.provideAuthProvider, this.authCompletionCoordinatorProvider, this.provideHintPreferencesProvider, this.uiDataStoreProvider, this.getMapStyleUseCaseProvider, this.provideLocationPreferencesProvider, this.routeModifiersDataStoreProvider, this.placeRepositoryProvider, this.resolveIntroRemoteConfigUseCaseProvider, this.remoteIntroConfigProvider, this.analyticsLoggerProvider, this.analyticsUserIdentityProvider, this.revenueCatServiceProvider, this.routePlanTextDetailsLoaderProvider, new GeoJsonRepository_Factory(this.introLoginAnalyticsStoreProvider, new BadgeViewModel_Factory(new EmptySponsors_Factory(appModule, (byte) 8), (byte) 3), this.provideClockProvider, (byte) 6));
        // The three formatters are cached over the string provider. Distance and energy also read
        // uiDataStoreProvider.
        this.provideDistanceFormatterProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideStringProvider, this.uiDataStoreProvider, (byte) 18));
        this.provideDurationFormatterProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideStringProvider, (byte) 17));
        this.provideEnergyFormatterProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideStringProvider, this.uiDataStoreProvider, (byte) 19));
        this.uploadImageUseCaseProvider = new UcAds_Factory(this.provideApplicationContextProvider, this.provideAuthProvider, this.provideCycleNowApiProvider, (byte) 2);
        // The share view model factory takes the three formatters, the record repository and an
        // upload image factory that is also used for user images and detours.
        this.shareViewModelProvider = new AccountWorkCoordinator_Factory(this.provideApplicationProvider, this.provideDistanceFormatterProvider, this.provideDurationFormatterProvider, this.provideEnergyFormatterProvider, this.recordRepositoryProvider, this.uploadImageUseCaseProvider, (byte) 2);
        this.layerSwitchViewModelProvider = new RecordSaver_Factory(this.provideUserPreferencesProvider, this.uiDataStoreProvider, this.featureDiscoveryRepositoryProvider, this.layersRepositoryProvider, this.unifiedConfigManagerProvider, this.analyticsLoggerProvider, this.plusRepositoryProvider, this.provideApplicationProvider, (byte) 1);
        this.gpxDownloadViewModelProvider = new TrackUploadEngine_Factory(this.provideBralafenRoutingProvider, this.provideDistanceFormatterProvider, this.planRepositoryProvider, this.routePlanTextDetailsLoaderProvider, this.provideApplicationProvider, (byte) 6);
        // The trips factory nests two inline DAO factories and the API placeholder in a
        // GeoJsonRepository_Factory built without a byte. Only this view model factory holds them.
        this.tripsViewModelProvider = new ReportDetailViewModel_Factory(new GeoJsonRepository_Factory(new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 17), new UiDataStore_Factory(this.provideAppDatabaseProvider, (byte) 6), this.provideCycleNowApiProvider), this.provideLocationPreferencesProvider, (byte) 7);
        this.statsViewModelProvider = new AppDelegateFactory(this.recordsStatsRepositoryProvider, (byte) 8);
        this.rideHeadersViewModelProvider = new AppDelegateFactory(this.provideTrackDaoProvider, (byte) 9);
        this.trackEditViewModelProvider = new TrackUploadEngine_Factory(this.provideApplicationProvider, this.provideTrackDaoProvider, this.cycleNowWorkProvider, this.userStatsDataStoreProvider, this.provideCoroutineScopeProvider, (byte) 5);
        this.similarRidesViewModelProvider = new PlanPersonalizer_Factory(this.recordsStatsRepositoryProvider, this.recordRepositoryProvider, (byte) 1);
        this.vehicleEditViewModelProvider = new UcAds_Factory(this.vehicleRepositoryProvider, this.provideClockProvider, this.provideApplicationProvider, (byte) 20);
        // The feed repository is cached over the social and map data APIs. The social API stays
        // unwrapped, so the feed repository holds whatever that factory gives on its single first
        // call.
        this.feedRepositoryProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideSocialApiProvider, this.provideMapDataApiProvider, (byte) 15));
        this.feedViewModelProvider = new XoiRepository_Factory(this.provideAuthProvider, this.feedRepositoryProvider, this.provideLocationPreferencesProvider, this.userRepositoryProvider, (byte) 12);
        this.feedPostViewModelProvider = new PlanPersonalizer_Factory(this.feedRepositoryProvider, this.provideSocialApiProvider, (byte) 8);
        this.feedMapObjectViewModelProvider = new PlanPersonalizer_Factory(this.feedRepositoryProvider, this.provideSocialApiProvider, (byte) 7);
        this.feedTrackViewModelProvider = new PlanPersonalizer_Factory(this.feedRepositoryProvider, this.provideSocialApiProvider, (byte) 9);
        this.rideSocialViewModelProvider = new PlanPersonalizer_Factory(this.provideTrackApiProvider, this.provideSocialApiProvider, (byte) 3);
        // This local factory takes the same five inputs, in the same order, as
        // locationSharingManager(). The navigation and group ride view model factories both hold
        // this one object, and no field keeps it.
        TrackUploadEngine_Factory locationSharingManagerFactory = new TrackUploadEngine_Factory(this.rideDatastoreProvider, this.provideClockProvider, this.provideUserPreferencesProvider, this.provideAuthProvider, this.provideCoroutineScopeProvider, (byte) 4);
        // The navigation view model factory takes fourteen providers, two of them inline factories
        // over user stats and plus features.
        this.navigationViewModelProvider = new NavigationViewModel_Factory(this.provideApplicationProvider, this.rideServicesProvider, this.uiDataStoreProvider, this.provideSurveyApiProvider, this.featureDiscoveryRepositoryProvider, this.provideClockProvider, locationSharingManagerFactory, this.provideDistanceFormatterProvider, this.provideDurationFormatterProvider, this.getMapStyleUseCaseProvider, this.userStatsDataStoreProvider, new XoiRepository_Factory(this.userStatsDataStoreProvider, this.unifiedConfigManagerProvider, this.plusFeaturesDataStoreProvider, this.plusRepositoryProvider, (byte) 1), new CycleNowWork_Factory(this.userStatsDataStoreProvider, this.plusFeaturesDataStoreProvider, (byte) 1), this.plusRepositoryProvider);
        this.batterySaverViewModelProvider = new XoiRepository_Factory(this.uiDataStoreProvider, this.provideClockProvider, this.rideDatastoreProvider, this.plusRepositoryProvider, (byte) 16);
        this.vehicleTypeSelectorViewModelProvider = new PlanPersonalizer_Factory(this.vehicleRepositoryProvider, this.routeModifiersDataStoreProvider, (byte) 21);
        this.navigationStatusViewModelProvider = new AppDelegateFactory(this.rideServicesProvider, (byte) 13);
        this.teamViewModelProvider = new PlanPersonalizer_Factory(this.teamRepositoryProvider, this.provideUserPreferencesProvider, (byte) 20);
        // The navigation feedback factory wraps an inline factory over WorkManager and auth.
        this.navigationFeedbackViewModelProvider = new BadgeViewModel_Factory(new CycleNowWork_Factory(this.provideWorkManagerProvider, this.provideAuthProvider, (byte) 14), (byte) 4);
        this.blockUserViewModelProvider = new PlanPersonalizer_Factory(this.provideAuthProvider, this.userRepositoryProvider, (byte) 18);
        this.plannedRideEditViewModelProvider = new UserRepository_Factory(this.provideApplicationProvider, this.plannedRideRepositoryProvider, this.planRepositoryProvider, this.getCurrentUserUseCaseProvider, this.placeRepositoryProvider, this.routePlanTextDetailsLoaderProvider, (byte) 3);
        this.userSearchViewModelProvider = new UcAds_Factory(this.provideApplicationProvider, this.provideCycleNowApiProvider, this.provideAuthProvider, (byte) 19);
        // The GPX import factory combines map style, the track API and two inline
        // PlanPersonalizer_Factory objects over plan/personalizer and track API/DAO.
        this.gpxImportViewModelProvider = new PlaceRepository_Factory(this.getMapStyleUseCaseProvider, this.provideTrackApiProvider, new PlanPersonalizer_Factory(this.planRepositoryProvider, this.planPersonalizerProvider, (byte) 4), new PlanPersonalizer_Factory(this.provideTrackApiProvider, this.provideTrackDaoProvider, (byte) 5), this.provideApplicationProvider);
        // The route plan detail factory takes nine providers, the second an inline factory over
        // the gamification API.
        this.routePlanDetailViewModelProvider = new RoutePlanDetailViewModel_Factory(this.planRepositoryProvider, new AppDelegateFactory(this.provideGamificationApiProvider, (byte) 20), this.provideDistanceFormatterProvider, this.provideDurationFormatterProvider, this.routePlanTextDetailsLoaderProvider, this.plannedRideRepositoryProvider, this.cycleNowWorkProvider, this.featureDiscoveryRepositoryProvider, this.provideApplicationProvider);
        this.plannerEvaluateViewModelProvider = new UcAds_Factory(this.plannerAPIProvider, this.planPersonalizerProvider, this.featureDiscoveryRepositoryProvider, (byte) 14);
        this.surveyViewModelProvider = new PlanPersonalizer_Factory(this.provideSurveyApiProvider, this.provideCoroutineScopeProvider, (byte) 19);
        this.groupRideViewModelProvider = new BadgeRepository_Factory(this.getMapStyleUseCaseProvider, locationSharingManagerFactory, this.rideDatastoreProvider, this.provideApplicationProvider, (byte) 3);
        this.xoiRepositoryProvider = new XoiRepository_Factory(this.provideMapDataApiProvider, this.uiDataStoreProvider, this.unifiedConfigManagerProvider, this.provideApplicationContextProvider, (byte) 0);
        this.categoryViewModelProvider = new BadgeRepository_Factory(this.getMapStyleUseCaseProvider, this.xoiRepositoryProvider, this.getCurrentLocationFlowUseCaseProvider, this.provideLocationPreferencesProvider, (byte) 4);
        this.offlineMapSelectorViewModelProvider = new XoiRepository_Factory(this.offlineMapRepositoryProvider, this.umoGeocoderProvider, this.getCurrentLocationFlowUseCaseProvider, this.provideApplicationProvider, (byte) 14);
        this.offlineMapManagerViewModelProvider = new PlanPersonalizer_Factory(this.offlineMapRepositoryProvider, this.provideApplicationProvider, (byte) 13);
        // The trial paywall resolver, billing promotions and premium repository are cached in
        // dependency order. Billing takes the resolver, so the resolver must come first.
        this.pushTrialPaywallResolverProvider = DoubleCheck.provider(new UcAds_Factory(this.userStatusRepositoryProvider, this.revenueCatServiceProvider, this.accountWorkScopeProvider, (byte) 8));
        this.billingPromotionManagerProvider = DoubleCheck.provider(new XoiRepository_Factory(this.promotionManagerProvider, this.revenueCatServiceProvider, this.accountWorkScopeProvider, this.pushTrialPaywallResolverProvider, (byte) 7));
        this.ucappPremiumRepositoryProvider = DoubleCheck.provider(new XoiRepository_Factory(this.userStatusRepositoryProvider, this.refreshUserStatusUseCaseProvider, this.provideUserPreferencesProvider, this.provideCoroutineScopeProvider, (byte) 15));
        // The RevenueCat paywall view model factory draws on all three cached billing providers
        // above plus the refresh use case and the paywall and feature discovery factories.
        this.revenueCatPaywallViewModelProvider = new RoutePlanDetailViewModel_Factory(this.revenueCatServiceProvider, this.billingPromotionManagerProvider, this.promotionManagerProvider, this.userStatusRepositoryProvider, this.refreshUserStatusUseCaseProvider, this.ucappPremiumRepositoryProvider, this.paywallRepositoryProvider, this.featureDiscoveryRepositoryProvider, this.accountWorkScopeProvider);
        this.automaticPromotionPresentationViewModelProvider = new AppDelegateFactory(this.promotionManagerProvider, (byte) 18);
        this.providePremiumApiProvider = DoubleCheck.provider(new GPXExporter_Factory(this.provideCycleNowTokenClientProvider, (byte) 15));
        // The redeem code factory wraps an inline factory over the cached premium API and scope,
        // together with the premium repository.
        this.redeemCodeViewModelProvider = new GeoJsonRepository_Factory(new PlanPersonalizer_Factory(this.providePremiumApiProvider, this.provideCoroutineScopeProvider, (byte) 15), this.ucappPremiumRepositoryProvider, this.provideCoroutineScopeProvider);
        // The plus status factory combines the subscription manager, premium repository, an inline
        // factory over context and unified config, auth and user status.
        this.plusStatusViewModelProvider = new PlaceRepository_Factory(this.provideApplicationProvider, this.ucappSubscriptionManagerProvider, this.ucappPremiumRepositoryProvider, new PlanPersonalizer_Factory(this.provideApplicationContextProvider, this.unifiedConfigManagerProvider, (byte) 14), this.provideAuthProvider, this.userStatusRepositoryProvider);
        this.provideExecutorServiceProvider = DoubleCheck.provider(new AppModule_ProvideResourcesFactory(appModule, (byte) 2));
        this.analyticsDatastoreProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideApplicationContextProvider, this.provideClockProvider, (byte) 24));
        this.feedbackDataStoreProvider = DoubleCheck.provider(new UiDataStore_Factory(this.provideApplicationContextProvider, (byte) 23));
        // InstanceFactory.create rejects a null argument. It stores the object, so each get()
        // hands back this same factory object.
        this.factoryProvider = InstanceFactory.create(new MapObjectDetailViewModel_Factory_Impl(new MapObjectDetailViewModel_Factory(this.reportRepositoryProvider, this.feedRepositoryProvider, this.provideSocialApiProvider, this.userRepositoryProvider, this.ttfPreferencesProvider, this.provideUserPreferencesProvider, this.provideAuthProvider, this.provideDistanceFormatterProvider, this.provideApplicationProvider)));
        // factoryProvider2 and factoryProvider3 each wrap a new MapObjectDetailViewModel_Factory
        // with the same nine arguments as factoryProvider. That gives three separate factory
        // objects with identical inputs.
        this.factoryProvider2 = InstanceFactory.create(new PointOfInterestSearchDetailViewModel_Factory_Impl(new MapObjectDetailViewModel_Factory(this.reportRepositoryProvider, this.feedRepositoryProvider, this.provideSocialApiProvider, this.userRepositoryProvider, this.ttfPreferencesProvider, this.provideUserPreferencesProvider, this.provideAuthProvider, this.provideDistanceFormatterProvider, this.provideApplicationProvider)));
        this.factoryProvider3 = InstanceFactory.create(new PointOfInterestSelectDetailViewModel_Factory_Impl(new MapObjectDetailViewModel_Factory(this.reportRepositoryProvider, this.feedRepositoryProvider, this.provideSocialApiProvider, this.userRepositoryProvider, this.ttfPreferencesProvider, this.provideUserPreferencesProvider, this.provideAuthProvider, this.provideDistanceFormatterProvider, this.provideApplicationProvider)));
        this.factoryProvider4 = InstanceFactory.create(new PlaceChooserViewModel_Factory_Impl(new PlaceChooserViewModel_Factory(this.placeRepositoryProvider, this.provideLocationPreferencesProvider, this.xoiRepositoryProvider)));
        // factoryProvider5 reuses PlaceChooserViewModel_Factory over upload image, plan repository
        // and ride services, in a different order than factoryProvider4 uses.
        this.factoryProvider5 = InstanceFactory.create(new DetourViewModel_Factory_Impl(new PlaceChooserViewModel_Factory(this.uploadImageUseCaseProvider, this.planRepositoryProvider, this.rideServicesProvider)));
        this.factoryProvider6 = InstanceFactory.create(new ExploreViewModel_Factory_Impl(new ExploreViewModel_Factory(this.provideAuthProvider)));
        // Caches the same ucAds factory that the planner view model factory holds unwrapped, so
        // this provider yields one shared object on repeated calls.
        this.provideAdsProvider = DoubleCheck.provider(this.ucAdsProvider);
        // Smart feedback dialogs are cached over feedback and stats stores, the clock, unified
        // config and the scope.
        this.smartFeedbackDialogsProvider = DoubleCheck.provider(new TrackUploadEngine_Factory(this.feedbackDataStoreProvider, this.userStatsDataStoreProvider, this.provideClockProvider, this.unifiedConfigManagerProvider, this.provideCoroutineScopeProvider, (byte) 7));
        this.provideResourcesProvider = DoubleCheck.provider(new AppModule_ProvideResourcesFactory(appModule, (byte) 0));
        this.provideSponsorsProvider = DoubleCheck.provider(EmptySponsors_Factory.InstanceHolder.INSTANCE);
        // The track upload engine is cached. The record saver and factoryProvider17 both use it,
        // so it must be assigned before them.
        this.trackUploadEngineProvider = DoubleCheck.provider(new TrackUploadEngine_Factory(this.provideTrackApiProvider, this.provideAuthProvider, this.provideUserPreferencesProvider, this.vehicleRepositoryProvider, this.provideTrackDaoProvider, (byte) 0));
        // The record saver takes eight inputs, among them the geocoder, track upload engine, place
        // and track DAOs, and unified config.
        this.recordSaverProvider = DoubleCheck.provider(new RecordSaver_Factory(this.provideCoroutineScopeProvider, this.umoGeocoderProvider, this.trackUploadEngineProvider, this.uiDataStoreProvider, this.provideLocationPreferencesProvider, this.providePlaceDaoProvider, this.provideTrackDaoProvider, this.unifiedConfigManagerProvider, (byte) 0));
        this.mapboxRoutePreviewRendererProvider = DoubleCheck.provider(new CycleNowWork_Factory(this.provideApplicationContextProvider, this.getMapStyleUseCaseProvider, (byte) 27));
        // Each MergeUserWorker_Factory_Impl here and in initialize12 gets a different byte. Across
        // these nineteen wrappers the values run from 0 to 18 with no repeats.
        this.factoryProvider7 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new DownloadEmptyPlansWorker_Factory(this.provideFirstRidePromptRepositoryProvider, this.cycleNowWorkProvider), (byte) 11));
        this.factoryProvider8 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new UploadProfileWorker_Factory(this.provideCycleNowApiProvider, this.provideUserPreferencesProvider, this.provideAuthProvider, this.apiLocaleProvider), (byte) 9));
        this.factoryProvider9 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new PlaceChooserViewModel_Factory(this.provideCycleNowApiProvider, this.provideAuthProvider, this.provideUserPreferencesProvider), (byte) 8));
        this.deviceRegistrationEngineProvider = DoubleCheck.provider(new UcAds_Factory(this.provideCycleNowApiProvider, this.provideUserPreferencesProvider, this.provideAuthProvider, (byte) 9));
        this.factoryProvider10 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new ExploreViewModel_Factory(this.deviceRegistrationEngineProvider), (byte) 7));
        // The only worker factory built with no providers at all.
        this.factoryProvider11 = InstanceFactory.create(new PollVoteWorker_Factory_Impl());
        this.factoryProvider12 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new UploadProfileWorker_Factory(this.provideCycleNowApiProvider, this.provideAuthProvider, this.provideLocationPreferencesProvider, this.provideUserPreferencesProvider), (byte) 10));
        this.factoryProvider13 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new PlaceChooserViewModel_Factory(this.provideTrackApiProvider, this.badgeRepositoryProvider, this.provideTrackDaoProvider), (byte) 12));
        this.factoryProvider14 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new DownloadEmptyPlansWorker_Factory(this.provideUserProfileApiProvider, this.provideUserPreferencesProvider), (byte) 1));
        // factoryProvider15's worker holds an inline, unwrapped API factory built from the token
        // client and converter with byte 12.
        this.factoryProvider15 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new MergeUserWorker_Factory(new CycleNowWork_Factory(this.provideCycleNowTokenClientProvider, provideCycleNowConverterFactoryProvider, (byte) 12)), (byte) 13));
        this.trackFeedbackWorkerProvider = new DownloadEmptyPlansWorker_Factory(this.provideTrackApiProvider, this.provideTrackDaoProvider);
        // initialize12 must run first. It reads trackFeedbackWorkerProvider and many fields
        // assigned above. initialize13 then sets the intercom provider before the user status
        // coordinator that depends on it.
        this.initialize12();
        this.initialize13(appModule);
    }

    /**
     * Each call returns a new navigator around the single cached auth provider object.
     */
    public final AccountRequiredNavigator accountRequiredNavigator() {
        return new AccountRequiredNavigator((AuthProvider) this.provideAuthProvider.get());
    }

    /**
     * Builds the whole chain by hand on each call: a new ApplyUnifiedConfigUseCase, new
     * LoginReminderPreferences and a new UnifiedConfigManager. Only the data stores, the config
     * repository and the scope are shared.
     */
    public final AfterUnifiedConfigUpdateUseCase afterUnifiedConfigUpdateUseCase() {
        return new AfterUnifiedConfigUpdateUseCase(new ApplyUnifiedConfigUseCase((PaywallDataStore) this.paywallDataStoreProvider.get(), new LoginReminderPreferences((Context) this.provideApplicationContextProvider.get()), this.unifiedConfigManager()), (AccountWorkScope) this.accountWorkScopeProvider.get());
    }

    /**
     * Combines the six factory objects keyed by ViewModel class with a fresh viewModelFactory()
     * built on each call.
     */
    public final AppSavedStateViewModelFactory appSavedStateViewModelFactory() {
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(6);
        // For an InstanceFactory get() gives the stored object.
        builder.put(MapObjectDetailViewModel.class, this.factoryProvider.get());
        builder.put(PointOfInterestSearchDetailViewModel.class, this.factoryProvider2.get());
        builder.put(PointOfInterestSelectDetailViewModel.class, this.factoryProvider3.get());
        builder.put(PlaceChooserViewModel.class, this.factoryProvider4.get());
        builder.put(DetourViewModel.class, this.factoryProvider5.get());
        builder.put(ExploreViewModel.class, this.factoryProvider6.get());
        // buildOrThrow rejects duplicate keys. Registering the same ViewModel class twice throws
        // IllegalArgumentException instead of keeping one value.
        ImmutableMap map = builder.buildOrThrow();
        // A new ViewModelFactory and a new map of 59 entries are built here on every call, not
        // reused.
        ViewModelFactory factory = this.viewModelFactory();
        return new AppSavedStateViewModelFactory(map, factory);
    }

    /**
     * Goes through the database placeholder, so the delegate must already be set. Preconditions
     * throws NullPointerException if the database returns null for this DAO.
     */
    public final AreaDao_Impl areaDao() {
        AreaDao_Impl areaDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).areaDao();
        Preconditions.checkNotNullFromProvides(areaDao);
        return areaDao;
    }

    /**
     * Each call builds a new downloader with a fresh areaDao() lookup and the cached location
     * preferences, API and scope.
     */
    public final AreaDownloader areaDownloader() {
        return new AreaDownloader((LocationPreferences) this.provideLocationPreferencesProvider.get(), (CycleNowApi) this.provideCycleNowApiProvider.get(), this.areaDao(), (CoroutineScope) this.provideCoroutineScopeProvider.get());
    }

    /**
     * Each call builds a new coordinator. All of its arguments except the use case from
     * afterUnifiedConfigUpdateUseCase() are cached or singletons.
     */
    public final AuthCompletionCoordinator authCompletionCoordinator() {
        return new AuthCompletionCoordinator((Context) this.provideApplicationContextProvider.get(), AnswersUtils.INSTANCE, (AuthProvider) this.provideAuthProvider.get(), (AccountWorkCoordinator) this.accountWorkCoordinatorProvider.get(), (UserPreferences) this.provideUserPreferencesProvider.get(), (CycleNowWork) this.cycleNowWorkProvider.get(), (UserInfoRepository) this.userInfoRepositoryProvider.get(), (RefreshUserStatusUseCase) this.refreshUserStatusUseCaseProvider.get(), this.afterUnifiedConfigUpdateUseCase());
    }

    /**
     * A new LoginFlow wraps a new coordinator on each call, so two flows never share a coordinator
     * object.
     */
    public final com.cyrolix.bikeapp.ui.user.LoginFlow loginFlow() {
        return new com.cyrolix.bikeapp.ui.user.LoginFlow(this.authCompletionCoordinator());
    }

    /**
     * Builds new FeatureDiscoveryPreferences on each call, while the data store, clock, plus
     * repository and scope come from cached providers.
     */
    public final FeatureDiscoveryRepository featureDiscoveryRepository() {
        return new FeatureDiscoveryRepository(new FeatureDiscoveryPreferences((Context) this.provideApplicationContextProvider.get()), (FeatureDiscoveryDataStore) this.featureDiscoveryDataStoreProvider.get(), (Clock) this.provideClockProvider.get(), (PlusRepository) this.plusRepositoryProvider.get(), (CoroutineScope) this.provideCoroutineScopeProvider.get());
    }

    /**
     * Reads six DAOs from the one cached AppDatabase and null-checks each, but takes the track DAO
     * from TrackDatabase through trackDao(). The argument order must match GameRepository's
     * constructor.
     */
    public final GameRepository gameRepository() {
        GamificationApi api = (GamificationApi) this.provideGamificationApiProvider.get();
        BadgeDao_Impl badgeDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).badgeDao();
        Preconditions.checkNotNullFromProvides(badgeDao);
        LeaderboardDao_Impl leaderboardDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).leaderboardDao();
        Preconditions.checkNotNullFromProvides(leaderboardDao);
        ChallengeDao_Impl challengeDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).challengeDao();
        Preconditions.checkNotNullFromProvides(challengeDao);
        CompetitionDao_Impl competitionDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).competitionDao();
        Preconditions.checkNotNullFromProvides(competitionDao);
        TrackDao trackDao = this.trackDao();
        TeamLeaderboardDao_Impl teamLeaderboardDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).teamLeaderboardDao();
        Preconditions.checkNotNullFromProvides(teamLeaderboardDao);
        TeamChallengeDao_Impl teamChallengeDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).teamChallengeDao();
        Preconditions.checkNotNullFromProvides(teamChallengeDao);
        StreakPreferences streakPreferences = (StreakPreferences) this.streakPreferencesProvider.get();
        UiDataStore uiDataStore = (UiDataStore) this.uiDataStoreProvider.get();
        // A new preference object on each call, just as teamRepository() does for its own.
        DataFetchPreference dataFetchPreference = new DataFetchPreference((Context) this.provideApplicationContextProvider.get());
        // Calls teamRepository(), so every game repository built here gets its own new team
        // repository.
        TeamRepository teamRepository = this.teamRepository();
        Clock clock = (Clock) this.provideClockProvider.get();
        return new GameRepository(api, badgeDao, leaderboardDao, challengeDao, competitionDao, trackDao, teamLeaderboardDao, teamChallengeDao, streakPreferences, uiDataStore, dataFetchPreference, teamRepository, clock);
    }

    /**
     * Only the returned use case is new per call. The billing promotion manager, user status
     * repository, plus repository and trial paywall resolver are all cached singletons.
     */
    public final GetDynamicBannerUseCase getDynamicBannerUseCase() {
        return new GetDynamicBannerUseCase((BillingPromotionManager) this.billingPromotionManagerProvider.get(), (UserStatusRepository) this.userStatusRepositoryProvider.get(), (PlusRepository) this.plusRepositoryProvider.get(), (PushTrialPaywallResolver) this.pushTrialPaywallResolverProvider.get());
    }

    /**
     * Each call builds a new use case over the cached UI store, plus repository and context.
     */
    public final GetMapStyleUseCase getMapStyleUseCase() {
        return new GetMapStyleUseCase((UiDataStore) this.uiDataStoreProvider.get(), (PlusRepository) this.plusRepositoryProvider.get(), (Context) this.provideApplicationContextProvider.get());
    }

    /**
     * Second half of the wiring, split out of the constructor. It reads fields the constructor
     * assigns, so running it earlier would capture nulls. Running it a second time replaces
     * factoryProvider16 to factoryProvider26 with new objects. Every argument here is a
     * freshly constructed object, so InstanceFactory.create's null check always passes.
     */
    public final void initialize12() {
        // Reuses the field assigned in the constructor instead of building a new factory, so
        // factoryProvider16 and that field share one object.
        this.factoryProvider16 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(this.trackFeedbackWorkerProvider, (byte) 14));
        // Wraps the cached track upload engine with an inline factory over the track API and DAO.
        this.factoryProvider17 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new DownloadEmptyPlansWorker_Factory(this.trackUploadEngineProvider, new CycleNowWork_Factory(this.provideTrackApiProvider, this.provideTrackDaoProvider, (byte) 16)), (byte) 16));
        this.factoryProvider18 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new PlaceChooserViewModel_Factory(this.provideTrackApiProvider, this.provideTrackDaoProvider, this.badgeRepositoryProvider), (byte) 15));
        // The next three worker factories take only one or two providers, the API placeholder,
        // auth or the report repository.
        this.factoryProvider19 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new DownloadEmptyPlansWorker_Factory(this.provideCycleNowApiProvider, this.provideAuthProvider), (byte) 4));
        this.factoryProvider20 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new SubmitNavigationFeedbackWorker_Factory(this.reportRepositoryProvider), (byte) 5));
        this.factoryProvider21 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new MergeUserWorker_Factory(this.provideCycleNowApiProvider), (byte) 6));
        // The user-merge-style worker here wraps the cached user repository, while
        // factoryProvider21 above wraps the API placeholder using the same factory class.
        this.factoryProvider22 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new MergeUserWorker_Factory(this.userRepositoryProvider), (byte) 0));
        this.factoryProvider23 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new VehicleSyncWorker_Factory(this.vehicleRepositoryProvider), (byte) 3));
        // Combines the cached plan repository with the planned ride DAO factory.
        this.factoryProvider24 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new DownloadEmptyPlansWorker_Factory(this.planRepositoryProvider, this.providePlannedRideDaoProvider), (byte) 17));
        this.factoryProvider25 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new SubmitNavigationFeedbackWorker_Factory(this.provideRoutingApiProvider), (byte) 18));
        // The largest worker factory, a StartupSyncWorker_Factory over eleven providers. It includes an inline
        // BadgeRepository_Factory and UcAds_Factory that only this worker holds.
        this.factoryProvider26 = InstanceFactory.create(new MergeUserWorker_Factory_Impl(new StartupSyncWorker_Factory(new BadgeRepository_Factory(this.provideLocationPreferencesProvider, this.provideCycleNowApiProvider, new GPXExporter_Factory(this.provideAppDatabaseProvider, (byte) 27), this.provideCoroutineScopeProvider), this.provideAuthProvider, this.provideUserPreferencesProvider, new UcAds_Factory(this.provideCycleNowApiProvider, this.provideAuthProvider, this.provideVersionPreferencesProvider, (byte) 21), this.deviceRegistrationEngineProvider, this.gameRepositoryProvider, this.afterUnifiedConfigUpdateUseCaseProvider, this.refreshUserStatusUseCaseProvider, this.accountWorkCoordinatorProvider, this.offlineMapRepositoryProvider, this.plannedRideRepositoryProvider), (byte) 2));
    }

    /**
     * Assigns the two remaining non-final fields. The intercom provider must be set first because
     * the user status coordinator takes a provider wrapped around it.
     */
    public final void initialize13(AppModule appModule) {
        DoubleCheck.provider(new EmptySponsors_Factory(appModule, (byte) 11));
        // Three nested DoubleCheck providers start from an inline factory over auth and locale.
        // Each layer caches its own object, and only the intercom service can reach them.
        this.intercomServiceProvider = DoubleCheck.provider(new XoiRepository_Factory(this.provideApplicationProvider, this.provideAuthProvider, DoubleCheck.provider(new GPXExporter_Factory(DoubleCheck.provider(new GPXExporter_Factory(DoubleCheck.provider(new CycleNowWork_Factory(this.provideAuthProvider, this.apiLocaleProvider, (byte) 9)), (byte) 5)), (byte) 4)), this.provideCoroutineScopeProvider, (byte) 9));
        // The user status coordinator is cached and takes user status, an inline cached provider
        // over intercomServiceProvider, and the scope.
        this.userStatusCoordinatorProvider = DoubleCheck.provider(new UcAds_Factory(this.userStatusRepositoryProvider, DoubleCheck.provider(new GPXExporter_Factory(this.intercomServiceProvider, (byte) 6)), this.provideCoroutineScopeProvider, (byte) 3));
    }

    /**
     * Each call builds a new gateway and a new use case over the cached user repository and
     * CycleNowWork.
     */
    public final LinkAnonymousAccountUseCase linkAnonymousAccountUseCase() {
        return new LinkAnonymousAccountUseCase(new FirebaseAccountLinkingAuthGateway(), (UserRepository) this.userRepositoryProvider.get(), (CycleNowWork) this.cycleNowWorkProvider.get());
    }

    /**
     * Builds a new manager per call from the same five cached inputs the local factory in the
     * constructor uses.
     */
    public final LocationSharingManager locationSharingManager() {
        return new LocationSharingManager((RideDatastore) this.rideDatastoreProvider.get(), (Clock) this.provideClockProvider.get(), (UserPreferences) this.provideUserPreferencesProvider.get(), (AuthProvider) this.provideAuthProvider.get(), (CoroutineScope) this.provideCoroutineScopeProvider.get());
    }

    /**
     * Matches paywallRepositoryProvider's input order, but builds a new UnifiedConfigManager
     * through unifiedConfigManager() on each call.
     */
    public final PaywallRepository paywallRepository() {
        return new PaywallRepository((PaywallDataStore) this.paywallDataStoreProvider.get(), (Clock) this.provideClockProvider.get(), this.unifiedConfigManager(), (AccountWorkScope) this.accountWorkScopeProvider.get());
    }

    /**
     * Reads the team, team challenge and team leaderboard DAOs from the single cached AppDatabase
     * and null-checks each. It creates a new DataFetchPreference on every call.
     */
    public final TeamRepository teamRepository() {
        AuthProvider authProvider = (AuthProvider) this.provideAuthProvider.get();
        TeamDao_Impl teamDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).teamDao();
        Preconditions.checkNotNullFromProvides(teamDao);
        GamificationApi api = (GamificationApi) this.provideGamificationApiProvider.get();
        DataFetchPreference dataFetchPreference = new DataFetchPreference((Context) this.provideApplicationContextProvider.get());
        TeamChallengeDao_Impl teamChallengeDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).teamChallengeDao();
        Preconditions.checkNotNullFromProvides(teamChallengeDao);
        TeamLeaderboardDao_Impl teamLeaderboardDao = ((AppDatabase) this.provideAppDatabaseProvider.get()).teamLeaderboardDao();
        Preconditions.checkNotNullFromProvides(teamLeaderboardDao);
        Clock clock = (Clock) this.provideClockProvider.get();
        return new TeamRepository(authProvider, teamDao, api, dataFetchPreference, teamChallengeDao, teamLeaderboardDao, clock);
    }

    /**
     * Reads from the cached TrackDatabase, not the AppDatabase, and throws NullPointerException if
     * the DAO comes back null.
     */
    public final TrackDao trackDao() {
        TrackDao trackDao = ((TrackDatabase) this.provideTrackDatabaseProvider.get()).trackDao();
        Preconditions.checkNotNullFromProvides(trackDao);
        return trackDao;
    }

    /**
     * A new manager per call, always around the single cached persistent config repository.
     */
    public final UnifiedConfigManager unifiedConfigManager() {
        return new UnifiedConfigManager((PersistentConfigRepository) this.persistentConfigRepositoryProvider.get());
    }

    /**
     * Both context arguments come from the same cached provider, so the preferences and the
     * repository receive the same context object.
     */
    public final UxRepository uxRepository() {
        return new UxRepository(new UxPreferences((Context) this.provideApplicationContextProvider.get()), (Context) this.provideApplicationContextProvider.get());
    }

    /**
     * Map values are the provider fields themselves, not ViewModel instances, so nothing here is
     * built until a caller invokes get() on an entry.
     */
    public final ViewModelFactory viewModelFactory() {
        // The expected size only presizes the builder. The 59 entries below match it, and a
        // different count would still build.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(59);
        builder.put(BadgesViewModel.class, this.badgesViewModelProvider);
        builder.put(BadgeViewModel.class, this.badgeViewModelProvider);
        builder.put(DisciplineViewModel.class, this.disciplineViewModelProvider);
        builder.put(MessagesViewModel.class, this.messagesViewModelProvider);
        builder.put(MessageViewModel.class, this.messageViewModelProvider);
        builder.put(ReportDetailViewModel.class, this.reportDetailViewModelProvider);
        builder.put(HeatmapViewModel.class, this.heatmapViewModelProvider);
        builder.put(RideDetailsDataViewModel.class, this.rideDetailsDataViewModelProvider);
        builder.put(SavedPlanViewModel.class, this.savedPlanViewModelProvider);
        builder.put(PlannedRideViewModel.class, this.plannedRideViewModelProvider);
        builder.put(RouteChoiceViewModel.class, this.routeChoiceViewModelProvider);
        builder.put(AllPlacesViewModel.class, this.allPlacesViewModelProvider);
        builder.put(PlannerViewModel.class, this.plannerViewModelProvider);
        builder.put(PlannerChatViewModel.class, this.plannerChatViewModelProvider);
        builder.put(SelectedPlaceViewModel.class, this.selectedPlaceViewModelProvider);
        builder.put(ChallengesViewModel.class, this.challengesViewModelProvider);
        builder.put(CompetitionsViewModel.class, this.competitionsViewModelProvider);
        builder.put(LeaderboardsViewModel.class, this.leaderboardsViewModelProvider);
        builder.put(LeaderboardViewModel.class, this.leaderboardViewModelProvider);
        builder.put(GamesViewModel.class, this.gamesViewModelProvider);
        builder.put(FeedbackViewModel.class, this.feedbackViewModelProvider);
        builder.put(MapLayerViewModel.class, this.mapLayerViewModelProvider);
        builder.put(IntroViewModel.class, this.introViewModelProvider);
        // The only entry whose value is not a field of this component: the switching factory's
        // id 16 builds a new IntroFirstRideInputFlowViewModel on each get().
        builder.put(IntroFirstRideInputFlowViewModel.class, new EmptySponsors_Factory((byte) 16));
        builder.put(ShareViewModel.class, this.shareViewModelProvider);
        builder.put(LayerSwitchViewModel.class, this.layerSwitchViewModelProvider);
        builder.put(GpxDownloadViewModel.class, this.gpxDownloadViewModelProvider);
        builder.put(TripsViewModel.class, this.tripsViewModelProvider);
        builder.put(StatsViewModel.class, this.statsViewModelProvider);
        builder.put(RideHeadersViewModel.class, this.rideHeadersViewModelProvider);
        builder.put(TrackEditViewModel.class, this.trackEditViewModelProvider);
        builder.put(SimilarRidesViewModel.class, this.similarRidesViewModelProvider);
        builder.put(VehicleEditViewModel.class, this.vehicleEditViewModelProvider);
        builder.put(FeedViewModel.class, this.feedViewModelProvider);
        builder.put(FeedPostViewModel.class, this.feedPostViewModelProvider);
        builder.put(FeedMapObjectViewModel.class, this.feedMapObjectViewModelProvider);
        builder.put(FeedTrackViewModel.class, this.feedTrackViewModelProvider);
        builder.put(RideSocialViewModel.class, this.rideSocialViewModelProvider);
        builder.put(NavigationViewModel.class, this.navigationViewModelProvider);
        builder.put(BatterySaverViewModel.class, this.batterySaverViewModelProvider);
        builder.put(VehicleTypeSelectorViewModel.class, this.vehicleTypeSelectorViewModelProvider);
        builder.put(NavigationStatusViewModel.class, this.navigationStatusViewModelProvider);
        builder.put(TeamViewModel.class, this.teamViewModelProvider);
        builder.put(NavigationFeedbackViewModel.class, this.navigationFeedbackViewModelProvider);
        builder.put(BlockUserViewModel.class, this.blockUserViewModelProvider);
        builder.put(PlannedRideEditViewModel.class, this.plannedRideEditViewModelProvider);
        builder.put(UserSearchViewModel.class, this.userSearchViewModelProvider);
        builder.put(GpxImportViewModel.class, this.gpxImportViewModelProvider);
        builder.put(RoutePlanDetailViewModel.class, this.routePlanDetailViewModelProvider);
        builder.put(PlannerEvaluateViewModel.class, this.plannerEvaluateViewModelProvider);
        builder.put(SurveyViewModel.class, this.surveyViewModelProvider);
        builder.put(GroupRideViewModel.class, this.groupRideViewModelProvider);
        builder.put(CategoryViewModel.class, this.categoryViewModelProvider);
        builder.put(OfflineMapSelectorViewModel.class, this.offlineMapSelectorViewModelProvider);
        builder.put(OfflineMapManagerViewModel.class, this.offlineMapManagerViewModelProvider);
        builder.put(RevenueCatPaywallViewModel.class, this.revenueCatPaywallViewModelProvider);
        builder.put(AutomaticPromotionPresentationViewModel.class, this.automaticPromotionPresentationViewModelProvider);
        builder.put(RedeemCodeViewModel.class, this.redeemCodeViewModelProvider);
        builder.put(PlusStatusViewModel.class, this.plusStatusViewModelProvider);
        // Duplicate classes throw here just as they do in the saved-state map. The result is an
        // immutable map of 59 class-to-provider entries.
        ImmutableMap map = builder.buildOrThrow();
        // The map is handed over whole, together with a byte argument this class does not read.
        return new ViewModelFactory(map, (byte) 0);
    }
}
