/*
 * Runs one of several small actions chosen by an integer id, using two captured objects whose
 * types depend on that id. invoke switches on the id and casts the two fields to the types that
 * branch expects. Most branches are teardown steps that remove or unregister a listener, observer,
 * receiver or service connection. Others pass one property of the second object to a Function1
 * held in the first. A few update view-model state, log analytics events or launch coroutines.
 */
package coil3.gif;

import android.content.Context;
import android.hardware.SensorManager;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabase$$ExternalSyntheticLambda2;
import androidx.work.impl.Processor$$ExternalSyntheticLambda2;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import coil.decode.ImageDecoderDecoder;
import coil3.fetch.Fetcher;
import coil3.util.ContextsKt;
import coil3.util.FileSystemsKt;
import com.github.michaelbull.result.Ok;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.firebase.auth.internal.zzbe;
import com.google.firebase.auth.zzaf;
import com.mapbox.common.TileStore;
import com.mapbox.geojson.Polygon;
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl;
import com.mapbox.maps.plugin.animation.CameraTransform;
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.core.data.model.TeamChallengeMemberValue;
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire;
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepositoryChangeEventsObserver;
import com.cyrolix.bikeapp.data.repository.OfflineMapRepositoryDownloadGeometry1;
import com.cyrolix.bikeapp.data.repository.TileRegionItem;
import com.cyrolix.bikeapp.dbtasks.PngExporter;
import com.cyrolix.bikeapp.location.RideServices;
import com.cyrolix.bikeapp.location.sensor.AccelerometerProviderRecordsListener;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.BooleanValue;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ops.analytics.StringValue;
import com.cyrolix.bikeapp.routing.data.routenl.RouteNLResponse;
import com.cyrolix.bikeapp.ui.main.MainActivity;
import com.cyrolix.bikeapp.ui.main.MainActivityExternalSyntheticLambda4;
import com.cyrolix.bikeapp.ui.main.MainActivityBackStackEntryCountLambda0;
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment;
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel4;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsEvaluateFragment;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsUiState;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupItem;
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel;
import com.cyrolix.bikeapp.ui.main.home.MessageViewStateInput;
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel;
import com.cyrolix.bikeapp.ui.places.PlaceResult;
import com.cyrolix.bikeapp.ui.places.PlaceSearchResult;
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeature;
import java.util.Map;
import java.util.UUID;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Ref;
import kotlin.time.Instant;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.StateFlow;
import org.locationtech.jts.geomgraph.Depth;
import org.slf4j.event.Level$EnumUnboxingLocalUtility;
import tech.bralafen.navigation.routing.RoutingFactorProfile;
import timber.log.Timber;

