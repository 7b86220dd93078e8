/*
 * Builds the WorkManager workers for the app's background jobs (user merge, startup sync, track
 * and profile uploads, feedback and similar) by switching on a byte id. Each instance pairs that
 * id with a holder object whose Provider fields supply the worker's dependencies, which create
 * fetches and passes along with the Context and WorkerParameters. Several holder types serve more
 * than one worker, so a holder's fields are read by position, not by name. Both fields are final
 * and set once in the constructor, so create can be called any number of times in any order.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.cyrolix.bikeapp.api.ApiLocaleProvider;
import com.cyrolix.bikeapp.api.CycleNowApi;
import com.cyrolix.bikeapp.api.RoutingApi;
import com.cyrolix.bikeapp.cyclenow.communication.MarkMessageReadWorker;
import com.cyrolix.bikeapp.cyclenow.community.UploadReportWorker;
import com.cyrolix.bikeapp.cyclenow.device.DeleteDeviceWorker;
import com.cyrolix.bikeapp.cyclenow.profile.DeviceRefreshWorker;
import com.cyrolix.bikeapp.cyclenow.profile.UploadAvatarWorker;
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker;
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.UploadUserLocationWorker;
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository;
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.SubmitFirstRidePromptAnswerWorker;
import com.cyrolix.bikeapp.cyclenow.rides.DeleteTrackWorker;
import com.cyrolix.bikeapp.cyclenow.rides.PlanFeedbackWorker;
import com.cyrolix.bikeapp.cyclenow.rides.TrackFeedbackWorker;
import com.cyrolix.bikeapp.cyclenow.rides.TrackReplaceWorker;
import com.cyrolix.bikeapp.cyclenow.rides.TrackSyncWorker;
import com.cyrolix.bikeapp.data.DownloadEmptyPlansWorker;
import com.cyrolix.bikeapp.data.DownloadEmptyPlansWorker_Factory;
import com.cyrolix.bikeapp.data.SubmitNavigationFeedbackWorker;
import com.cyrolix.bikeapp.data.SubmitNavigationFeedbackWorker_Factory;
import com.cyrolix.bikeapp.data.local.PlannedRideDao;
import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.remote.TrackApi;
import com.cyrolix.bikeapp.data.remote.UserFeedbackApi;
import com.cyrolix.bikeapp.data.remote.UserProfileApi;
import com.cyrolix.bikeapp.data.repository.AreaDownloader;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.di.module.workers.ChildWorkerFactory;
import com.cyrolix.bikeapp.notifications.DeviceRegistrationEngine;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRepository;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.ui.main.explore.ExploreViewModel_Factory;
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel_Factory;
import com.cyrolix.bikeapp.ui.utils.MinVersionDownloader;

import dagger.internal.Provider;



/**
 * One factory class stands in for many worker factories. classId picks the worker, and
 * delegateFactory must be the matching holder type; a mismatched pair fails with
 * ClassCastException only when create runs.
 */
public final class MergeUserWorker_Factory_Impl implements ChildWorkerFactory {
    /**
     * Cases 0 to 17 each pick one worker; any other byte value, including negatives, falls to the
     * default branch.
     */
    public final byte classId;
    /**
     * Typed as Object so one field can hold any holder type; every create call casts it to the
     * type that the classId's case expects.
     */
    public final Object delegateFactory;

    /**
     * Parameters come in (delegate, id) order, the reverse of the field order, and nothing checks
     * here that the two agree.
     */
    public MergeUserWorker_Factory_Impl(Object delegateFactory, byte classId) {
        this.classId = classId;
        this.delegateFactory = delegateFactory;
    }

