/*
 * Runs rides as a foreground Android service. A ride can record a track, navigate a route plan and
 * replay a saved ride as the device location. Bound clients get a RideBinder, whose suspend
 * methods forward here. Tracking, navigation and mocking each have their own session field and
 * mutex. Each is also stored in rideDatastore, so a restarted service can resume a ride. Ending a
 * session clears its datastore entry and schedules checkForStop. That call stops the service once
 * neither a tracking nor a navigation is stored. A partial wakelock stays held while a tracking or
 * navigation session is live.
 */
package com.cyrolix.bikeapp.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.coroutineScope
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.repository.LocationSharingManager
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.dbtasks.RecordSaver
import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.cyrolix.bikeapp.location.notification.AutoPauseNotificationManager
import com.cyrolix.bikeapp.location.notification.RideNotificationManager
import com.cyrolix.bikeapp.preferences.GetVoiceInstructionsEnabledUseCase
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.ui.ride.RideActivity
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.launch
import com.cyrolix.bikeapp.location.sensor.AccelerometerProvider
import tech.bralafen.navigation.android.PlayLocationProvider
import tech.bralafen.navigation.android.components.SensorRotationProvider
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import timber.log.Timber
import android.content.Context
import android.location.Location
import com.cyrolix.bikeapp.location.sensor.RecordSink
import com.cyrolix.bikeapp.location.sensor.TrackNavigationEventProvider
import com.github.michaelbull.result.getOrElse
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.plus
import tech.bralafen.navigation.android.mock.ListLocationProvider
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.core.NavigationManager
import tech.bralafen.tracking.ActivityProgressStatus
import com.cyrolix.bikeapp.data.model.track.TrackNavigation
import com.cyrolix.bikeapp.data.model.track.TrackNavigationEvent
import tech.bralafen.tracking.`TrackingEvent$TrackRecovered`
import tech.bralafen.tracking.`TrackingEvent$TrackingFinished`

/**
 * Every lateinit field is assigned in onCreate, so reading one before onCreate has run throws
 * UninitializedPropertyAccessException.
 */
class NavigationService : LifecycleService() {

    lateinit var rideDatastore: RideDatastore

    lateinit var planRepository: PlanRepository

    lateinit var bralafenRoutingProvider: BralafenRoutingProvider

    lateinit var getVoiceInstructionsEnabled: GetVoiceInstructionsEnabledUseCase

    lateinit var uiDataStore: UiDataStore

    lateinit var rideNotificationManager: RideNotificationManager

    lateinit var trackDao: TrackDao

    lateinit var getTrackingModeOfTransport: GetTrackingModeOfTransportUseCase

    lateinit var recordSaver: RecordSaver

    lateinit var paywallRepository: PaywallRepository

    lateinit var loginReminderPreferences: LoginReminderPreferences

    lateinit var userStatsDataStore: UserStatsDataStore

    lateinit var clock: Clock

    /**
     * Non-null exactly while a navigation runs; written only under navigationMutex in
     * startNavigation and endNavigation, and read by endTracking to decide whether the wakelock is
     * still needed.
     */
    internal var navigationSession: NavigationManager? = null

    /**
     * Owns the location and reroute collectors of the current navigation; cancelling it stops both
     * while the service's lifecycle scope keeps running.
     */
    var navigationScope: CoroutineScope? = null

    /**
     * Written only under trackingMutex; startTracking returns early when it is already set, so at
     * most one recording exists at a time.
     */
    var trackingSession: TrackingSession? = null

    /**
     * Wraps the real or the mocked source; startMocking and stopMocking swap its provider value,
     * so locationFilter keeps its single subscription across the swap.
     */
    lateinit var locationProvider: PausableLocationProvider

    lateinit var locationFilter: LocationFilter

    lateinit var rotationProvider: SensorRotationProvider

    /**
     * Each mutex guards one session field together with its datastore entry; no shown method holds
     * two of them at once.
     */
    val trackingMutex = Mutex()

    val navigationMutex = Mutex()

    val mockingMutex = Mutex()

    /**
     * Created in onCreate but acquired only through acquireWakelock.
     */
    lateinit var wakelock: PowerManager.WakeLock

