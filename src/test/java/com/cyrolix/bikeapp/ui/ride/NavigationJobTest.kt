package com.cyrolix.bikeapp.ui.ride

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.location.NavigationService
import com.cyrolix.bikeapp.location.planId
import kotlinx.coroutines.flow.MutableSharedFlow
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
import tech.bralafen.navigation.android.LocationProvider
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.locationOnLine
import tech.bralafen.navigation.base.distanceTo

/**
 * Turn-by-turn navigation (J25): a plan of the route choice is navigated by the ride service's
 * engine; the ride screen shows the next manoeuvre and what is left as the rider moves along the
 * plan, and leaving the plan reroutes on the planner stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class NavigationJobTest {
    private val driver = StartPathDriver(null)
    private val app = driver.app
    private lateinit var serviceController: ServiceController<NavigationService>
    private lateinit var rideController: ActivityController<RideActivity>

    @Test
    fun routeChoicePlanIsNavigatedAndLeavingItReroutes() {
        driver.passIntroAndSignIn(driver.launch())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val component = app.component
        val plan = RouteChoiceJobTest.plan(component.provideBralafenRoutingProvider())[0]
        RouteChoiceJobTest.cachePlans(driver, listOf(plan))
        val fixes = bindService()
        val intent = Intent(app, RideActivity::class.java)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", plan.planId.responseId)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", plan.planId.planId)
        rideController = Robolectric.buildActivity(RideActivity::class.java, intent).setup()
        val ride = rideController.get()
        driver.idle()
        val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The card's navigate button hands its plan here.
        host.childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single().requestNavigation(plan.planId)
        RouteChoiceJobTest.waitFor(driver) { host.navController.currentDestination?.id == R.id.navigationInterstitial }
        ride.onBackPressedDispatcher.onBackPressed() // the interstitial goes on to the navigation
        driver.idle()
        assertEquals(R.id.navigationFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()

        // Along the plan, 10 m a second: the next manoeuvre and what is left come down.
        val points = plan.legs.flatMap { leg -> leg.steps.flatMap { listOf(it.start) + it.via + it.end } }
        val route = points.zipWithNext().flatMap { (a, b) ->
            (0 until (a.distanceTo(b) / 10).toInt().coerceAtLeast(1)).map { locationOnLine(a, b, it * 10.0) }
        }
        var second = 0
        fun feed(point: LatLonLocation) = fixes.tryEmit(fix(point, second++)).also { Thread.sleep(20); driver.idle() }
        val left = mutableListOf<Double>()
        for (point in route.take(route.size / 2)) {
            feed(point)
            val instruction = ride.navigationViewModel.state.value.navigationInstruction ?: continue
            if (instruction.manoeuvre != Manoeuvre.RETURN_TO_PLAN) left += instruction.distance
        }
        assertTrue("distance left along the plan: $left", left.size > 5 && left.last() < left.first() - 50)
        val shown = texts(screen.requireView())
        assertTrue("overlay: $shown", shown.any { it.contains(" · ") })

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

    private fun texts(view: android.view.View): List<String> =
        composeNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @After
    fun tearDown() {
        if (::rideController.isInitialized) rideController.pause().stop().destroy()
        if (::serviceController.isInitialized) serviceController.destroy()
        driver.idle()
    }
}