    // The class id selects which worker is built and how the delegate factory holds its providers.
    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Each branch calls get() on the holder's providers at the moment the worker is created.
        // For example, classId 17 reads planRepositoryProvider and plannedRideDaoProvider and
        // passes them to DownloadEmptyPlansWorker as its PlanRepository and PlannedRideDao.
        switch (this.classId) {
            case 0:
                return new MergeUserWorker(context, workerParameters, (UserRepository) ((MergeUserWorker_Factory) this.delegateFactory).userRepositoryProvider.get());
            case 1:
                // This holder type is shared: here its first provider must supply a UserProfileApi
                // and its second a UserPreferences, whatever the field names say.
                return new PolicyAgreementWorker(context, workerParameters, (UserProfileApi) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).planRepositoryProvider.get(), (UserPreferences) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).plannedRideDaoProvider.get());
            case 2:
                // Eleven dependencies are passed positionally. The order of the StartupSyncWorker_Factory fields
                // read here must match the StartupSyncWorker constructor's parameter order
                // exactly.
                StartupSyncWorker_Factory factory = (StartupSyncWorker_Factory) this.delegateFactory;
                return new StartupSyncWorker(context, workerParameters, (AreaDownloader) factory.areaDownloaderProvider.get(), (AuthProvider) factory.authProvider.get(), (UserPreferences) factory.userPreferencesProvider.get(), (MinVersionDownloader) factory.minVersionDownloaderProvider.get(), (DeviceRegistrationEngine) factory.deviceRegistrationEngineProvider.get(), (GameRepository) factory.gameRepositoryProvider.get(), (AfterUnifiedConfigUpdateUseCase) factory.afterUnifiedConfigUpdateProvider.get(), (RefreshUserStatusUseCase) factory.refreshUserStatusProvider.get(), (AccountWorkCoordinator) factory.accountWorkCoordinatorProvider.get(), (OfflineMapRepository) factory.offlineMapRepositoryProvider.get(), (PlannedRideRepository) factory.plannedRideRepositoryProvider.get());
            case 3:
                return new VehicleSyncWorker(context, workerParameters, (VehicleRepository) ((VehicleSyncWorker_Factory) this.delegateFactory).vehicleRepositoryProvider.get());
            case 4:
                // Same holder type as ids 1, 11, 14, 16 and 17: the first provider is read as a
                // CycleNowApi and the second as an AuthProvider.
                return new MarkMessageReadWorker(context, workerParameters, (CycleNowApi) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).planRepositoryProvider.get(), (AuthProvider) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).plannedRideDaoProvider.get());
            case 5:
                // The holder's single provider is read as a ReportRepository here and as a
                // RoutingApi in the default branch.
                return new UploadReportWorker(context, workerParameters, (ReportRepository) ((SubmitNavigationFeedbackWorker_Factory) this.delegateFactory).routingApiProvider.get());
            case 6:
                // Ids 0, 6 and 13 share the MergeUserWorker_Factory holder type, and its one
                // provider yields a different type in each: UserRepository, CycleNowApi,
                // UserFeedbackApi.
                return new DeleteDeviceWorker(context, workerParameters, (CycleNowApi) ((MergeUserWorker_Factory) this.delegateFactory).userRepositoryProvider.get());
            case 7:
                // The provider field named authProvider is read as the DeviceRegistrationEngine.
                return new DeviceRefreshWorker(context, workerParameters, (DeviceRegistrationEngine) ((ExploreViewModel_Factory) this.delegateFactory).authProvider.get());
            case 8:
                // Read by position: the first provider is the CycleNowApi, the second the
                // AuthProvider and the third the UserPreferences.
                return new UploadAvatarWorker(context, workerParameters, (CycleNowApi) ((PlaceChooserViewModel_Factory) this.delegateFactory).placeRepositoryProvider.get(), (AuthProvider) ((PlaceChooserViewModel_Factory) this.delegateFactory).locationPreferencesProvider.get(), (UserPreferences) ((PlaceChooserViewModel_Factory) this.delegateFactory).xoiRepositoryProvider.get());
            case 9:
                // Here the four provider fields are read as the types their names suggest, in
                // constructor order.
                return new UploadProfileWorker(context, workerParameters, (CycleNowApi) ((UploadProfileWorker_Factory) this.delegateFactory).cycleNowApiProvider.get(), (UserPreferences) ((UploadProfileWorker_Factory) this.delegateFactory).userPreferencesProvider.get(), (AuthProvider) ((UploadProfileWorker_Factory) this.delegateFactory).authProvider.get(), (ApiLocaleProvider) ((UploadProfileWorker_Factory) this.delegateFactory).apiLocaleProvider.get());
            case 10:
                // Same holder type as id 9 but read positionally: the second provider is cast to
                // AuthProvider, the third to LocationPreferences and the fourth to
                // UserPreferences, so the holder for id 10 must be filled in that order.
                return new UploadUserLocationWorker(context, workerParameters, (CycleNowApi) ((UploadProfileWorker_Factory) this.delegateFactory).cycleNowApiProvider.get(), (AuthProvider) ((UploadProfileWorker_Factory) this.delegateFactory).userPreferencesProvider.get(), (LocationPreferences) ((UploadProfileWorker_Factory) this.delegateFactory).authProvider.get(), (UserPreferences) ((UploadProfileWorker_Factory) this.delegateFactory).apiLocaleProvider.get());
            case 11:
                // The first provider is read as a FirstRidePromptRepository and the second as a
                // CycleNowWork.
                return new SubmitFirstRidePromptAnswerWorker(context, workerParameters, (FirstRidePromptRepository) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).planRepositoryProvider.get(), (CycleNowWork) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).plannedRideDaoProvider.get());
            case 12:
                // The order here is TrackApi, BadgeRepository, TrackDao, while id 15 reads
                // TrackDao second and BadgeRepository third, so ids 12 and 15 each need a holder
                // filled in its own order.
                return new DeleteTrackWorker(context, workerParameters, (TrackApi) ((PlaceChooserViewModel_Factory) this.delegateFactory).placeRepositoryProvider.get(), (BadgeRepository) ((PlaceChooserViewModel_Factory) this.delegateFactory).locationPreferencesProvider.get(), (TrackDao) ((PlaceChooserViewModel_Factory) this.delegateFactory).xoiRepositoryProvider.get());
            case 13:
                return new PlanFeedbackWorker(context, workerParameters, (UserFeedbackApi) ((MergeUserWorker_Factory) this.delegateFactory).userRepositoryProvider.get());
            case 14:
                // The first provider is read as a TrackApi and the second as a TrackDao.
                return new TrackFeedbackWorker(context, workerParameters, (TrackApi) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).planRepositoryProvider.get(), (TrackDao) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).plannedRideDaoProvider.get());
            case 15:
                return new TrackReplaceWorker(context, workerParameters, (TrackApi) ((PlaceChooserViewModel_Factory) this.delegateFactory).placeRepositoryProvider.get(), (TrackDao) ((PlaceChooserViewModel_Factory) this.delegateFactory).locationPreferencesProvider.get(), (BadgeRepository) ((PlaceChooserViewModel_Factory) this.delegateFactory).xoiRepositoryProvider.get());
            case 16:
                // Supplies the two engines; TrackUploadEngine is the holder of the track API, auth
                // and DAO.
                return new TrackSyncWorker(context, workerParameters, (TrackUploadEngine) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).planRepositoryProvider.get(), (TrackDownloadEngine) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).plannedRideDaoProvider.get());
            case 17:
                return new DownloadEmptyPlansWorker(context, workerParameters, (PlanRepository) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).planRepositoryProvider.get(), (PlannedRideDao) ((DownloadEmptyPlansWorker_Factory) this.delegateFactory).plannedRideDaoProvider.get());
            // Reached for id 18 and for any byte not matched above, so an unknown id still builds
            // a navigation-feedback worker, provided the holder has the right type.
            default:
                return new SubmitNavigationFeedbackWorker(context, workerParameters, (RoutingApi) ((SubmitNavigationFeedbackWorker_Factory) this.delegateFactory).routingApiProvider.get());
        }
    }
}
