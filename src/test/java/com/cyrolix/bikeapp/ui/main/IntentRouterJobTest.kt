package com.cyrolix.bikeapp.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity
import com.cyrolix.bikeapp.ui.main.explore.PlaceMenuFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * MainActivity's intent router. The actions and extras no other test opens (PAGE + inner tab:
 * PlansJobTest, REPORT: MapObjectDetailJobTest, SELECTED_PLACE + MAP_*: ExploreJobTest, geo: QUERY:
 * GeoIntentJobTest, GPX: GpxImportJobTest, badge and trip links: GamesJobTest, TripDetailJobTest)
 * each open their screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class IntentRouterJobTest {
    private val driver = StartPathDriver(null)
    private val app = driver.app
    private lateinit var controller: ActivityController<out Activity>
    private val main get() = controller.get() as MainActivity

    /** Starts MainActivity on [intent]; the main graph's destination it shows. */
    private fun open(intent: Intent): Int {
        // Each start counts the app-link check down; at 0 it asks about app links in a dialog (StartPathTest), kept off here.
        app.component.uxRepository().preferences.setAppLinksAssociationCountdown(9)
        controller = driver.launch(intent.setClass(app, MainActivity::class.java))
        driver.idle()
        return host().navController.currentDestination!!.id
    }

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    private fun shown(): Fragment = host().childFragmentManager.primaryNavigationFragment!!
    private fun home() = shown() as HomeFragment
    private fun link(action: String, vararg extras: Pair<String, String>) =
        Intent(action).apply { extras.forEach { (key, value) -> putExtra(key, value) } }
    private fun plannedDestination(planner: PlannerFragment) = runBlocking { planner.plannerViewModel.planSpec.first().destination }

    @Test
    fun actionsAndExtrasOpenTheirScreens() {
        driver.signInAsReturningGuest()
        assertEquals(R.id.leaderboardDetailFragment, open(link("ACTION_DEEPLINK_LEADERBOARD_DETAIL", "DEEPLINK_LEADERBOARD_ID" to "lb-1")))
        assertEquals("lb-1", shown().requireArguments().getString("leaderboardId"))
        // A leaderboards link's filter becomes the rider's leaderboard filter.
        val filter = bundleOf("people" to "friends", "period" to "month")
        assertEquals(R.id.leaderboardsFragment, open(MainActivity.MainDeeplinkIntents.deepLinkIntentLeaderboards(app, filter)))
        val preferences = app.component.provideUserPreferences()
        assertEquals(LeaderboardPeople.FRIENDS to LeaderboardPeriod.MONTH, preferences.leaderboardPeople.value to preferences.leaderboardPeriod.value)
        assertEquals(R.id.challengeDetailFragment, open(link("ACTION_DEEPLINK_CHALLENGE_DETAIL", "DEEPLINK_CHALLENGE_ID" to "ch-1")))
        // Skip-home: the list replaces the home screen.
        assertEquals(R.id.challengesFragment, open(link("ACTION_DEEPLINK_CHALLENGES").putExtra("DEEPLINK_SKIP_HOME", true)))
        assertEquals(listOf(R.id.main_graph, R.id.challengesFragment), host().navController.currentBackStack.value.map { it.destination.id })
        assertEquals(R.id.competitionsFragment, open(link("ACTION_DEEPLINK_COMPETITIONS")))
        // The sign-in link signs the rider up to the competition it names.
        assertEquals(R.id.competitionsFragment, open(link("ACTION_DEEPLINK_COMPETITION_SIGN_IN", "DEEPLINK_COMPETITION_ID" to "winter-2026")))
        assertTrue("signed up", driver.waitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                main.getString(R.string.competition_signedup_dialog, "")
        })
        assertEquals(R.id.competitionsFragment, open(link("ACTION_DEEPLINK_COMPETITIONS_IF_SIGN_IN",
            "DEEPLINK_COMPETITION_ID" to "spring-2027", "DEEPLINK_USER_ID" to "u-1")))
        assertEquals("u-1", shown().requireArguments().getString("competitionUserId"))
        // The profile intent opens the profile once: back on the home screen, a recreation stays there.
        assertEquals(R.id.profileFragment, open(MainActivity.buildProfileIntent(app, false)))
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        controller.recreate()
        driver.idle()
        assertEquals(R.id.homeFragment, host().navController.currentDestination!!.id)

        // A plan on the Map tab opens the planner over the home screen; on the Planner tab, the tab's planner.
        val spec = PlanSpecification.Builder().apply { destination = PointTarget(50.09, 14.44) }.build()
        val page = "com.cyrolix.bikeapp.ui.main.MainActivity.PAGE"
        val planSpec = "com.cyrolix.bikeapp.ui.main.MainActivity.PLAN_SPEC"
        assertEquals(R.id.plannerHostFragment, open(Intent().putExtra(page, HomeFragment.Tab.Map).putExtra(planSpec, spec)))
        assertEquals(PointTarget(50.09, 14.44), plannedDestination(shown() as PlannerFragment))
        assertEquals(R.id.homeFragment, open(Intent().putExtra(page, HomeFragment.Tab.Planner).putExtra(planSpec, spec)))
        assertEquals(PointTarget(50.09, 14.44), plannedDestination(home().getNestedFragment() as PlannerFragment))

        // A geo: position marks the place on the Map tab, named by the geocoder.
        assertEquals(R.id.homeFragment, open(Intent(Intent.ACTION_VIEW, Uri.parse("geo:50.0865,14.4114?z=12"))))
        assertEquals(R.id.exploreFragment, home().getNestedNavHostFragment()!!.navController.currentDestination!!.id)
        assertTrue(driver.waitUntil {
            (home().childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as? PlaceMenuFragment)
                ?.view?.findViewById<TextView>(R.id.place_title)?.text?.toString() == "Charles Bridge"
        })

        // A tab intent to the running activity switches its tab.
        controller.newIntent(MainActivity.buildOpenTabIntent(app, HomeFragment.Tab.Games))
        driver.idle()
        assertEquals(R.id.gamesFragment, home().getNestedNavHostFragment()!!.navController.currentDestination!!.id)
    }

    /** The planner's location permission request answered by the rider. */
    private fun answerLocationPermission(granted: Boolean) {
        val request = shadowOf(main).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        driver.idle()
    }

    @Test
    fun routeLinkAsksForTheLocationPermissionAndPlansFromTheRidersPosition() {
        driver.signInAsReturningGuest()
        // Planning asks the device's network first (no network: "no internet", no request).
        RouteChoiceJobTest.online(driver)
        fun link() = shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("ucapp://route?dlat=50.09&dlon=14.44"))).create().get()).nextStartedActivity!!
        // The waiting overlay animates without end: frames wait for the clock (see PlannerJobTest.aFreeRidersPlannedRouteWaitsBehindThePlusInterstitial).
        ShadowChoreographer.setPaused(true)
        try {
            // Without the location permission the planner asks for it; denied, the request ends.
            assertEquals(R.id.plannerHostFragment, open(link()))
            assertTrue((shown() as PlannerFragment).plannerViewModel.routingState.value is RoutePlanningProgress.FillLocationPermissionRequest)
            answerLocationPermission(false)
            assertEquals(RoutePlanningProgress.None, (shown() as PlannerFragment).plannerViewModel.routingState.value)
            assertEquals(R.id.plannerHostFragment, open(link()))
            answerLocationPermission(true)
            val planner = shown() as PlannerFragment
            // Granted, with no fix yet: the search waits for the rider's position.
            assertTrue(planner.plannerViewModel.routingState.value is RoutePlanningProgress.FillLocationCoordinateRequest)
            // A fix lands where the location client's results go (the GMS fused client has no stand-in);
            // the route choice opens on the plan from it.
            planner.plannerViewModel._userLocation.value = PointTarget(50.08, 14.42)
            assertTrue(driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        val responseId = shadowOf(main).nextStartedActivity.getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!
        // The planner stand-in planned from the fix to the link's destination.
        val plan = JsonParser.parseString(URL("${HostBikeApp.planner.apiUrl}/plans/$responseId").readText())
            .asJsonObject["routes"].asJsonArray[0].asJsonObject["plans"].asJsonArray[0].asJsonObject
        assertEquals(50.08, plan["start"].asJsonObject["lat"].asDouble, 1e-6)
        assertEquals(14.42, plan["start"].asJsonObject["lon"].asDouble, 1e-6)
        assertEquals(14.44, plan["end"].asJsonObject["lon"].asDouble, 1e-6)
    }
}