    /**
     * One binder is shared by every client, so all of them act on this service instance.
     */
    val binder = RideBinder(this)

    lateinit var unifiedConfigManager: UnifiedConfigManager

    var mockingSession: MockingSession? = null

    lateinit var autoPauseNotificationManager: AutoPauseNotificationManager

    lateinit var accelerometerProvider: AccelerometerProvider

    lateinit var locationSharingManager: LocationSharingManager

    lateinit var durationFormatter: DurationFormatter

    lateinit var distanceFormatter: DistanceFormatter

    /**
     * super.onBind lets LifecycleService dispatch its lifecycle event; its own return value is
     * replaced by the binder.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    /**
     * Pulls dependencies from the application's component, so the cast throws ClassCastException
     * if the application does not implement BikeAppComponentHost.
     */
    override fun onCreate() {
        super.onCreate()

        Timber.i("onCreate")
        (application as BikeAppComponentHost).component.let { component ->
            rideDatastore = component.rideDatastore
            planRepository = component.planRepository
            bralafenRoutingProvider = component.provideBralafenRoutingProvider()
            unifiedConfigManager = component.unifiedConfigManager()
            getVoiceInstructionsEnabled = GetVoiceInstructionsEnabledUseCase(component.uiDataStore, component.plusRepository)
            uiDataStore = component.uiDataStore
            trackDao = component.trackDao()
            getTrackingModeOfTransport = GetTrackingModeOfTransportUseCase(
                component.vehicleRepository,
                component.routeModifiersDataStore,
                component.planRepository,
            )
            recordSaver = component.recordSaver
            paywallRepository = component.paywallRepository()
            loginReminderPreferences = LoginReminderPreferences(applicationContext)
            userStatsDataStore = component.userStatsDataStore
            distanceFormatter = component.provideDistanceFormatter()
            durationFormatter = DurationFormatter(applicationContext)
            locationSharingManager = component.locationSharingManager()
            clock = component.provideClock()
        }

        // The Play provider is wrapped so that mocking can later replace the source underneath the
        // filter.
        locationProvider = PausableLocationProvider(PlayLocationProvider(this))
        // The filter is given the lifecycle scope, so its work ends when LifecycleService cancels
        // that scope on destroy.
        locationFilter = LocationFilter(locationProvider, lifecycle.coroutineScope)
        rotationProvider = SensorRotationProvider(this)
        autoPauseNotificationManager = AutoPauseNotificationManager(this)
        accelerometerProvider = AccelerometerProvider(this)

        // The pause and resume actions look up trackingSession only when they fire; while no ride
        // is recorded the safe calls make them do nothing.
        rideNotificationManager = RideNotificationManager(
            this,
            lifecycle.coroutineScope,
            { trackingSession?.sessionTrackingApi?.pauseCallback?.invoke() },
            { trackingSession?.sessionTrackingApi?.resumeCallback?.invoke() },
            RideActivity.buildResolvingIntent(this, false),
            RideActivity.buildResolvingIntent(this, true),
            distanceFormatter,
            durationFormatter
        )

        // A partial wakelock keeps the CPU running with the screen off; the !! throws if
        // PowerManager is unavailable.
        wakelock = (getSystemService<PowerManager>())!!.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bikeapp:ridewakelock")
    }

    /**
     * Sessions are not ended here; coroutines in lifecycle.coroutineScope are cancelled by
     * LifecycleService, and only the notification is detached and removed.
     */
    override fun onDestroy() {
        super.onDestroy()

        Timber.i("onDestroy")
        rideNotificationManager.unbindSession()
        rideNotificationManager.notificationManager.cancel(RIDE_NOTIFICATION_ID)
    }