public final class AnimatedImageDecoder$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Chooses the branch taken by invoke; ids 0 through 28 have their own case, and every other
     * value goes to the default branch.
     */
    public final int $r8$classId;
    /**
     * First captured value; its type is fixed by the class id and checked only by the cast in the
     * matching branch, so a mismatched pair fails at invoke time with a ClassCastException.
     */
    public final Object f$0;
    /**
     * Second captured value, cast per branch like the first.
     */
    public final Object f$1;

    /**
     * General constructor; the caller must pair the id with objects of the types that branch casts
     * to.
     */
    public AnimatedImageDecoder$$ExternalSyntheticLambda0(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    /**
     * The first argument is not stored; the id is fixed at 5, so invoke removes the exporter as an
     * event listener from the session reference looked up by sessionId.
     */
    public AnimatedImageDecoder$$ExternalSyntheticLambda0(zzaf ignored, String sessionId, PngExporter exporter) {
        this.$r8$classId = 5;
        this.f$0 = sessionId;
        this.f$1 = exporter;
    }

    @Override
    public final Object invoke() {
        // Each class id selects one of the lambdas sharing this class.
        switch (this.$r8$classId) {
            case 0:
                // Delegates to the decoder, which fills in the BooleanRef while decoding.
                return ((AnimatedImageDecoder) this.f$0).decodeDrawable((Ref.BooleanRef) this.f$1);
            case 1: {
                WorkManagerImpl workManager = (WorkManagerImpl) this.f$0;
                UUID id = (UUID) this.f$1;
                RoomDatabase workDatabase = workManager.mWorkDatabase;
                // The Processor lambda with id 24 gets the manager and the UUID, and is then run
                // through the Room transaction wrapper below.
                Processor$$ExternalSyntheticLambda2 work = new Processor$$ExternalSyntheticLambda2(24, workManager, id);
                workDatabase.runInTransaction(new RoomDatabase$$ExternalSyntheticLambda2(work, 0));
                // Scheduling happens only after the transaction call has returned.
                Schedulers.schedule(workManager.mConfiguration, workManager.mWorkDatabase, workManager.mSchedulers);
                return Unit.INSTANCE;
            }
            case 2:
                return ImageDecoderDecoder.$r8$lambda$H2M9LyZruKj9kkMrS9VGRh66f50((ImageDecoderDecoder) this.f$0, (Ref.BooleanRef) this.f$1);
            case 3:
                return ContextsKt.listOf(new Pair((Fetcher.Factory) this.f$0, (ClassReference) this.f$1));
            case 4:
                ((FirebaseAuthProvider) this.f$0).getWrappedInstance().zzb_2.remove((MainActivityExternalSyntheticLambda4) this.f$1);
                return Unit.INSTANCE;
            case 5:
                zzaf.sessionRef((String) this.f$0).removeEventListener((PngExporter) this.f$1);
                return Unit.INSTANCE;
            case 6:
                ((TileStore) this.f$0).removeObserver((OfflineMapRepositoryChangeEventsObserver) this.f$1);
                return Unit.INSTANCE;
            case 7:
                ((TileStore) this.f$0).removeObserver((Depth) this.f$1);
                return Unit.INSTANCE;
            case 8: {
                RideServices rideServices = (RideServices) this.f$0;
                zzhj serviceConnection = (zzhj) this.f$1;
                // Logged just before the service is unbound.
                Timber.Forest.v("awaitClose");
                rideServices.applicationContext.unbindService(serviceConnection);
                return Unit.INSTANCE;
            }
            case 9:
                // The sensor manager is taken from the context field of the first object.
                SensorManager sensorManager = (SensorManager) ((PngExporter) this.f$0).context;
                sensorManager.unregisterListener((AccelerometerProviderRecordsListener) this.f$1);
                return Unit.INSTANCE;
            case 10:
                ((Context) ((PngExporter) this.f$0).context).unregisterReceiver((zzbe) this.f$1);
                return Unit.INSTANCE;
            case 11:
                ((Function1) this.f$0).invoke(((TeamChallengeMemberValue) this.f$1).getMember().getUid());
                return Unit.INSTANCE;
            case 12:
                ((MainActivity) this.f$0).getSupportFragmentManager().removeOnBackStackChangedListener((MainActivityBackStackEntryCountLambda0) this.f$1);
                return Unit.INSTANCE;
            case 13:
                ((CameraAnimationsPluginImpl) CameraTransform.getCamera(((ExploreFragment) this.f$0).getBinding().mapView)).centerListeners.remove((GesturesPluginImpl$$ExternalSyntheticLambda0) this.f$1);
                return Unit.INSTANCE;
            case 14: {
                PlannerFragment fragment = (PlannerFragment) this.f$0;
                MutableState state = (MutableState) this.f$1;
                PlannerFragment.Companion companion = PlannerFragment.Companion;
                PlannerViewModel plannerViewModel = fragment.getPlannerViewModel();
                // The state holds the card's current expanded flag, and the toggle targets its
                // opposite; this branch reads the state but does not write it.
                boolean wasExpanded = ((Boolean) state.getValue()).booleanValue();
                boolean expand = !wasExpanded;
                StateFlow stateFlow = plannerViewModel._isRoundTrip;
                // Nothing changes and nothing is logged when the waypoint flag already equals the
                // target. Example: wasExpanded false gives expand true; if the flag is false, it
                // becomes true, one waypoint slot is added and RouteSearchCardExpand is logged.
                if (((Boolean) plannerViewModel._waypointsEnabled.getValue()).booleanValue() != expand) {
                    plannerViewModel._waypointsEnabled.updateState(null, Boolean.valueOf(expand));
                    if (wasExpanded) {
                        // Collapsing clears every waypoint, while expanding adds one empty slot.
                        plannerViewModel.removeWaypointsAll();
                    } else {
                        plannerViewModel.addNewWaypointSlot(null);
                    }
                    AnswersUtils utils = AnswersUtils.INSTANCE;
                    if (wasExpanded) {
                        StringValue stringValue = new StringValue("waypoints");
                        // Logs the round-trip flag as it stands at logging time; this branch does
                        // not change it.
                        BooleanValue booleanValue = new BooleanValue(((Boolean) stateFlow.getValue()).booleanValue());
                        Pair[] pairs = {new Pair("card_id", stringValue), new Pair("is_round_trip", booleanValue)};
                        Map map = MapsKt.mapOf(pairs);
                        AnswersUtils.logEvent(new GeneratedAnalyticsEvent("RouteSearchCardCollapse", map));
                    } else {
                        StringValue stringValue2 = new StringValue("waypoints");
                        BooleanValue booleanValue2 = new BooleanValue(((Boolean) stateFlow.getValue()).booleanValue());
                        Pair[] pairs2 = {new Pair("card_id", stringValue2), new Pair("is_round_trip", booleanValue2)};
                        Map map2 = MapsKt.mapOf(pairs2);
                        AnswersUtils.logEvent(new GeneratedAnalyticsEvent("RouteSearchCardExpand", map2));
                    }
                }
                return Unit.INSTANCE;
            }
            case 15:
                ((PlannerFragment) this.f$0).getLocationClient().removeLocationUpdates((LocationListener) this.f$1);
                return Unit.INSTANCE;
            case 16: {
                PlannerViewModel plannerViewModel = (PlannerViewModel) this.f$0;
                // The second object must be an Ok result; its value is taken as the route
                // response.
                RouteNLResponse response = (RouteNLResponse) ((Ok) this.f$1).value;
                // Handling runs as a coroutine in the view model's scope, so it is cancelled when
                // the view model is cleared.
                JobKt.launch$default(ViewModelKt.getViewModelScope(plannerViewModel), null, null, new PlannerViewModel4(plannerViewModel, response, null, 4), 3);
                return Unit.INSTANCE;
            }
            case 17: {
                LifecycleOwner fragment = (PlannerSettingsEvaluateFragment) this.f$0;
                MutableState state = (MutableState) this.f$1;
                // The loading state is set before the coroutine starts, so the UI can show loading
                // at once.
                state.setValue(PlannerSettingsUiState.PlanLoading.INSTANCE);
                // The coroutine runs in a scope tied to the fragment's lifecycle and receives the
                // state so it can set the outcome.
                JobKt.launch$default(ViewModelKt.getCoroutineScope(fragment.getLifecycle()), null, null, new PlannerViewModel4(fragment, state, null, 9), 3);
                return Unit.INSTANCE;
            }
            case 18:
                ((Function1) this.f$0).invoke((RoutingFactorProfile) this.f$1);
                return Unit.INSTANCE;
            case 19:
                ((Function1) this.f$0).invoke(((LabelledAdditionalDistance) this.f$1).getDistance());
                return Unit.INSTANCE;
            case 20:
                ((Function1) this.f$0).invoke(((SelectorPopupItem) this.f$1).getType());
                return Unit.INSTANCE;
            case 21: {
                MessageViewModel messageViewModel = (MessageViewModel) this.f$0;
                String messageId = (String) this.f$1;
                // Switches the shown message to this id and clears poll votes, which belong to the
                // previous message.
                messageViewModel.stateInput.updateState(null, new MessageViewStateInput.MessageId(messageId));
                messageViewModel.pollVotes.setValue(null);
                AnswersUtils utils = AnswersUtils.INSTANCE;
                // The event's parameters are a map built from the message id.
                Map map = Level$EnumUnboxingLocalUtility.m(messageId, "id");
                AnswersUtils.logEvent(new GeneratedAnalyticsEvent("MessageShow", map));
                return Unit.INSTANCE;
            }
            case 22:
                ((Function1) this.f$0).invoke(((TileRegionItem) this.f$1).getId());
                return Unit.INSTANCE;
            case 23: {
                OfflineMapSelectorViewModel viewModel = (OfflineMapSelectorViewModel) this.f$0;
                Function0 onDone = (Function0) this.f$1;
                Polygon polygon = (Polygon) viewModel.getPolygonInput().getValue();
                // A download is started only when a polygon has been entered; without one, onDone
                // still runs.
                if (polygon != null) {
                    OfflineMapRepository offlineMapRepository = viewModel.offlineMapRepository;
                    String customName = (String) viewModel.getCustomName().getValue();
                    // The region id is "manual_" followed by the hex form of a random value, so
                    // each saved area gets its own region.
                    String regionId = "manual_".concat(FileSystemsKt.random().toHexString());
                    // The download runs in the repository's own coroutine scope, so this branch
                    // returns at once.
                    JobKt.launch$default(offlineMapRepository.coroutineScope, null, null, new OfflineMapRepositoryDownloadGeometry1(regionId, offlineMapRepository, polygon, customName, null), 3);
                }
                // Called whether or not a download was started.
                onDone.invoke();
                return Unit.INSTANCE;
            }
            case 24:
                ((Function1) this.f$0).invoke(((PlaceSearchResult.Category) this.f$1).getGroup());
                return Unit.INSTANCE;
            case 25:
                ((Function1) this.f$0).invoke(((PlaceResult.Local) this.f$1).getPlace());
                return Unit.INSTANCE;
            case 26:
                ((Function1) this.f$0).invoke(((PlaceResult.Suggestion) this.f$1).getPlace());
                return Unit.INSTANCE;
            case 27:
                ((Function1) this.f$0).invoke(((ReadableUserWire) this.f$1).getUid());
                return Unit.INSTANCE;
            case 28:
                ((Function1) this.f$0).invoke(((PlusFeature) this.f$1).getId());
                return Unit.INSTANCE;
            default:
                ((MutableState) this.f$1).setValue((Instant) this.f$0);
                return Unit.INSTANCE;
        }
    }
}
