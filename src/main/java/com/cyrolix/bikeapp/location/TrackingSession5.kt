/*
 * Runs single pieces of suspend work for rides, maps and accounts, taking everything it touches as
 * parameters: it drains sensor, terrain and location flows, bridges listener callbacks into
 * producer channels, calls account, badge, track and profile APIs for workers and repositories,
 * and pushes ride-sharing state to Firebase. The class keeps no state of its own, so any shared
 * state lives in the sessions, repositories and datastores passed in. Several helpers suspend
 * until cancelled (the awaitClose, awaitCancellation and collect-forever ones), so callers must
 * launch them in a scope whose cancellation ends the work. fetchLayer hands its download to
 * downloadGeoJson on the repository's applicationScope, so that download is not tied to the
 * caller.
 */
package com.cyrolix.bikeapp.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ListenableWorker
import coil3.util.AndroidSystemCallbacks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseRideSync
import com.google.firebase.auth.StopSharingListener
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.style.terrain.TerrainStateApplier
import com.mapbox.maps.plugin.locationcomponent.DefaultLocationProvider
import com.mapbox.maps.plugin.locationcomponent.LocationCompassEngine
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.patrykandpatrick.vico.compose.cartesian.VicoScrollState
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.account.TransferStatus
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.tokenize
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.BadgeRepository
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.cyrolix.bikeapp.cyclenow.XoiRepository
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.cyclenow.rides.DeleteTrackWorker
import com.cyrolix.bikeapp.data.local.TrackAuthIdOnly
import com.cyrolix.bikeapp.data.model.track.AccelerometerRecord
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.location.notification.RideNotificationManager
import com.cyrolix.bikeapp.persistence.dao.BadgeDao
import com.cyrolix.bikeapp.ui.activities.AppActivity
import io.noties.markwon.RegistryImpl
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import tech.bralafen.navigation.core.DynamicLocationFilter
import tech.bralafen.navigation.core.NavigationManager
import tech.bralafen.navigation.routing.BralafenReroutingToken
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.tracking.AutoPauseStateMachine
import timber.log.Timber

class TrackingSession5 {

    /**
     * Copies each reading from the request's accelerometer flow into the session buffer; `use`
     * closes the buffer however collection ends (completion, cancellation or exception), and when
     * accelerometerFlow is null nothing is collected and the buffer is closed at once.
     */
    suspend fun collectAccelerometer(session: TrackingSession) {
        val buffer = session.accelerometerBuffer
        buffer.use {
            session.request.accelerometerFlow?.collect { buffer.add(it) }
        }
    }

    /**
     * Applies each emitted terrain property set to the map in emission order and stays suspended
     * for as long as the flow is active.
     */
    suspend fun collectTerrain(applier: TerrainStateApplier, map: MapboxMap) {
        applier.propertiesFlowsToCollect.collect { applier.apply(map, it) }
    }

    /**
     * Forwards every element of the flow, untyped, to the plugin's onLocation.
     */
    suspend fun collectLocations(flow: Flow<*>, plugin: LocationComponentPluginImpl) = flow.collect { plugin.onLocation(it) }

    /**
     * Bridges compass callbacks into a producer channel; each heading goes through trySend, which
     * drops the value instead of suspending when the channel can't take it.
     */
    suspend fun collectOrientation(provider: DefaultLocationProvider, scope: ProducerScope<Float>) {
        val listener = LocationCompassEngine.CompassListener { scope.trySend(it) }
        val engine = provider.locationCompassEngine
        val listeners = engine.compassListeners
        // Sensors are registered only for the first listener.
        if (listeners.isEmpty()) {
            val sensor = engine.compassSensor
            val sensorManager = engine.sensorManager
            if (sensor != null) {
                // SensorManager reads this argument as a sampling period in microseconds, so
                // 100000 asks for roughly one reading every 100 ms.
                val delay: Int = 100000
                sensorManager.registerListener(engine, sensor, delay)
            } else {
                sensorManager.registerListener(
                    engine,
                    engine.gravitySensor,
                    100000
                )
                sensorManager.registerListener(
                    engine,
                    engine.magneticFieldSensor,
                    100000
                )
            }
        }
        // The listener is added only after the emptiness check, so that check sees the list as it
        // was before this subscriber.
        listeners.add(listener)
        // Keeps the producer suspended until the consumer cancels or the channel closes, then
        // detaches only this subscriber's listener.
        scope.awaitClose { provider.locationCompassEngine.removeCompassListener(listener) }
    }