    /**
     * START_STICKY lets the system recreate the service after a kill and call this again with a
     * null intent; both extras checks then read false.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        Timber.i("onStartCommand")

        // Re-posts the notification under the same id on each state change, so the shown ride data
        // follows the state flow.
        rideNotificationManager.scope.launch {
            rideNotificationManager.state.collect { state ->
                rideNotificationManager.notificationManager.notify(
                    RIDE_NOTIFICATION_ID,
                    rideNotificationManager.buildForegroundNotification(state)
                )
            }
        }

        // The first notification is built from the current state value, because startForeground
        // needs one right away.
        val notification = rideNotificationManager.buildForegroundNotification(rideNotificationManager.state.value)
        // startForeground can throw, for example when a foreground start from the background is
        // not allowed; the service then stops itself and asks not to be restarted.
        try {
            startForeground(RIDE_NOTIFICATION_ID, notification)
        } catch (error: Exception) {
            Timber.e(error, "Unable to start the service as foreground, stopping")
            stopSelf()
            return START_NOT_STICKY
        }

        // A start from buildCheckIntent only schedules checkForStop, so a service started without
        // any session shuts down again.
        if (intent?.extras?.getBoolean(RIDE_SERVICE_CHECK_RUNNING) == true) {
            lifecycle.coroutineScope.launch { checkForStop() }
            return START_STICKY
        }

        // Recovery runs in the background via RideRecoveryWorker; the start still returns
        // START_STICKY.
        if (intent?.extras?.getBoolean(RIDE_SERVICE_RECOVERY) == true) {
            Timber.i("Checking ride recovery")
            lifecycle.coroutineScope.launch { RideRecoveryWorker.checkRideRecovery(this@NavigationService) }
        }

        return START_STICKY
    }

    fun acquireWakelock() {
        // The lock is reference counted by default, so the isHeld check keeps repeated calls from
        // stacking acquisitions that a single release would not undo.
        if (!wakelock.isHeld) {
            val permitted = runBlocking {
                ContextCompat.checkSelfPermission(this@NavigationService, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
            }
            if (permitted) {
                // Timeout example: 6 hours is 21,600,000 ms, after which the lock frees itself
                // even if no release call arrives.
                wakelock.acquire(6.toDuration(DurationUnit.HOURS).inWholeMilliseconds)
                Timber.i("Acquiring wakelock")
            }
        }
    }

    fun releaseWakelock() {
        // Releasing a wakelock that is not held throws, hence the check.
        if (wakelock.isHeld) {
            wakelock.release()
            Timber.i("Releasing wakelock")
        }
    }

    /**
     * Called after a session ends. It stops the service only when the datastore holds neither a
     * current tracking nor a current navigation; a stored mocking alone does not keep the service
     * alive.
     */
    suspend fun checkForStop() {
        // Waits 750 ms before reading the datastore.
        delay(750)
        val tracking = trackingMutex.withLock { rideDatastore.getCurrentTracking().firstOrNull() }
        // Example: after endNavigation while a ride is still stored, the method returns here and
        // the service keeps running.
        if (tracking != null) return
        val navigation = navigationMutex.withLock { rideDatastore.getCurrentNavigation().firstOrNull() }
        if (navigation == null) {
            Timber.i("No current tracking or navigation. Stopping self")
            stopSelf()
        }
    }

    /**
     * A known header id is returned unchanged. Otherwise a new header is created with the mode of
     * transport derived from the input's plan id; a null input gives a null plan id.
     */
    internal suspend fun getOrCreateTrackingHeaderId(headerId: Long?, trackingInput: TrackingUserInput?): Long {
        return headerId ?: trackDao.createHeader(
            getTrackingModeOfTransport(trackingInput?.planId)
        )
    }

