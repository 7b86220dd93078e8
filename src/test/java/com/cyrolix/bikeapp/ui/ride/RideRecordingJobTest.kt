package com.cyrolix.bikeapp.ui.ride

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Looper
import java.time.Duration
import tech.bralafen.tracking.RecordingState
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ride.inride.NavigationZoomSettingsFragment
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.tap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrolix.bikeapp.location.NavigationService
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences
import com.cyrolix.bikeapp.ui.user.loginreminder.LoginReminderFragment
import androidx.navigation.findNavController
import com.cyrolix.bikeapp.ui.history.RideDetailFragment
import com.cyrolix.bikeapp.ui.history.RideFinalizeActivity
import com.cyrolix.bikeapp.ui.history.RideFinishDialog
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tech.bralafen.tracking.ActivityProgressStatus
import tech.bralafen.navigation.android.LocationProvider

/**
 * Ride recording from the home FAB and its finish: the Rides tab's action button opens
 * RideActivity (the ride screen, NavigationFragment), which starts the ride service's tracking; the
 * device's fixes are saved under the ride's track header; back and "finish" save the ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class RideRecordingJobTest {
    private val driver = StartPathDriver(null)
    private val app = driver.app
    private lateinit var serviceController: ServiceController<NavigationService>
    private lateinit var rideController: ActivityController<*>
    private var headerId = 0L
    private lateinit var fixes: MutableSharedFlow<Location>
    /** Where (metres north of the start) and when the last fix fed was. */
    private var at = 0.0
    private var fixTime = 0L
    private lateinit var home: HomeFragment

    /**
     * Auto-pause: standing still through the session's 90 s window pauses the recording (its fixes are
     * kept as paused ones); riding on resumes it.
     */
    @Test
    fun standingStillPausesTheRideUntilItRidesOn() {
        recordRide()
        val recording = serviceController.get().trackingSession!!.sessionTrackingApi.state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        move(11, 0.0, 10)
        assertTrue("auto-paused", driver.waitUntil { recording.value == RecordingState.AUTO_PAUSED })
        val still = locations().size
        move(3, 0.0, 10)
        assertTrue("kept as paused", driver.waitUntil { locations().let { it.size >= still + 3 && it.takeLast(3).all { fix -> fix.quality < 0 } } })
        move(25, 10.0, 1)
        assertTrue("riding on", driver.waitUntil { recording.value == RecordingState.RUNNING })
        assertTrue("recorded again", driver.waitUntil { locations().takeLast(5).all { it.quality == 2 } })
    }

    @Test
    fun finishSavesTheRide() {
        recordRide()
        finish()
        assertTrue("ride screen closed", (rideController.get() as RideActivity).isFinishing)
        assertNull(runBlocking { app.component.rideDatastore.getCurrentTracking().firstOrNull() })
        // Counted as a ride: the count the navigation interstitial and the rating prompt read.
        val stats = app.component.userStatsDataStoreProvider.get() as UserStatsDataStore
        assertTrue("rides counted", driver.waitUntil { runBlocking { stats.trackingCount.first() } == 1 })
        // Login reminder: the ride counts for the guest's reminder; at an interval of one ride the
        // Map tab shows it, and a sign-in method there opens the account upgrade.
        val reminder = LoginReminderPreferences(app).preferences
        assertTrue("reminder count", driver.waitUntil { reminder.getInt("TRACKING_COUNT", 0) == 1 })
        reminder.edit().putInt("TRACKING_INTERVAL", 1).apply()
        val main = home.requireActivity() as MainActivity
        driver.selectTab(main, R.id.exploreFragment)
        val navHost = main.supportFragmentManager.fragments.first()
        assertTrue(navHost.childFragmentManager.fragments.any { it is LoginReminderFragment })
        // Its status header: a guest on the free plan is told that signing in keeps the rides.
        val texts = composeNodes(topDialogWindow(navHost)).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue("status header: $texts", app.getString(R.string.login_reminder_message) in texts)
        driver.tapInDialog(navHost, app.getString(R.string.fui_sign_in_with_google))
        assertEquals(R.id.accountUpgradeFragment, main.findNavController(R.id.main_nav_host_fragment).currentDestination?.id)
        // The upgrade screen goes with the test: its sign-in composition would outlive this app start.
        main.findNavController(R.id.main_nav_host_fragment).popBackStack()
        driver.idle()
    }

    /** Track sync: pulling the Rides list down after a ride uploads it to the backend stand-in. */
    @Test
    fun finishedRideIsUploadedWhenTheRidesListIsPulled() {
        recordRide(signUp = true)
        finish()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val rides = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RidesFragment>().single()
        val list = rides.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (y in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + y * 50f)
        touch(MotionEvent.ACTION_UP, 1010f)
        var uploaded = emptyList<JsonObject>()
        for (wait in 0 until 200) {
            driver.idle()
            uploaded = HostBikeApp.backend.tracks.values.filter { it.get("userId").asString == uid }
            if (uploaded.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("rides uploaded", 1, uploaded.size)
        assertEquals(uploaded[0].get("id").asString, runBlocking { app.component.trackDao().loadHeader(headerId).first() }?.remoteAuthTrackId)
    }

    /** In-ride settings: the ride screen's settings button opens the tracking sheet; its tilt is Plus-only. */
    @Test
    fun settingsOpenTheTrackingSheetWhoseTiltIsPlusOnly() {
        recordRide()
        val ride = rideController.get() as RideActivity
        driver.tap(ride, app.getString(R.string.ride_settings_button))
        val navHost = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val sheet = navHost.childFragmentManager.fragments.filterIsInstance<TrackingSettingsDialog>().single()
        val window = sheet.requireDialog().window!!.decorView
        fun shows(text: Int) = composeNodes(window).filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(text) }
        }
        fun tapTilt() {
            shows(R.string.pref_tilted_map_title).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            driver.idle()
        }
        val store = app.component.uiDataStoreProvider.get() as UiDataStore
        // A free rider meets the Plus offer; the setting stays.
        tapTilt()
        assertTrue("Plus offer", shows(R.string.bralafen_plus_banner_tilted_map).isNotEmpty())
        assertFalse(runBlocking { store.mapTiltAuto.first() })
        // A Plus rider tilts the map.
        val status = app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        driver.aside { status.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
        driver.idle()
        tapTilt()
        assertTrue("tilt stored", driver.waitUntil { runBlocking { store.mapTiltAuto.first() } })
    }

    /** In-ride settings: a Plus rider's tracking sheet opens the zoom and ambient layout screens; the ride screen takes their choices. */
    @Test
    fun trackingSheetZoomAndAmbientLayoutReachTheRideScreen() {
        recordRide()
        val status = app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        driver.aside { status.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
        val ride = rideController.get() as RideActivity
        driver.tap(ride, app.getString(R.string.ride_settings_button))
        val navHost = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val viewModel = navHost.childFragmentManager.fragments.filterIsInstance<NavigationFragment>().single().navigationViewModel
        fun tap(text: String) = driver.tapInDialog(navHost, text)
        tap(app.getString(R.string.ambient_tracking_mode_toggle_title))
        // The sheet's zoom row opens the zoom choice; the ride map zooms in.
        // The ride map holds the zoom while the screen stands (a StateFlow kept only while collected).
        viewModel.zoom.launchIn(ride.lifecycleScope)
        tap(ZoomLevel.Medium.name)
        tap(ZoomLevel.Detailed.name)
        assertTrue("zoom", driver.waitUntil { viewModel.zoom.value == 17.0 })
        navHost.childFragmentManager.fragments.filterIsInstance<NavigationZoomSettingsFragment>().single().dismiss()
        driver.idle()
        // The ambient layout button opens the tracking layout; its map switch shows the map on the ambient screen.
        tap(app.getString(R.string.ambient_ride_settings_button))
        fun mapSwitch() = composeNodes(topDialogWindow(navHost)).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        driver.waitUntil { mapSwitch() != null }
        mapSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("map on the ambient tracking screen",
            driver.waitUntil { runBlocking { viewModel.ambientStatLayoutConfiguration.first() }?.isMapEnabled == true })
    }

    /** Back on the ride screen, "finish": the ride is saved (status 1). */
    private fun finish() {
        val ride = rideController.get() as RideActivity
        ride.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        val navHost = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val dialog = navHost.childFragmentManager.findFragmentByTag("DIALOG_ID") as RideFinishDialog
        dialog.requireView().requireViewById<View>(R.id.positive_button).performClick()
        var status = 0
        for (wait in 0 until 100) {
            driver.idle()
            status = runBlocking { app.component.trackDao().loadHeader(headerId).first()?.status } ?: 0
            if (status == 1) break
            Thread.sleep(50)
        }
        assertEquals("saved ride's status", 1, status)
    }

    @Test
    fun rideScreenRecoversTheRideAfterTheServiceDied() {
        val before = recordRide()
        // The process dies: the screen and the service go, the stored ride stays.
        rideController.pause().stop().destroy()
        serviceController.destroy()
        generateSequence { shadowOf(app).nextStartedService }.count()
        val fixes = bindService()
        // Back on the ride screen (the notification's intent) the sessions are recovered.
        rideController = Robolectric.buildActivity(RideActivity::class.java, RideActivity.buildResolvingIntent(app, false)).setup()
        driver.idle()
        val recovery = generateSequence { shadowOf(app).nextStartedService }
            .single { it.getBooleanExtra("ride-service-recovery", false) }
        serviceController.withIntent(recovery).startCommand(0, 1)
        val after = feed(fixes, 100)
        assertTrue("locations under the same header: $before, then $after", after >= before + 5)
    }

    /** After a forced stop mid-ride, the start's incomplete-ride dialog "continue" recovers the ride on the ride screen. */
    @Test
    fun incompleteRideDialogContinuesTheRide() {
        val before = recordRide()
        rideController.pause().stop().destroy()
        serviceController.destroy()
        generateSequence { shadowOf(app).nextStartedService }.count()
        driver.aside { app.component.rideDatastore.setCurrentTrackingStatus(ActivityProgressStatus.FORCE_STOPPED) }
        val fixes = bindService()
        app.component.uxRepository().preferences.setAppLinksAssociationCountdown(5)
        val start = driver.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rideController = driver.follow(start)
        assertTrue(rideController.get() is RideActivity)
        val recovery = generateSequence { shadowOf(app).nextStartedService }
            .first { it.getBooleanExtra("ride-service-recovery", false) }
        serviceController.withIntent(recovery).startCommand(0, 1)
        val after = feed(fixes, 100)
        assertTrue("locations under the same header: $before, then $after", after >= before + 5)
        start.get().finish()
    }

    /**
     * After a forced stop mid-ride, the start's incomplete-ride dialog "finish" ->
     * RideFinalizeActivity saves the stored ride and opens its detail in MainActivity.
     */
    @Test
    fun incompleteRideDialogFinishesTheRideIntoItsDetail() {
        recordRide()
        rideController.pause().stop().destroy()
        serviceController.destroy()
        // The ride was force-stopped (the state the dialog is for); a new process starts.
        driver.aside { app.component.rideDatastore.setCurrentTrackingStatus(ActivityProgressStatus.FORCE_STOPPED) }
        bindService()
        // A later start would ask about app links in a dialog (StartPathTest), kept off here.
        app.component.uxRepository().preferences.setAppLinksAssociationCountdown(5)
        val start = driver.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        driver.idle()
        val finalize = shadowOf(start.get()).nextStartedActivity
        assertEquals(RideFinalizeActivity::class.java.name, finalize.component!!.className)
        rideController = Robolectric.buildActivity(RideFinalizeActivity::class.java, finalize).setup()
        assertTrue(driver.waitUntil { shadowOf(rideController.get()).peekNextStartedActivity() != null })
        // The detail opens in the running MainActivity (singleTask).
        start.newIntent(shadowOf(rideController.get()).nextStartedActivity)
        driver.idle()
        val main = start.get() as MainActivity
        val detail = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<RideDetailFragment>().single()
        assertEquals(headerId, detail.requireArguments().getLong("headerId"))
        assertEquals(1, driver.aside { app.component.trackDao().loadHeader(headerId).first()?.status })
        assertNull(driver.aside { app.component.rideDatastore.getCurrentTracking().firstOrNull() })
        main.finish()
        driver.idle()
    }

    private fun bindService(): MutableSharedFlow<Location> =
        bindNavigationService(app).let { (controller, fixes) -> serviceController = controller; fixes }

    /** Starts a ride from the FAB and feeds it moving fixes; the count of locations saved. */
    private fun recordRide(signUp: Boolean = false): Int {
        (app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // A rider known to the backend: the account completed as the sign-in completes it.
        if (signUp) check(driver.aside { app.component.authCompletionCoordinator().complete("ride") } == AuthCompletionCoordinator.Result.Success)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fixes = bindService()
        val mainController = driver.launch()
        home = driver.selectTab(mainController.get() as MainActivity, R.id.ridesFragment)
        home.requireView().requireViewById<View>(R.id.action_fab).performClick()
        driver.idle()
        rideController = driver.follow(mainController)
        val screen = (rideController.get() as RideActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue("ride screen: $screen", screen.any { it is NavigationFragment })
        return feed(fixes, 0)
    }

    /** Fixes 5 m apart, one a second from [first] on, until the ride holds 10 more locations; the count saved. */
    private fun feed(fixes: MutableSharedFlow<Location>, first: Int): Int {
        val start = System.currentTimeMillis()
        var saved = 0
        var target = Int.MAX_VALUE
        for (second in first until first + 60) {
            at = second * 5.0
            fixTime = start + (second - first) * 1000L
            fixes.tryEmit(Location("gps").apply {
                latitude = 50.0 + second * 5 / 111_195.0
                longitude = 14.0
                time = fixTime
                elapsedRealtimeNanos = second * 1_000_000_000L
                accuracy = 5f
                speed = 5f
                bearing = 0f
            })
            Thread.sleep(20)
            driver.idle()
            headerId = runBlocking { app.component.rideDatastore.getCurrentTracking().firstOrNull()?.headerId } ?: continue
            saved = runBlocking { app.component.trackDao().getLocations(headerId).size }
            if (target == Int.MAX_VALUE) target = saved + 10
            if (saved >= target) break
        }
        return saved
    }

    /** [count] fixes on from the last one fed, [metres] north and [seconds] after each other. */
    private fun move(count: Int, metres: Double, seconds: Int) = repeat(count) {
        at += metres
        fixTime += seconds * 1000L
        fixes.tryEmit(Location("gps").apply {
            latitude = 50.0 + at / 111_195.0
            longitude = 14.0
            time = fixTime
            elapsedRealtimeNanos = fixTime * 1_000_000L
            accuracy = 5f
        })
        Thread.sleep(20)
        driver.idle()
    }

    private fun locations() = runBlocking { app.component.trackDao().getLocations(headerId) }

    // The ride's screen and service end with the test (the next app start is a new process).
    @After
    fun tearDown() {
        if (::rideController.isInitialized) rideController.pause().stop().destroy()
        if (::serviceController.isInitialized) serviceController.destroy()
        driver.idle()
    }
}

/** Creates the ride service and answers RideServices' binding with it, as Android runs it; its fixes' source. */
internal fun bindNavigationService(app: Application): Pair<ServiceController<NavigationService>, MutableSharedFlow<Location>> {
    val controller = Robolectric.buildService(NavigationService::class.java).create()
    val service = controller.get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, NavigationService::class.java), service.onBind(Intent(app, NavigationService::class.java)))
    // There are no Play services here for the fused provider: the device's fixes come from the test.
    val fixes = MutableSharedFlow<Location>(extraBufferCapacity = 64)
    service.locationProvider.provider.value = LocationProvider { fixes }
    return controller to fixes
}

/** The window of the newest dialog (sheet) that [host]'s navigation shows. */
internal fun topDialogWindow(host: Fragment): View =
    host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireDialog().window!!.decorView

/** Taps the control showing [text] in the newest dialog of [host], once that dialog shows it. */
internal fun StartPathDriver.tapInDialog(host: Fragment, text: String) {
    fun control() = runCatching { composeNodes(topDialogWindow(host)) }.getOrNull()?.firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.getOrNull(SemanticsActions.OnClick) != null
    }
    waitUntil { control() != null }
    control()!!.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
