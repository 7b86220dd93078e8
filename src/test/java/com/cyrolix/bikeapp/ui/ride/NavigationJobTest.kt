package com.cyrolix.bikeapp.ui.ride

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.service.notification.StatusBarNotification
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.cyclenow.UserStatus
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.location.NavigationService
import com.cyrolix.bikeapp.location.planId
import com.google.android.gms.tasks.Task
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverFragment
import com.cyrolix.bikeapp.ui.ride.dimming.NotificationService
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourFragment
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourState
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import tech.bralafen.navigation.android.LocationProvider
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.locationOnLine
import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * Turn-by-turn navigation: a plan of the route choice is navigated by the ride service's
 * engine; the ride screen shows the next manoeuvre and what is left as the rider moves along the
 * plan, and leaving the plan reroutes on the planner stand-in. At the destination the rider is
 * asked about the navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class NavigationJobTest {
    private val driver = StartPathDriver(null)
    private val app = driver.app
    private lateinit var serviceController: ServiceController<NavigationService>
    private lateinit var rideController: ActivityController<RideActivity>

    private lateinit var ride: RideActivity
    private lateinit var fixes: MutableSharedFlow<Location>
    private var second = 0

    @Test
    fun routeChoicePlanIsNavigatedAndLeavingItReroutes() {
        val (plan, route) = navigate()
        val component = app.component
        val screen = (ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()

        // Along the plan, 10 m a second: the next manoeuvre and what is left come down.
        val left = mutableListOf<Double>()
        for (point in route.take(route.size / 2)) {
            feed(point)
            val instruction = ride.navigationViewModel.state.value.navigationInstruction ?: continue
            if (instruction.manoeuvre != Manoeuvre.RETURN_TO_PLAN) left += instruction.distance
        }
        assertTrue("distance left along the plan: $left", left.size > 5 && left.last() < left.first() - 50)
        val shown = texts(screen.requireView())
        assertTrue("overlay: $shown", shown.any { it.contains(" · ") })
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(ride))

        // Off to the south-east, away from the plan (which runs north-east): the service reroutes from there.
        val last = route[route.size / 2 - 1]
        var rerouted: String? = null
        for (step in 1..100) {
            feed(SimpleLocation(last.lat - step * 0.00006, last.lon + step * 0.00009))
            rerouted = runBlocking { component.rideDatastore.getCurrentNavigation().firstOrNull() }
                ?.takeIf { it.isRerouting == true }?.planId?.toString()
            if (rerouted != null) break
        }
        assertTrue("rerouted: $rerouted, was ${plan.planId}", rerouted != null && rerouted != plan.planId.toString())
    }

    /**
     * Navigation feedback: a Plus rider (the backend stand-in reports Plus) who reaches the
     * destination is asked about the navigation (remote config asks every rider); "no", a reason
     * and "submit" hand it to SubmitNavigationFeedbackWorker.
     */
    @Test
    fun destinationReachedAsksFeedbackThatIsSent() {
        val (plan, route) = navigate {
            val defaults = DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults)
            await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                defaults + mapOf("navigation_feedback_probability_percent" to "100", "navigation_feedback_min_distance_m" to "0")))
            plus()
        }
        fun shown(text: Int) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && texts(it.window!!.decorView).plus(textViews(it.window!!.decorView)).contains(app.getString(text)) }
        var asked: AlertDialog? = null
        for (point in route + route.last()) {
            feed(point)
            asked = shown(R.string.nav_feedback_message) ?: continue
            break
        }
        asked!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        driver.idle()
        val reasons = shown(R.string.nav_feedback_negative_title)!!
        reasons.listView.performItemClick(null, 3, 3)
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The worker is handed what the rider answered about this navigation's plan.
        driver.idle()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("submit-navigation-feedback-worker-tag").get().single()
        val input = driver.aside { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        assertEquals(plan.planId.responseId, input.getString("RESPONSE_ID"))
        assertEquals(plan.planId.planId.toInt(), input.getInt("PLAN_ID", -1))
        assertEquals(false, input.getBoolean("USER_SATISFIED", true))
        assertEquals(listOf("TOO_MANY_CARS"), input.getStringArray("FEEDBACK_ITEMS")!!.toList())
    }

    /**
     * Battery saver (Plus-gated): a Plus rider turns voice instructions on and chooses the dimmed mode in
     * the navigation settings sheet; the navigation screen then opens the dimmed instructions after the saver's delay:
     * the black screen with the next manoeuvre's distance; another app's notification wakes it, and so does a tap on it.
     */
    @Test
    fun plusRiderNavigationDimsAfterTheDelay() {
        val (_, route) = navigate { plus() }
        val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The settings sheet's ambient mode row opens the mode choice: the dimmed minimap.
        driver.tap(ride, app.getString(R.string.ride_settings_button))
        // Voice instructions on (Plus): the ride screen's voice button shows them on.
        driver.tapInDialog(host, app.getString(R.string.navigation_settings_voice_toggle))
        driver.tapInDialog(host, app.getString(R.string.ambient_mode_disabled))
        driver.tapInDialog(host, app.getString(R.string.ambient_mode_enabled))
        val store = app.component.uiDataStoreProvider.get() as UiDataStore
        assertTrue("dimmed mode stored", driver.waitUntil { runBlocking { store.ambientNavigationMode.first() } == AmbientNavigationMode.LiteMinimap })
        host.navController.popBackStack(R.id.navigationFragment, false)
        val screen = host.childFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()
        assertTrue("voice on", driver.waitUntil { screen.requireView().requireViewById<android.view.View>(R.id.fab_ttf).isActivated })
        route.take(4).forEach(::feed)
        fun dimmed(): BatterySaverFragment {
            for (wait in 0 until 40) {
                if (host.navController.currentDestination?.id == R.id.ambientInstructionsDialog) break
                driver.idle()
            }
            assertEquals(R.id.ambientInstructionsDialog, host.navController.currentDestination?.id)
            return host.childFragmentManager.fragments.filterIsInstance<BatterySaverFragment>().single()
        }
        var dimmed = dimmed()
        // The black screen shows how far the next manoeuvre is (the first corner, far ahead).
        val toManoeuvre = (app.component.provideDistanceFormatterProvider.get() as DistanceFormatter)
            .distance(ride.navigationViewModel.state.value.navigationInstruction!!.distanceToLandmark, DistanceRounding.PRETTY)
        assertTrue("dimmed: ${texts(dimmed.requireView())}", driver.waitUntil { texts(dimmed.requireView()).containsAll(listOf(toManoeuvre.value, toManoeuvre.unit)) })
        // Another app's notification (the system hands it to NotificationService) wakes the screen; it dims again after the delay.
        val listener = Robolectric.buildService(NotificationService::class.java).create()
        listener.get().onNotificationPosted(StatusBarNotification("other.app", "other.app", 1, null, 0, 0, 0,
            Notification.Builder(app, "messages").build(), android.os.Process.myUserHandle(), 0L))
        listener.destroy()
        assertTrue("woken", driver.waitUntil { host.navController.currentDestination?.id == R.id.navigationFragment })
        dimmed = dimmed()
        composeNodes(dimmed.requireView()).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        driver.idle()
        assertEquals(R.id.navigationFragment, host.navController.currentDestination?.id)
    }

    /**
     * Plus upsell: a free rider's first navigation from the route choice opens the Plus
     * interstitial (a Plus rider's goes straight on: [navigate]); "Get Plus" opens the paywall and the
     * navigation goes on. Seen at this navigation count, the interstitial does not come again yet.
     */
    @Test
    fun freeRiderSeesThePlusInterstitialOnce() {
        navigate(interstitial = { driver.tap(ride, app.getString(R.string.navigation_interstitial_get_plus)) })
        val paywall = shadowOf(ride).nextStartedActivity
        assertEquals(R.id.openPremiumPurchase, paywall.getIntExtra("main-navigation-graph-action-id", 0))
        assertEquals(false, runBlocking { ride.navigationViewModel.takeNavigationInterstitial() })
    }

    /**
     * Detour: riding a plan while recording it (as a plan history row starts it), the rider taps Detour,
     * chooses a reason and searches; the planner stand-in answers a detour from the rider's position and the
     * form closes back to the navigation.
     */
    @Test
    fun detourIsFoundFromTheRidersPosition() {
        val (plan, route) = navigate(tracking = true)
        route.take(10).forEach(::feed)
        driver.tap(ride, app.getString(R.string.navigation_detour_action))
        val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val detour = host.childFragmentManager.fragments.filterIsInstance<DetourFragment>().single()
        val state = ViewModelProvider(detour, detour.factory)[DetourViewModel::class.java].state
        // The reason button (empty until chosen) opens the reasons sheet; its drag handle's tooltip polls
        // every frame: frames wait for the clock (see PlannerJobTest.aFreeRidersPlannedRouteWaitsBehindThePlusInterstitial) until a reason closes it.
        ShadowChoreographer.setPaused(true)
        RouteChoiceJobTest.tapNode(driver, detour.requireView()) { it == listOf("") }
        val reason = app.getString(R.string.detour_issue_construction_work)
        RouteChoiceJobTest.tapNode(driver, ShadowDialog.getShownDialogs().last().window!!.decorView) { it.orEmpty().contains(reason) }
        ShadowChoreographer.setPaused(false)
        driver.tap(ride, app.getString(R.string.detour_search_action))
        assertTrue("back to the navigation", driver.waitUntil { host.navController.currentDestination?.id == R.id.navigationFragment })
        val found = (state.value as DetourState.Found).responseId
        val detourPlan = runBlocking { app.component.provideBralafenRoutingProvider().requestRouteById(found) }.single()
        assertTrue(found != plan.planId.responseId && detourPlan.legs[0].steps[0].start.distanceTo(route[9]) < 20)
    }

    /**
     * Smart pause: a Plus rider who chose the dimmed mode wakes the dimmed screen three times within
     * the saver's smart dismiss period; the screen then stays awake past the saver's delay.
     */
    @Test
    fun wakingTheDimmedScreenThreeTimesPausesTheDimming() {
        val (_, route) = navigate { plus() }
        val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        driver.tap(ride, app.getString(R.string.ride_settings_button))
        driver.tapInDialog(host, app.getString(R.string.ambient_mode_disabled))
        driver.tapInDialog(host, app.getString(R.string.ambient_mode_enabled))
        val store = app.component.uiDataStoreProvider.get() as UiDataStore
        assertTrue("dimmed mode stored", driver.waitUntil { runBlocking { store.ambientNavigationMode.first() } == AmbientNavigationMode.LiteMinimap })
        host.navController.popBackStack(R.id.navigationFragment, false)
        // The rider rides on along the first street (its corner is over a kilometre ahead), a point a second.
        var at = 0
        repeat(4) { feed(route[at++]) }
        repeat(3) { dismissal ->
            assertTrue("dimmed ${dismissal + 1}", driver.waitUntil { feed(route[at++]); host.navController.currentDestination?.id == R.id.ambientInstructionsDialog })
            val dimmed = host.childFragmentManager.fragments.filterIsInstance<BatterySaverFragment>().single()
            composeNodes(dimmed.requireView()).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            driver.idle()
            assertEquals(R.id.navigationFragment, host.navController.currentDestination?.id)
        }
        // 20 s of app time riding on, well past the saver's delay: the navigation screen stays.
        repeat(20) { feed(route[at++]); driver.idle() }
        assertEquals(R.id.navigationFragment, host.navController.currentDestination?.id)
    }

    /**
     * Detour validity: on the detour form the rider opens the valid-until date, picks the first day
     * the dialog offers and confirms; the form's input holds that date.
     */
    @Test
    fun detourFormTakesAValidUntilDate() {
        val (_, route) = navigate(tracking = true)
        route.take(10).forEach(::feed)
        driver.tap(ride, app.getString(R.string.navigation_detour_action))
        val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val detour = host.childFragmentManager.fragments.filterIsInstance<DetourFragment>().single()
        val state = ViewModelProvider(detour, detour.factory)[DetourViewModel::class.java].state
        // The date dialog's frames wait for the clock (as the reasons sheet's in detourIsFoundFromTheRidersPosition) until it closes.
        ShadowChoreographer.setPaused(true)
        RouteChoiceJobTest.tapNode(driver, detour.requireView()) { it.orEmpty().contains(app.getString(R.string.feedback_valid_until)) }
        val dialog = ShadowDialog.getShownDialogs().last().window!!.decorView
        // A day is named by its full date ("Sunday, December 20, 2026"); days before tomorrow are disabled.
        val day = Regex("\\d, \\d{4}$")
        fun days() = RouteChoiceJobTest.layOut(dialog).let { composeNodes(dialog) }.filter { node ->
            SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { day.containsMatchIn(it.text) }
        }
        if (days().isEmpty()) {
            // The month's last day: the next month's days are offered.
            composeNodes(dialog).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.contains("next month") } }
                .config[SemanticsActions.OnClick].action!!()
            driver.idle()
        }
        days().first().config[SemanticsActions.OnClick].action!!()
        driver.idle()
        RouteChoiceJobTest.tapNode(driver, dialog) { it.orEmpty().contains(app.getString(android.R.string.ok)) }
        ShadowChoreographer.setPaused(false)
        val until = ((state.value as DetourState.Filling).input.duration)?.until
        assertTrue("valid until: $until", until != null && until.toEpochMilliseconds() > System.currentTimeMillis())
    }

    /**
     * Arrival: at the destination the overlay's "done" marks the navigation finished, and the overlay
     * then offers to finish the ride.
     */
    @Test
    fun doneAtTheDestinationOffersTheFinish() {
        val (_, route) = navigate()
        val screen = (ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()
        val done = app.getString(R.string.navigation_done)
        for (point in route + route.last()) {
            feed(point)
            if (texts(screen.requireView()).contains(done)) break
        }
        RouteChoiceJobTest.tapNode(driver, screen.requireView()) { it.orEmpty().contains(done) }
        assertTrue("navigation finished", ride.navigationViewModel.state.value.isNavigationFinished)
        assertTrue("overlay: ${texts(screen.requireView())}", texts(screen.requireView()).contains(app.getString(R.string.finish)))
    }

    /** Paid: the status the backend would have reported for a Plus rider. */
    private fun plus() {
        paid = true
        val store = app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        driver.aside { store.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
    }

    private var paid = false

    /**
     * A plan of the route choice (after [beforeRide]) navigated on the ride screen, a free rider's past the Plus
     * interstitial (left by [interstitial]); the points along it, 10 m apart.
     */
    private fun navigate(
        interstitial: () -> Unit = { ride.onBackPressedDispatcher.onBackPressed() },
        tracking: Boolean = false,
        beforeRide: () -> Unit = {},
    ): Pair<RoutePlan, List<LatLonLocation>> {
        // A returning guest: past the welcome, signed in.
        (app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        driver.launch()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        beforeRide()
        val component = app.component
        val plan = RouteChoiceJobTest.plan(component.provideBralafenRoutingProvider())[0]
        RouteChoiceJobTest.cachePlans(driver, listOf(plan))
        fixes = bindService()
        val intent = Intent(app, RideActivity::class.java)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", plan.planId.responseId)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", plan.planId.planId)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", tracking)
        rideController = Robolectric.buildActivity(RideActivity::class.java, intent).setup()
        ride = rideController.get()
        driver.idle()
        val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The card's navigate button (the action without a label) hands its plan to the navigation.
        val cards = host.childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single().requireView().findViewById<android.view.View>(R.id.pager_routeChoice)!!
        fun navigateButton() = composeNodes(cards).firstOrNull {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
        RouteChoiceJobTest.waitFor(driver) { RouteChoiceJobTest.layOut(cards); navigateButton() != null }
        navigateButton()!!.config[SemanticsActions.OnClick].action!!()
        RouteChoiceJobTest.waitFor(driver) { host.navController.currentDestination?.id != R.id.routeChoiceFragment }
        if (!paid) {
            assertEquals(R.id.navigationInterstitial, host.navController.currentDestination?.id)
            interstitial() // the interstitial goes on to the navigation
            driver.idle()
        }
        assertEquals(R.id.navigationFragment, host.navController.currentDestination?.id)
        // The service starts the navigation off the main thread: the fixes are fed once it listens to them.
        check(driver.waitUntil { fixes.subscriptionCount.value > 0 }) { "the navigation does not listen to the fixes" }
        val points = plan.legs.flatMap { leg -> leg.steps.flatMap { listOf(it.start) + it.via + it.end } }
        return plan to points.zipWithNext().flatMap { (a, b) ->
            (0 until (a.distanceTo(b) / 10).toInt().coerceAtLeast(1)).map { locationOnLine(a, b, it * 10.0) }
        }
    }

    private fun await(task: Task<*>) {
        while (!task.isComplete) driver.idle()
    }

    private fun feed(point: LatLonLocation) = fixes.tryEmit(fix(point, second++)).also { Thread.sleep(20); driver.idle() }

    private val start = System.currentTimeMillis()

    private fun fix(point: LatLonLocation, second: Int) = Location("gps").apply {
        latitude = point.lat
        longitude = point.lon
        time = start + second * 1000L
        elapsedRealtimeNanos = second * 1_000_000_000L
        accuracy = 5f
        speed = 10f
    }

    private fun bindService(): MutableSharedFlow<Location> =
        bindNavigationService(app).let { (controller, fixes) -> serviceController = controller; fixes }

    private fun textViews(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: android.view.View): List<String> =
        composeNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @After
    fun tearDown() {
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults))
        if (::rideController.isInitialized) rideController.pause().stop().destroy()
        if (::serviceController.isInitialized) serviceController.destroy()
        driver.idle()
    }
}