    /**
     * Starts recording a ride, or resumes the stored one (its header id set) after a restart. A
     * session already running is kept.
     */
    internal suspend fun startTracking(input: TrackingUserInput) {
        // The return inside withLock leaves startTracking itself. A second concurrent start
        // therefore waits for the lock, sees the session and skips the notification binding and
        // the wakelock below.
        val session = trackingMutex.withLock {
            if (trackingSession != null) return
            // A stored tracking means the ride is being resumed. Otherwise a fresh id without a
            // header is stored before the session is built.
            val stored = rideDatastore.getCurrentTracking().firstOrNull()
            val current = stored ?: CurrentTracking(UUID.randomUUID().toString(), null)
                .also { rideDatastore.setCurrentTracking(it) }
            // A resumed ride continues from the points already saved under its header.
            val restored = current.headerId?.let { trackDao.createTrackRecord(it) }
            // The session reads the filtered locations and their quality. Navigation events come
            // from the datastore-backed TrackNavigationEventProvider, and no screen-state flow is
            // given.
            val request = TrackingSessionRequest(
                context = this,
                clock = clock,
                locations = locationFilter.locations,
                qualityProvider = locationFilter.filter,
                screenStateFlow = null,
                currentNavigation = TrackNavigationEventProvider(rideDatastore, clock).events,
                rotationProvider = rotationProvider,
                restoredState = restored,
            )
            // The auto-pause setting is read on demand. The pause and resume callbacks only record
            // the status, each in its own launched coroutine.
            val session = TrackingSession(
                lifecycle.coroutineScope,
                request,
                CAMERA_TRANSITION,
                MARKER_TRANSITION,
                autoPauseNotificationManager,
                { uiDataStore.autoPauseEnabled.first() },
                { lifecycle.coroutineScope.launch { rideDatastore.setCurrentTrackingStatus(ActivityProgressStatus.PAUSED) } },
                { lifecycle.coroutineScope.launch { rideDatastore.setCurrentTrackingStatus(ActivityProgressStatus.TRACKING) } },
            )
            trackingSession = session
            // TrackRecovered is emitted only for a tracking that came from the datastore; tryEmit
            // does not suspend inside the lock.
            if (stored != null) session.sessionTrackingApi.eventFlow.tryEmit(`TrackingEvent$TrackRecovered`.INSTANCE)
            // A new ride gets its header now; its id is stored so a restart resumes the same ride.
            val headerId = getOrCreateTrackingHeaderId(current.headerId, input)
            // Only a newly created header is written back; a resumed one is already in the stored
            // tracking.
            if (current.headerId == null) rideDatastore.addCurrentTrackingHeaderId(current.copy(headerId = headerId))
            session.locationCallback = SessionCallback(this, headerId)
            session.navigationSink = SessionCallback(this, headerId).navigationSink(session)
            // One no-op sink is shared by the screen, battery, saver-wakeup and accelerometer
            // channels, so their records are discarded.
            val dropped = RecordSink { }
            session.screenStateSink = dropped
            session.batteryLevelSink = dropped
            session.batterySaverWakeupSink = dropped
            session.accelerometerSink = dropped
            session
        }
        // Runs outside the mutex, after the session is published in trackingSession.
        rideNotificationManager.bindSession(session.sessionTrackingApi)
        acquireWakelock()
    }

    /**
     * Stops the recording and starts saving it; null when no ride is recorded (or it never got a
     * header).
     */
    suspend fun endTracking(): TrackingSaving? {
        // The header id is taken from the stored tracking before that entry is cleared, since it
        // names the track to save. The notification is detached under the lock.
        val headerId = trackingMutex.withLock {
            val current = rideDatastore.getCurrentTracking().firstOrNull()
            trackingSession?.let { session ->
                session.sessionTrackingApi.eventFlow.tryEmit(`TrackingEvent$TrackingFinished`.INSTANCE)
                session.scope.cancel()
            }
            trackingSession = null
            rideNotificationManager.unbindSession()
            rideDatastore.edit(setCurrentTrackingEdit(rideDatastore, null))
            current?.headerId
        }
        // The wakelock stays held while a navigation is still running.
        if (navigationSession == null) releaseWakelock()
        val saving = headerId?.let { TrackingSaving(it, recordSaver.saveTrackByIdAsync(it)) }
        // As TrackingSession5.stopTracking: a saved ride counts (paywall, login reminder, rating prompt, interstitials).
        lifecycle.coroutineScope.launch {
            // Counting waits in the background for the save, so endTracking returns the pending
            // saving at once. checkForStop runs whether the save succeeded, failed or was never
            // started.
            if (saving?.result?.await() is TrackingSavingSuccess) {
                paywallRepository.countTracking()
                loginReminderPreferences.incrementTrackingCount()
                userStatsDataStore.countTracking()
            }
            checkForStop()
        }
        return saving
    }

