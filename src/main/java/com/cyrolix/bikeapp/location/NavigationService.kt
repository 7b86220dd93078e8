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
import androidx.webkit.WebViewStartupException
import coil3.util.AndroidSystemCallbacks
import com.google.firebase.auth.internal.zzb
import com.cyrolix.bikeapp.BikeApp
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
import org.locationtech.jts.geomgraph.PlanarGraph
import tech.bralafen.navigation.android.PlayLocationProvider
import tech.bralafen.navigation.android.components.SensorRotationProvider
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import timber.log.Timber
import android.content.Context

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

    lateinit var navigationSession: AndroidSystemCallbacks

    var trackingSession: TrackingSession? = null

    lateinit var locationProvider: PausableLocationProvider

    lateinit var locationFilter: zzb

    lateinit var rotationProvider: SensorRotationProvider

    val trackingMutex = Mutex()

    val navigationMutex = Mutex()

    val mockingMutex = Mutex()

    lateinit var wakelock: PowerManager.WakeLock

    val binder = RideBinder(this)

    lateinit var unifiedConfigManager: UnifiedConfigManager

    lateinit var mockingSession: MockingSession

    lateinit var autoPauseNotificationManager: AutoPauseNotificationManager

    lateinit var accelerometerProvider: PlanarGraph

    lateinit var locationSharingManager: LocationSharingManager

    lateinit var durationFormatter: DurationFormatter

    lateinit var distanceFormatter: DistanceFormatter

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs super.onBind to move its lifecycle forward on bind.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        Timber.i("onCreate")
        (application as BikeApp).component.let { component ->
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
            loginReminderPreferences = LoginReminderPreferences(component.applicationContext)
            userStatsDataStore = component.userStatsDataStore
            distanceFormatter = component.provideDistanceFormatter()
            durationFormatter = component.provideDurationFormatter()
            locationSharingManager = component.locationSharingManager()
            clock = component.provideClock()
        }

        // The filter wraps this provider, so the provider must exist first.
        locationProvider = PausableLocationProvider(PlayLocationProvider(this))
        locationFilter = zzb(locationProvider, lifecycle.coroutineScope)
        rotationProvider = SensorRotationProvider(this)
        autoPauseNotificationManager = AutoPauseNotificationManager(this)
        accelerometerProvider = PlanarGraph { getSystemService<SensorManager>() }

        // The component block above must run first, because the formatters are read here.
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

        // Throws if PowerManager is unavailable.
        wakelock = (getSystemService<PowerManager>())!!.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bikeapp:ridewakelock")
    }

    override fun onDestroy() {
        super.onDestroy()

        Timber.i("onDestroy")
        rideNotificationManager.unbindSession()
        // The ongoing ride notification is cleared when the service is destroyed.
        rideNotificationManager.notificationManager.cancel(RIDE_NOTIFICATION_ID)
    }

    /**
     * If startForeground throws, the service stops itself and returns START_NOT_STICKY so the
     * system does not recreate it; the extras checks below are then skipped.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        Timber.i("onStartCommand")

        rideNotificationManager.scope.launch {
            rideNotificationManager.state.collect { state ->
                rideNotificationManager.notificationManager.notify(
                    RIDE_NOTIFICATION_ID,
                    rideNotificationManager.buildForegroundNotification(state)
                )
            }
        }

        val notification = rideNotificationManager.buildForegroundNotification(rideNotificationManager.state.value)
        // The first notification is built from the current state value, not from the collector
        // above, so startForeground gets one right away.
        try {
            startForeground(RIDE_NOTIFICATION_ID, notification)
        } catch (error: Exception) {
            Timber.e(WebViewStartupException(error), "Unable to start the service as foreground, stopping")
            stopSelf()
            return START_NOT_STICKY
        }

        // A check-running start only schedules checkForStop and returns early, so it never also
        // triggers the recovery check.
        if (intent?.extras?.getBoolean(RIDE_SERVICE_CHECK_RUNNING) == true) {
            lifecycle.coroutineScope.launch { checkForStop() }
            return START_STICKY
        }

        if (intent?.extras?.getBoolean(RIDE_SERVICE_RECOVERY) == true) {
            Timber.i("Checking ride recovery")
            lifecycle.coroutineScope.launch { RideRecoveryWorker.checkRideRecovery(this@NavigationService) }
        }

        return START_STICKY
    }

    /**
     * Acquires at most one hold; the isHeld check keeps repeated calls from stacking holds that
     * would each need a release.
     */
    fun acquireWakelock() {
        if (!wakelock.isHeld) {
            val permitted = runBlocking {
                ContextCompat.checkSelfPermission(this@NavigationService, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
            }
            // Without coarse location permission no wakelock is taken and nothing is logged.
            if (permitted) {
                // The timeout is 6 h = 21,600,000 ms, after which the system drops the lock even
                // if releaseWakelock is never called.
                wakelock.acquire(6.toDuration(DurationUnit.HOURS).inWholeMilliseconds)
                Timber.i("Acquiring wakelock")
            }
        }
    }

    fun releaseWakelock() {
        // Releasing a lock that is not held throws, so the release is guarded.
        if (wakelock.isHeld) {
            wakelock.release()
            Timber.i("Releasing wakelock")
        }
    }

    /**
     * Stops the service only when there is neither a current tracking nor a current navigation; a
     * tracking found first returns without reading navigation.
     */
    suspend fun checkForStop() {
        delay(750)
        // Each read runs under the same mutex that the matching feature uses, so it does not
        // interleave with other holders of that mutex.
        val tracking = trackingMutex.withLock { rideDatastore.currentTracking.firstOrNull() }
        if (tracking != null) return
        val navigation = navigationMutex.withLock { rideDatastore.currentNavigation.firstOrNull() }
        if (navigation == null) {
            Timber.i("No current tracking or navigation. Stopping self")
            stopSelf()
        }
    }

    /**
     * Reuses an existing header id; only when it is null is a new header created, with the mode of
     * transport resolved from the input's plan id, or from a null plan id when there is no input.
     */
    internal suspend fun getOrCreateTrackingHeaderId(headerId: Long?, trackingInput: TrackingUserInput?): Long {
        return headerId ?: trackDao.createHeader(
            getTrackingModeOfTransport(trackingInput?.planId)
        )
    }

    class RideBinder(val service: NavigationService) : Binder()

    companion object {
        private const val RIDE_SERVICE_CHECK_RUNNING = "ride-service-check-running"
        const val RIDE_SERVICE_RECOVERY = "ride-service-recovery"

        /**
         * Foreground and update notifications share this id, so each update replaces the
         * foreground notification.
         */
        private const val RIDE_NOTIFICATION_ID = 222

        val MARKER_TRANSITION = 300.toDuration(DurationUnit.MILLISECONDS)
        val CAMERA_TRANSITION = 2000.toDuration(DurationUnit.MILLISECONDS)

        /**
         * Targets this service with the running-check extra set to true.
         */
        fun buildCheckIntent(context: Context): Intent {
            return Intent(context, NavigationService::class.java).apply {
                putExtra("ride-service-check-running", true)
            }
        }
    }
}