    suspend fun scrollChart(state: VicoScrollState, model: CartesianChartModel) = state.autoScroll(model)

    /**
     * Starts the block each time the activity reaches STARTED, cancels it when the activity drops
     * below STARTED, and returns only once the lifecycle is destroyed.
     */
    suspend fun repeatOnStarted(activity: AppActivity, block: suspend CoroutineScope.() -> Unit) = activity.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        block = block
    )

    /**
     * Writes an is-seen update keyed by the badge's user id and badge id.
     */
    suspend fun markBadgeSeen(repository: BadgeRepository, badge: Badge) =
        repository.badgeDao.updateIsSeen(BadgeDao.BadgeIsSeenUpdate(badge.userId, badge.badgeId))

    /**
     * Same bridging pattern as collectOrientation: every auth-state change sends the FirebaseAuth
     * instance, and the listener is removed when the channel closes.
     */
    suspend fun notifyAuth(provider: FirebaseAuthProvider, scope: ProducerScope<FirebaseAuth>) {
        val listener = FirebaseAuth.AuthStateListener { scope.trySend(it) }
        provider.wrappedInstance.addAuthStateListener(listener)
        scope.awaitClose { provider.wrappedInstance.removeAuthStateListener(listener) }
    }

    /**
     * Any non-success response, or a map object without a layerId, ends here silently; only a
     * found layer triggers a download.
     */
    suspend fun fetchLayer(repository: ReportRepository, id: String) {
        val mapObject = when (val response = repository.mapDataApi.getMapObject(id)) {
            is ApiSuccess -> response.data

            else -> null
        }
        val layerId = mapObject?.layerId ?: return
        val geoJsonRepository = repository.geoJsonRepository
        // Launched on the repository's applicationScope, so fetchLayer returns without waiting and
        // the download is not cancelled along with the caller's scope.
        geoJsonRepository.applicationScope.launch { downloadGeoJson(geoJsonRepository, layerId) }
    }

    /**
     * Polls the server only while the stored status is IN_PROGRESS, and writes back the first
     * server status only when it differs from IN_PROGRESS. For example, a server list of
     * [IN_PROGRESS], an empty list or a failed call all leave the stored value as it is.
     */
    suspend fun syncTransferStatus(repository: UserRepository, status: TransferStatus.Status) {
        if (status == TransferStatus.Status.IN_PROGRESS) {
            val response = repository.accountManagementApi.getRideTransferStatus()
            if (response is ApiSuccess) {
                val newTransferStatus = response.data.firstOrNull()
                if (newTransferStatus?.status != TransferStatus.Status.IN_PROGRESS) {
                    newTransferStatus?.status?.let {
                        repository.accountManagementDataStore.setTransferStatus(it)
                    }
                }
            }
        }
    }

    /**
     * Returns the API result unchanged; the caller interprets success or failure.
     */
    suspend fun transferRides(repository: UserRepository, code: String) =
        repository.accountManagementApi.transferRidesByCode(code)

    /**
     * Loads on Dispatchers.Default, then returns the result unfiltered on failure or when text is
     * null or empty; otherwise the text is tokenized and the success value is passed through
     * repository.filter.
     */
    suspend fun fetchUserInfo(repository: XoiRepository, text: String?): ApiResult<*> {
        val response = withContext(Dispatchers.Default) {
            repository.load()
        }
        if (response is ApiFailure || text.isNullOrEmpty()) return response

        val secretTokenSet = tokenize(repository.context, text)
        return response.map { repository.filter(it, secretTokenSet) }
    }

    /**
     * Maps the profile upload to a WorkManager outcome: a missing login or token error is rethrown
     * as IOException, which the catch turns into retry, as does any other IOException thrown by
     * the calls.
     */
    suspend fun uploadProfile(worker: UploadProfileWorker): ListenableWorker.Result {
        val cycleNowApi = worker.cycleNowApi
        val authProvider = worker.authProvider
        return try {
            val token = when (val tokenJob = authProvider.getIdToken()) {
                is Token -> tokenJob.token
                is NotLoggedIn -> throw IOException()
                is TokenException -> throw IOException(tokenJob.e)
            }
            val response = cycleNowApi.getUserInfo(token)
            val userInfo = response.body()
            // The server copy is fetched first and the local preferences are loaded into it, so
            // fields the preferences don't set keep their server values; the locale comes from the
            // api_locale resource.
            if (response.isSuccessful && userInfo != null) {
                worker.userPreferences.loadUserInfoInto(userInfo)
                userInfo.locale = worker.apiLocaleProvider.context.getString(R.string.api_locale)
                val updateResponse = cycleNowApi.updateUserInfo(
                    userInfo,
                    token
                )
                if (updateResponse.isSuccessful) {
                    ListenableWorker.Result.success()
                } else if (updateResponse.code() == 404) {
                    authProvider.checkUserValidity()
                    ListenableWorker.Result.retry()
                } else if (updateResponse.code() in 400..499) {
                    ListenableWorker.Result.failure()
                } else {
                    ListenableWorker.Result.retry()
                }
            } else {
                // A failed fetch or an empty body ends the work without retry.
                ListenableWorker.Result.failure()
            }
        } catch (io: IOException) {
            Timber.d(io)
            ListenableWorker.Result.retry()
        }
    }

    /**
     * Emits Loading first and then exactly one terminal resource; the return after Success keeps
     * the code from falling through to the Error emission.
     */
    suspend fun watchUserInfo(repository: UserInfoRepository, collector: FlowCollector<Resource<UserInfo>>) {
        collector.emit(Loading(null))
        val authProvider = repository.authProvider
        when (val tokenResult = authProvider.getIdToken()) {
            is Token -> {
                val response = repository.cycleNowApi.getUserInfo(tokenResult.token)
                if (response.isSuccessful) {
                    collector.emit(Success(response.body()!!))
                    return
                }
                // An unsuccessful response emits Error before checking user validity, so
                // collectors see the error without waiting for that check.
                collector.emit(Error(null))
                authProvider.checkUserValidity()
            }

            is NotLoggedIn ->
                collector.emit(Error(null, Resource.ErrorCode.AUTH_FAILED))

            is TokenException ->
                collector.emit(Error(tokenResult.e))
        }
    }

    suspend fun deleteTrack(worker: DeleteTrackWorker): ListenableWorker.Result {
        val inputData = worker.inputData
        // A missing track id fails the work at once, without calling the API.
        val id = inputData.getString("deleted-track-id")
            ?: return ListenableWorker.Result.failure()
        return when (val apiResult = worker.trackApi.deleteTrack(id)) {
            is ApiSuccess -> {
                // The local rows are deleted and badges refreshed only after the server confirms
                // the delete.
                worker.trackDao.deleteTracks(TrackAuthIdOnly(id))
                worker.badgeRepository.refreshBadges()
                ListenableWorker.Result.success()
            }

            is ApiFailure -> {
                // UNSUCCESSFUL_RESPONSE fails permanently; every other error code retries.
                if (apiResult.errorCode == Resource.ErrorCode.UNSUCCESSFUL_RESPONSE) {
                    ListenableWorker.Result.failure()
                } else {
                    ListenableWorker.Result.retry()
                }
            }
        }
    }

    suspend fun stopSharing(rideSync: FirebaseRideSync) {
        val datastore = rideSync.datastore as RideDatastore
        // With no current sharing the method does nothing; otherwise the local sharing is cleared
        // before the remote session is touched, so it is cleared even when no user id is
        // available.
        val currentSharing = datastore.currentLocationSharing.firstOrNull() ?: return
        datastore.setCurrentLocationSharing(null)
        val uid = rideSync.currentUserId() ?: return
        val reference = FirebaseRideSync.sessionRef(currentSharing.sessionId)
        // Registers a one-shot read of the session reference and hands the result to
        // StopSharingListener.
        reference.addListenerForSingleValueEvent(StopSharingListener(currentSharing, uid, reference, 29))
    }

    suspend fun setNavigationPlan(rideSync: FirebaseRideSync, planId: PlanId?) {
        val currentSharing = (rideSync.datastore as RideDatastore).currentLocationSharing.firstOrNull()
        // Only an active sharing gets the plan id, and a null planId is passed through as it is.
        if (currentSharing?.isSharing == true) {
            rideSync.setCurrentNavigationPlanId(currentSharing.sessionId, planId)
        }
    }

    suspend fun recordLocation(rideSync: FirebaseRideSync, location: TimedLocation) {
        val currentSharing = (rideSync.datastore as RideDatastore).currentLocationSharing.firstOrNull()
        if (currentSharing?.isSharing == true) {
            // lat and lon are always written, while speed and bearing are added as Float only when
            // present. For example, a null speed with bearing 90.0 yields lat, lon and
            // bearing=90.0f.
            val latestLocationData = buildMap<String, Any> {
                put("lat", location.lat)
                put("lon", location.lon)
                location.speed?.let { put("speed", it.toFloat()) }
                location.bearing?.let { put("bearing", it.toFloat()) }
            }
            // Skipped when there is no current user id; otherwise an AutoPauseStateMachine is
            // filled with the reference, user id, location time, data map and rideSync and then
            // registered for one read of the session.
            rideSync.currentUserId()?.let {
                val reference = FirebaseRideSync.sessionRef(currentSharing.sessionId)
                val listener = AutoPauseStateMachine()
                listener.mutableState = reference
                listener.state = it
                listener.manualResumeTime = location.time
                listener.lastLineLocations = latestLocationData
                listener.firstLocationOfProbablyRide = rideSync
                reference.addListenerForSingleValueEvent(listener)
            }
        }
    }

    /**
     * Converts the config value to whole seconds, so a value of 5 emits a 5-second Duration.
     */
    suspend fun emitPaywallDelay(collector: FlowCollector<Duration>, repository: PaywallRepository) = collector.emit(
        repository.configManager.get("paywall_on_route_choice_delay_seconds")
            .seconds,
    )

    suspend fun emitRoutingProfiles(plus: PlusRepository, collector: FlowCollector<*>) {
        val config = plus.configManager
        // A LinkedHashSet keeps insertion order and drops duplicates. With both conditions true,
        // the three shared e-bike profiles appear once, at their first positions, giving 9
        // profiles; either condition alone gives 6, and neither gives an empty list.
        val newProfiles = LinkedHashSet<RoutingFactorProfile>()
        if (config.get("plus_routing_profiles") == "roadmtbgravel") {
            newProfiles.addAll(
                listOfNotNull(
                    RoutingFactorProfile.ROAD_CYCLING,
                    RoutingFactorProfile.MOUNTAIN_BIKING,
                    RoutingFactorProfile.GRAVEL_RIDING,
                    RoutingFactorProfile.E_ROAD_CYCLING,
                    RoutingFactorProfile.E_MOUNTAIN_BIKING,
                    RoutingFactorProfile.E_GRAVEL_RIDING
                ),
            )
        }
        // This e-bike group is added when the flag reads false.
        if (!config.get("ebike_profiles_unlocked")) {
            newProfiles.addAll(
                listOfNotNull(
                    RoutingFactorProfile.E_CASUAL_CYCLING,
                    RoutingFactorProfile.E_SAFE_CYCLING,
                    RoutingFactorProfile.E_COMMUTE_CYCLING,
                    RoutingFactorProfile.E_ROAD_CYCLING,
                    RoutingFactorProfile.E_MOUNTAIN_BIKING,
                    RoutingFactorProfile.E_GRAVEL_RIDING
                ),
            )
        }
        (collector as FlowCollector<Any?>).emit(newProfiles.toPersistentList())
    }

    /**
     * Wraps the single id in a list for the batch download call.
     */
    suspend fun downloadGeoJson(repository: GeoJsonRepository, id: String) = repository.downloadMapDataGeoJson(listOf(id))

    suspend fun insertMessages(repository: MessageRepository, messages: List<*>) = repository.insertMessagesSync(messages)

    suspend fun forwardFlow(collector: FlowCollector<Any?>, flow: Flow<*>) {
        flow.collect { collector.emit(it) }
    }

    /**
     * filter.start runs as a child of the producer scope, so it is cancelled with it. yield lets
     * other coroutines run between items, and send suspends when the channel is full, which
     * applies backpressure instead of dropping locations as the trySend bridges do.
     */
    suspend fun collectFilteredLocations(filter: RegistryImpl, scope: ProducerScope<TimedLocation>) {
        scope.launch { filter.start() }
        (filter.plugins as DynamicLocationFilter).locations
            .onEach { yield() }
            .collect { scope.send(it) }
    }

    suspend fun stopTracking(service: NavigationService, result: TrackingSaving) {
        // Counters are bumped only when saving succeeded, but checkForStop runs in every case once
        // the result arrives.
        if (result.result.await() is TrackingSavingSuccess) {
            service.paywallRepository.countPlanning()
            service.loginReminderPreferences.incrementTrackingCount()
            service.userStatsDataStore.countPlanning()
        }
        service.checkForStop()
    }

    /**
     * Suspends until cancelled. NonCancellable lets stopLocationSharing suspend during cleanup;
     * without it, any suspension inside the finally would throw at once because the coroutine is
     * already cancelled.
     */
    suspend fun keepSharingAlive(rideSync: FirebaseRideSync) {
        try {
            awaitCancellation()
        } finally {
            withContext(NonCancellable) { rideSync.stopLocationSharing() }
        }
    }

    suspend fun forwardReroute(callbacks: AndroidSystemCallbacks, token: BralafenReroutingToken) {
        val manager = callbacks.componentCallbacks as NavigationManager
        // Waits until someone listens before emitting the event.
        manager.additionalNotificationEvents.subscriptionCount.first { it > 0 }
        val event = NavigationNotificationEvent.CustomNavigationNotificationEvent(token)
        // tryEmit does not suspend, and its Boolean result is not checked, so an event the shared
        // flow can't accept is not retried.
        manager.additionalNotificationEvents.tryEmit(event)
    }

    /**
     * Same cancel-then-clean-up pattern as keepSharingAlive, running track.cleanup even though the
     * coroutine has been cancelled.
     */
    suspend fun keepAlive(track: TrackingSession) {
        try {
            awaitCancellation()
        } finally {
            withContext(NonCancellable) { track.cleanup() }
        }
    }

    suspend fun saveAccelerometerRecords(session: TrackingSession, records: List<AccelerometerRecord>) {
        // When no callback is set, the records are passed to nothing.
        session.accelerometerCallback?.invoke(records)
    }

    /**
     * combine emits only after each of the three sources has emitted once, then on every later
     * change. collectLatest cancels a showNotification still running when a newer state arrives,
     * so only the latest state finishes being shown.
     */
    suspend fun bindNotifications(manager: RideNotificationManager, api: SessionTrackingApi) = combine(
        api.trackingHistoryInput.asSharedFlow(),
        api.trackingStateMachine.state,
        manager.isNavigating
    ) { history, state, navigating -> manager.buildNotificationState(history, state, navigating) }
        .collectLatest { manager.showNotification(it) }
}