    /** Navigates the plan; a navigation already running is replaced. */
    suspend fun startNavigation(planId: PlanId) {
        // The plan is fetched before the mutex is taken; if it fails to load, a running navigation
        // is left untouched.
        val plan = planRepository.requestRoutePlanById(planId).getOrElse { error ->
            Timber.e("Navigation not started, plan %s: %s", planId, error)
            return
        }
        navigationMutex.withLock {
            // A running navigation's collectors are cancelled before the new one is built.
            navigationScope?.cancel()
            // The new Job is a child of the lifecycle job, so the scope ends with the service, and
            // its work runs on Dispatchers.Default.
            val scope = lifecycle.coroutineScope + Dispatchers.Default + Job(lifecycle.coroutineScope.coroutineContext[Job])
            // The stored navigation id is kept only for the same plan. Restarting plan A while A
            // is stored keeps its id; switching to plan B creates a new one.
            val current = rideDatastore.getCurrentNavigation().firstOrNull()?.takeIf { it.planId == planId }
                ?: CurrentNavigation(UUID.randomUUID().toString(), planId)
            navigationScope = scope
            val manager = NavigationManager(rotationProvider, scope, NavigationConfig(CAMERA_TRANSITION, MARKER_TRANSITION))
            manager.start(plan)
            // The navigated position follows every fix good enough to show, and each is matched to the plan.
            scope.launch {
                // Fixes with quality below 1 are skipped for display and matching alike.
                locationFilter.locations.collect { location ->
                    if (location.quality >= 1) {
                        manager.locationManager.location.value = location
                        manager.locationManager.marker.value = manager.instructionManager.toMarkerData(location)
                        manager.instructionManager.onLocation(location)
                    }
                }
            }
            // A reroute request is answered (while automatic rerouting is on) by the throttled
            // provider, whose new plan is navigated from then on and stored as the current plan.
            val rerouting = NavigationServiceRerouting(this, current)
            scope.launch {
                manager.rerouteRequest.collect { request ->
                    val provider = rerouting() ?: return@collect
                    // A null provider skips the request. A failed reroute is only logged, and the
                    // previous plan stays navigated.
                    runCatching {
                        provider.requestRerouting(request.token, request.history, request.destinationAlreadyReached, request.distanceFromRoutePlan)
                    }.onSuccess { plan -> manager.start(plan) }
                        .onFailure { error -> Timber.w(error, "Rerouting failed") }
                }
            }
            // The session, datastore entry and notification flag are all set before the lock is
            // released, so getNavigationApi sees either the old manager or the fully started new
            // one.
            navigationSession = manager
            rideDatastore.setCurrentNavigation(current)
            rideNotificationManager.isNavigating.value = true
        }
        acquireWakelock()
    }

    /**
     * Cancelling the scope stops location matching and rerouting. Clearing the stored navigation
     * lets the checkForStop launched below stop the service when no tracking is stored.
     */
    suspend fun endNavigation() {
        navigationMutex.withLock {
            navigationScope?.cancel()
            navigationScope = null
            navigationSession = null
            rideDatastore.edit(setCurrentNavigationEdit(rideDatastore, null))
            rideNotificationManager.isNavigating.value = false
        }
        // The wakelock stays held while a ride is still being recorded.
        if (trackingSession == null) releaseWakelock()
        lifecycle.coroutineScope.launch { checkForStop() }
    }

    /** Replays the saved ride [headerId] as the device location, for trying navigation and tracking. */
    suspend fun startMocking(headerId: Long) {
        mockingMutex.withLock {
            // Each saved point becomes a platform Location. Optional fields are set only when
            // present, so absent ones keep Location's unset state.
            val locations = trackDao.getLocations(headerId).mapTo(ArrayList()) { point ->
                Location("mock").apply {
                    latitude = point.latitude
                    longitude = point.longitude
                    time = point.timestamp
                    point.elevation?.let { altitude = it.toDouble() }
                    point.speed?.let { speed = it }
                    point.bearing?.let { bearing = it }
                    point.accuracy?.let { accuracy = it }
                }
            }
            // With an empty ride, nothing is swapped and no mocking is stored.
            if (locations.isEmpty()) {
                Timber.w("No locations to mock for %d", headerId)
                return
            }
            val provider = ListLocationProvider(locations)
            mockingSession = MockingSession(provider)
            // Swapping the provider value routes the replay through locationFilter to any running
            // tracking and navigation.
            locationProvider.provider.value = provider
            rideDatastore.setCurrentMocking(CurrentMocking(headerId))
            // The replay starts at the first point, only after the mocking is stored.
            provider.startFrom(0)
        }
    }

    suspend fun stopMocking() {
        mockingMutex.withLock {
            mockingSession = null
            // A fresh Play provider replaces the replay as the location source.
            locationProvider.provider.value = PlayLocationProvider(this)
            rideDatastore.edit(setCurrentMockingEdit(rideDatastore, null))
        }
        lifecycle.coroutineScope.launch { checkForStop() }
    }

    /**
     * The start and end calls forward directly to the service. The getters read each session field
     * under the same mutex the service writes it with, so they never see a session being built.
     */
    class RideBinder(val service: NavigationService) : Binder() {
        internal suspend fun startTracking(input: TrackingUserInput) = service.startTracking(input)

        suspend fun endTracking(): TrackingSaving? = service.endTracking()

        suspend fun startNavigation(planId: PlanId) = service.startNavigation(planId)

        suspend fun endNavigation() = service.endNavigation()

        suspend fun startMocking(headerId: Long) = service.startMocking(headerId)

        suspend fun stopMocking() = service.stopMocking()

        suspend fun getTrackingApi(): SessionTrackingApi? =
            service.trackingMutex.withLock { service.trackingSession?.sessionTrackingApi }

        internal suspend fun getNavigationApi(): NavigationManager? =
            service.navigationMutex.withLock { service.navigationSession }

        suspend fun getMockingApi(): MockingSession? =
            service.mockingMutex.withLock { service.mockingSession }
    }

    /**
     * Saves what a tracking session hands over under the ride's header [headerId]: its locations
     * (as callback) and its navigation events (as sink).
     */
    class SessionCallback(
        internal val service: NavigationService,
        internal val headerId: Long,
    ) : suspend (NavigationSessionCallback) -> Unit {

        /**
         * The segment index is the last segment of the session's data. With three segments it is
         * 2; with none it is -1. A new LocationSaver is built for each location.
         */
        override suspend fun invoke(callback: NavigationSessionCallback) {
            when (callback) {
                is NavigationSessionCallback.Location ->
                    LocationSaver(service, headerId)
                        .saveLocation(callback.location, callback.session.getData().segments.size - 1)
            }
        }

        /**
         * The navigation events of the ride go to its track ([TrackNavigation]); this version's
         * track database has no tables for screen, battery or wakeup events, so those are dropped.
         */
        fun navigationSink(session: TrackingSession): RecordSink =
            NonCancellableRecordSink(session) { value ->
                val event = value as TrackNavigationEvent
                // Values that are not TrackNavigationEvent fail the cast. Each stored row is keyed
                // by the ride's headerId.
                service.trackDao.insertNavigation(
                    TrackNavigation(headerId, event.responseId, event.planId, event.timestamp, event.eventType)
                )
            }
    }

    companion object {
        private const val RIDE_SERVICE_CHECK_RUNNING = "ride-service-check-running"
        const val RIDE_SERVICE_RECOVERY = "ride-service-recovery"

        /**
         * Shared by the foreground start, the state-driven updates and the cancel in onDestroy, so
         * all three address the same notification.
         */
        private const val RIDE_NOTIFICATION_ID = 222

        /**
         * Both transitions are passed to tracking sessions and navigation managers alike.
         */
        val MARKER_TRANSITION = 300.toDuration(DurationUnit.MILLISECONDS)
        val CAMERA_TRANSITION = 2000.toDuration(DurationUnit.MILLISECONDS)

        /**
         * Puts the same key as RIDE_SERVICE_CHECK_RUNNING, so a start with this intent takes the
         * check branch of onStartCommand.
         */
        fun buildCheckIntent(context: Context): Intent {
            return Intent(context, NavigationService::class.java).apply {
                putExtra("ride-service-check-running", true)
            }
        }
    }
}
