package com.cyrolix.bikeapp.ui.main.explore.actions

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.isVisible
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import android.os.Looper
import java.time.Duration
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatMessage
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.layers.MapLegendDialogFragment
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.viewsBelowWindow
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileSelectorBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileInfoBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import tech.bralafen.navigation.routing.RoutingFactorProfile
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.ui.ride.choice.plans.PlansFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlansFragment
import kotlin.time.Instant
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentDirections
import com.cyrolix.bikeapp.core.utils.safeNavigate
import androidx.navigation.NavHostController
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tech.bralafen.navigation.routing.StairsFactorSetting
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.hillinessFactorTitle
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.sceneryFactorTitle
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.surfaceFactorTitle
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.trafficFactorTitle
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorFragment
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.AboutPlannerFragment

/**
 * From the Planner tab: the intro's "route" (or round-trip) button opens PlannerFragment, which plans
 * through the planner stand-in and opens the route choice; its settings change the next request,
 * and the Plus-only factors stay locked for a free user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PlannerJobTest {
    private val driver = StartPathDriver(null)
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    private var ride: Activity? = null

    /** Signs in as a returning guest and opens the Planner tab (its intro). */
    private fun openIntro() {
        val connectivity = driver.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        main = driver.launch().get() as MainActivity
        home = driver.selectTab(main, R.id.planner_nested_graph)
    }

    /** Opens the Planner tab and taps the intro's [button] ("route" unless told). */
    private fun openPlanner(button: Int = R.string.route_plan_type): PlannerFragment {
        openIntro()
        tap(main.getString(button))
        driver.idle()
        return nested<PlannerFragment>().single()
    }

    private inline fun <reified T : Fragment> nested() =
        home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>()

    /** Fills origin and destination as the place chooser hands them back (by slot id). */
    private fun fillStartAndDestination(planner: PlannerFragment) {
        val slots = planner.plannerViewModel.routePointsInput.value
        planner.plannerViewModel.setRouteTargetAtInputSlot(slots[0].id, PointTarget(50.0800, 14.4200))
        planner.plannerViewModel.setRouteTargetAtInputSlot(slots[1].id, PointTarget(50.0900, 14.4400))
        driver.idle()
    }

    /** Taps the home FAB (the tab's route search) and waits for the route choice; returns its intent. */
    private fun searchAndAwaitRouteChoice(): Intent {
        main.findViewById<View>(R.id.action_fab)!!.performClick()
        for (wait in 0 until 200) {
            if (shadowOf(main).peekNextStartedActivity() != null) break
            Thread.sleep(50)
            driver.idle()
        }
        val planner = nested<PlannerFragment>().singleOrNull()
        return checkNotNull(shadowOf(main).nextStartedActivity) { "no route choice; error: ${planner?.binding?.tvDestinationError?.text}" }
    }

    /** Taps the planner map at (x, y) and picks the pin kind named [pin] in the sheet that opens. */
    private fun pickOnMap(map: PlannerMapFragment, x: Float, y: Float, pin: String) {
        val mapView = map.requireView().findViewById<View>(R.id.map_view)!!
        val time = android.os.SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        driver.idle()
        val sheet = nested<ListSheetDialog<*>>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Robolectric may not lay the dialog window out again: the list is laid out here.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 1000)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .singleOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == pin }
        checkNotNull(row) { "no \"$pin\" among ${rows.adapter?.itemCount} items, ${rows.childCount} rows" }.performClick()
        driver.idle()
    }

    @Test
    fun plannerTabPlansTheRouteAndOpensTheRouteChoiceWithThePlansKept() {
        val planner = openPlanner()
        assertEquals(emptyList<String>(), viewsBelowWindow(main))
        val fab = main.findViewById<View>(R.id.action_fab)!!
        assertFalse("search waits for a destination", fab.isEnabled)
        // The start and the destination are tapped on the planner map.
        planner.binding.ivMapSelection.performClick()
        driver.idle()
        val map = nested<PlannerMapFragment>().single()
        assertEquals(emptyList<String>(), viewsBelowWindow(main))
        pickOnMap(map, 100f, 100f, main.getString(R.string.origin))
        pickOnMap(map, 200f, 300f, main.getString(R.string.destination))
        val spec = runBlocking { planner.plannerViewModel.planSpec.first() }
        assertTrue(spec.origin is PointTarget && spec.destination is PointTarget && spec.origin != spec.destination)
        assertTrue(fab.isEnabled)
        // The map's layers control: the layer switcher's legend shows the map's legend; back is the planner map.
        tap(main.getString(R.string.layers))
        driver.idle()
        tap(main.getString(R.string.map_legend_title))
        driver.idle()
        assertNotNull(nested<MapLegendDialogFragment>().singleOrNull()?.view)
        assertTrue(main.getString(R.string.legend_section_bicycle_facilities) in texts())
        tap(main.getString(R.string.back))
        driver.idle()
        assertTrue(nested<PlannerMapFragment>().single().isResumed)
        // The map's search goes back to the planner list, which plans at once.
        val intent = searchAndAwaitRouteChoice()
        assertEquals(RideActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 0))
        val responseId = intent.getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!
        // The plans of the response are kept on the device (the plan cache the history reads).
        assertTrue(plansKept(responseId))
        // Round trip: the destination becomes a waypoint and the plan comes back to the start.
        nested<PlannerFragment>().single().binding.buttonRoundTrip.performClick()
        driver.idle()
        val roundTrip = searchAndAwaitRouteChoice().getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!
        val plan = JsonParser.parseString(URL("${HostBikeApp.planner.apiUrl}/plans/$roundTrip").readText())
            .asJsonObject["routes"].asJsonArray[0].asJsonObject["plans"].asJsonArray[0].asJsonObject
        assertEquals(plan["start"], plan["end"])
    }

    @Test
    fun placesTypedInTheRowsPlaceSearchArePlanned() {
        val planner = openPlanner()
        // Each row opens the place search for its slot; the typed place found by the geocoder fills
        // it (the row then shows the place's point).
        for ((row, query, place, point) in listOf(
            listOf(main.getString(R.string.baiker_use_current_location), "old town", "Old Town Square", "50.08750, 14.42130"),
            listOf(main.getString(R.string.destination), "wenceslas", "Wenceslas Square", "50.08130, 14.42800"),
        )) {
            tap(row)
            driver.idle()
            val field = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
            await(place)
            tap(place)
            driver.idle()
            await(point)
        }
        assertEquals(14.428, (planner.plannerViewModel.routePointsInput.value.last().location.value as PointTarget).lon, 1e-6)
        val responseId = searchAndAwaitRouteChoice().getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!
        val plan = JsonParser.parseString(URL("${HostBikeApp.planner.apiUrl}/plans/$responseId").readText())
            .asJsonObject["routes"].asJsonArray[0].asJsonObject["plans"].asJsonArray[0].asJsonObject
        assertEquals(14.428, plan["end"].asJsonObject["lon"].asDouble, 1e-6)
        // The exchange button reverses the route, its waypoints too.
        planner.plannerViewModel.addNewWaypointSlot(PointTarget(50.0840, 14.4240))
        planner.plannerViewModel.addNewWaypointSlot(PointTarget(50.0830, 14.4260))
        val points = planner.plannerViewModel.routePointsInput.value.map { it.location.value }
        planner.binding.ivExchangeDestinations.performClick()
        assertEquals(points.reversed(), planner.plannerViewModel.routePointsInput.value.map { it.location.value })
    }

    @Test
    fun aRowsPlaceSearchOpensNamingTheRowsPlace() {
        val planner = openPlanner()
        planner.plannerViewModel.setRouteTargetAtInputSlot(planner.plannerViewModel.routePointsInput.value.last().id, PointTarget(50.0813, 14.4280))
        await("50.08130, 14.42800")
        tap("50.08130, 14.42800")
        // The search field's hint is the row's place, as the geocoder names it.
        assertTrue("the field's hint is the row's place", driver.waitUntil {
            nodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
                ?.let { field -> "Wenceslas Square" in field.texts() + field.children.flatMap { it.texts() } } == true
        })
    }

    /**
     * For a free rider Remote Config's planner ad stops (here: from the first planning on, 10 s)
     * hold the planned route behind the Plus interstitial until the ad's time is up; then the route
     * choice opens.
     */
    @Test
    fun aFreeRidersPlannedRouteWaitsBehindThePlusInterstitial() {
        plannerAdStops("""[{"count":0,"durationS":10}]""")
        try {
            val planner = openPlanner()
            fillStartAndDestination(planner)
            // Robolectric's choreographer moves the fake clock on at each frame it schedules: while the
            // progress overlay animates, one idle would run the clock past the gate. Frames wait for the clock.
            ShadowChoreographer.setPaused(true)
            main.findViewById<View>(R.id.action_fab)!!.performClick()
            val ad = listOf(main.getString(R.string.bralafen_plus_ad_title), main.getString(R.string.planner_interstitial_get_plus))
            var gated = false
            // Small steps of the fake clock until the gate is seen with the ad on it (the gate's delay runs on it).
            for (turn in 0 until 300) {
                if (shadowOf(main).peekNextStartedActivity() != null) break
                RouteChoiceJobTest.layOut(main.window.decorView)
                gated = gated || planner.plannerViewModel.routingState.value is RoutePlanningProgress.AdGatedRoutePlanSuccess &&
                    texts().containsAll(ad)
                Thread.sleep(50)
                if (gated) driver.idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertTrue("the planned route waited behind the Plus interstitial", gated)
            assertEquals(RideActivity::class.java.name, checkNotNull(shadowOf(main).nextStartedActivity).component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
            plannerAdStops("[]")
        }
    }

    /** Serves [stops] as Remote Config's planner ad stops and activates them, as the start's sync does after its fetch. */
    private fun plannerAdStops(stops: String) {
        val config = FirebaseRemoteConfig.getInstance()
        // RemoteConfigManager sets the bundled defaults when first used: they land before these.
        RemoteConfigManager.parsed
        assertTrue(driver.waitUntil { config.getString("post_trip_ad_durations") == "[]" })
        val defaults = DefaultsXmlParser.getDefaultsFromXml(driver.app, R.xml.remote_config_defaults)
        val set = config.setDefaultsAsync(defaults + ("post_trip_ad_durations_planner" to stops))
        assertTrue(driver.waitUntil { set.isComplete })
        val activated = RemoteConfigManager.activate()
        assertTrue(driver.waitUntil { activated.isComplete })
    }

    /** Waits for the plans of the response to be saved in the plan cache (a background write). */
    private fun plansKept(responseId: String): Boolean {
        val dao = (driver.app.component.provideAppDatabaseProvider.get() as AppDatabase).planCacheDao()
        for (wait in 0 until 100) {
            if (runBlocking { dao.existsByResponseId(responseId) }) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun plannerSettingsChangeTheNextRequestAndPlusFactorsOpenThePaywallForAFreeUser() {
        fillStartAndDestination(openPlanner())
        tap(main.getString(R.string.planner_settings))
        driver.idle()
        assertNotNull(nested<PlannerSettingsFragment>().singleOrNull()?.view)
        val store = driver.app.component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
        val before = runBlocking { store.getRoutingProfileSettings().first() }
        // The routing profile sheet: a free profile is stored (with its own factors) for the next request.
        tap(main.getString(routingProfileTitle(before.id)))
        driver.idle()
        tap(main.getString(R.string.routing_profile_mountain_biking))
        assertTrue(driver.waitUntil { runBlocking { store.getRoutingProfileSettings().first() }.id == RoutingFactorProfile.MOUNTAIN_BIKING })
        // The sheet's info icon (the title row's only control without a label) shows the profiles explained.
        val profileSheet = nested<RoutingProfileSelectorBottomSheetFragment>().single().dialog!!.window!!.decorView
        composeNodes(profileSheet).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() && it.children.all { c -> c.texts().isEmpty() } }
            .config[SemanticsActions.OnClick].action?.invoke()
        driver.idle()
        val info = nested<RoutingProfileInfoBottomSheetFragment>().single()
        assertTrue(main.getString(R.string.routing_profile_road_cycling) in composeNodes(info.dialog!!.window!!.decorView).flatMap { it.texts() })
        info.dismiss()
        driver.idle()
        nested<RoutingProfileSelectorBottomSheetFragment>().single().dismiss()
        driver.idle()
        val profile = runBlocking { store.getRoutingProfileSettings().first() }
        // Free settings: stairs, pavements, one-way streets. From the settings screen the FAB starts the planner's search.
        for (label in listOf(R.string.planner_settings_allow_stairs, R.string.planner_settings_allow_pavements, R.string.planner_settings_allow_counter_directions)) {
            tap(main.getString(label))
            driver.idle()
        }
        fun flipped(strict: Boolean) = if (strict) "AVOID_IF_REASONABLE" else "STRICTLY_AVOID"
        val stairs = flipped(profile.stairs == StairsFactorSetting.STRICTLY_AVOID)
        assertTrue(driver.waitUntil { runBlocking { store.getRoutingProfileSettings().first() }.let {
            it.stairs != profile.stairs && it.pavement != profile.pavement && it.counterDirection != profile.counterDirection } })
        val responseId = searchAndAwaitRouteChoice().getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!
        val response = JsonParser.parseString(URL("${HostBikeApp.planner.apiUrl}/plans/$responseId").readText()).asJsonObject
        val factors = response["request"].asJsonObject["settings"].asJsonObject["factorPreferences"].asJsonObject
        assertEquals(stairs, factors["stairs"].asJsonObject["preference"].asString)
        assertEquals(flipped(profile.pavement == PavementFactorSetting.STRICTLY_AVOID), factors["pavements"].asJsonObject["preference"].asString)
        assertEquals(flipped(profile.counterDirection == CounterDirectionFactorSetting.STRICTLY_AVOID), factors["counterDirection"].asJsonObject["preference"].asString)
        assertEquals("MOUNTAIN_BIKING", response["request"].asJsonObject["settings"].asJsonObject["profile"].asString.uppercase())
        assertTrue(plansKept(responseId))
        // A Plus-only factor: the hilliness popup's choices open the paywall and change nothing.
        tap(main.getString(R.string.planner_settings))
        driver.idle()
        tap(main.getString(R.string.factor_hilliness_label))
        driver.idle()
        assertTrue(nested<DialogFragment>().any { it.javaClass.simpleName == "HillinessFactorPopupFragment" })
        tap(main.getString(R.string.factor_hilliness_prefer_hills_title))
        // The paywall is the full-screen graph's destination now.
        assertEquals(R.id.premiumPurchaseFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination?.id)
        assertEquals(profile.hilliness, runBlocking { store.getRoutingProfileSettings().first() }.hilliness)
        // Back on the settings, the e-bike profiles are Plus-only: their switch opens the paywall too.
        val fullscreen = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        fullscreen.popBackStack(R.id.homeFragment, false)
        nested<DialogFragment>().single { it.javaClass.simpleName == "HillinessFactorPopupFragment" }.dismiss()
        driver.idle()
        // The dual-track switch (Plus) asks a free rider to upgrade; its button opens the paywall, the track stays.
        tap(main.getString(R.string.factor_require_double_track_label))
        driver.idle()
        tap(main.getString(R.string.bralafen_plus_ad_advanced_planner))
        assertEquals(R.id.premiumPurchaseFragment, fullscreen.currentDestination?.id)
        assertEquals(profile.track, runBlocking { store.getRoutingProfileSettings().first() }.track)
        fullscreen.popBackStack(R.id.homeFragment, false)
        driver.idle()
        // The profile row is marked as modified: its factors are no longer the profile's own.
        tap(main.getString(R.string.routing_profile_mountain_biking) + " *")
        driver.idle()
        await(main.getString(R.string.e_bike_toggle_label))
        val sheet = nested<RoutingProfileSelectorBottomSheetFragment>().single().dialog!!.window!!.decorView
        val eBike = composeNodes(sheet).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        checkNotNull(eBike.singleOrNull()) { "e-bike switch: ${eBike.size} switches; visible: ${texts()}" }
            .config[SemanticsActions.OnClick].action?.invoke()
        assertEquals(R.id.premiumPurchaseFragment, fullscreen.currentDestination?.id)
        assertEquals(RoutingFactorProfile.MOUNTAIN_BIKING, runBlocking { store.getRoutingProfileSettings().first() }.id)
    }

    /** A factor changed from the profile's own marks the settings' routing profile as modified. */
    @Test
    fun aChangedFactorMarksTheRoutingProfileAsModified() {
        openPlanner()
        tap(main.getString(R.string.planner_settings))
        driver.idle()
        val store = driver.app.component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
        val title = main.getString(routingProfileTitle(runBlocking { store.getRoutingProfileSettings().first() }.id))
        assertTrue(title in texts())
        tap(main.getString(R.string.planner_settings_allow_stairs))
        await("$title *")
    }

    @Test
    fun plusRidersFactorPopupsAndVehicleTypeChangeTheNextRequest() {
        // Paid: the status the backend would have reported for a Plus rider.
        val status = driver.app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        driver.aside { status.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
        fillStartAndDestination(openPlanner())
        tap(main.getString(R.string.planner_settings))
        driver.idle()
        // The vehicle type selector: a road bike becomes the planner's.
        tap(main.getString(R.string.planner_settings_vehicle))
        driver.idle()
        val selector = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<VehicleTypeSelectorFragment>().single().requireView()
        val types = selector.findViewById<RecyclerView>(R.id.recycler_vehicleTypes)!!
        types.scrollToPosition(1)
        driver.idle()
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        selector.findViewById<View>(R.id.button_confirm)!!.performClick()
        val store = driver.app.component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
        assertTrue(driver.waitUntil { runBlocking { store.getRoutingProfileSettings().first() }.modeOfTransport == ModeOfTransport.ROAD_BIKE })
        // Each factor popup stores the rider's choice (unlocked) and closes.
        val choices = listOf(
            Triple(R.string.factor_hilliness_label, "hilliness", HillinessFactorSetting.PREFER_HILLS),
            Triple(R.string.factor_scenery_label, "scenic", SceneryFactorSetting.REQUIRE_SCENIC),
            Triple(R.string.surface_label, "surface", SurfaceFactorSetting.SINGLE_TRACK),
            Triple(R.string.traffic_label, "traffic", TrafficFactorSetting.TRAFFIC_FREE),
        )
        for ((label, _, choice) in choices) {
            tap(main.getString(label))
            driver.idle()
            tap(main.getString(when (choice) {
                is HillinessFactorSetting -> hillinessFactorTitle(choice)
                is SceneryFactorSetting -> sceneryFactorTitle(choice)
                is SurfaceFactorSetting -> surfaceFactorTitle(choice)
                else -> trafficFactorTitle(choice as TrafficFactorSetting)
            }))
            assertTrue(driver.waitUntil { nested<DialogFragment>().none { it.javaClass.simpleName.endsWith("FactorPopupFragment") } })
        }
        // Unlocked, the dual-track switch changes the track factor.
        val track = runBlocking { store.getRoutingProfileSettings().first() }.track
        tap(main.getString(R.string.factor_require_double_track_label))
        assertTrue(driver.waitUntil { runBlocking { store.getRoutingProfileSettings().first() }.track != track })
        // The settings' about action opens the planner's about dialog (its destination was out of the settings' reach).
        tap(main.getString(R.string.planner_settings_action))
        driver.idle()
        assertTrue(nested<AboutPlannerFragment>().single().requireDialog().isShowing)
        nested<AboutPlannerFragment>().single().dismiss()
        driver.idle()
        val responseId = searchAndAwaitRouteChoice().getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!
        val response = JsonParser.parseString(URL("${HostBikeApp.planner.apiUrl}/plans/$responseId").readText()).asJsonObject
        val settings = response["request"].asJsonObject["settings"].asJsonObject
        for ((_, key, choice) in choices) {
            assertEquals(key, (choice as Enum<*>).name, settings["factorPreferences"].asJsonObject[key].asJsonObject["preference"].asString)
        }
        assertEquals(if (track == TrackFactorSetting.REQUIRE_DUAL) "NOT_CONSIDERED" else "REQUIRE_DUAL", settings["factorPreferences"].asJsonObject["track"].asJsonObject["preference"].asString)
        assertEquals("ROAD_BIKE", settings["bikeType"].asString)
    }

    @Test
    fun routeChoicePlanSettingsPlanTheRouteAgainWithTheChangedPreferences() {
        openIntro()
        val plans = RouteChoiceJobTest.plan(driver.app.component.provideBralafenRoutingProvider())
        // A kept plan: the intro offers the saved plans, and its shortcut opens their list.
        val kept = PlannedRide(null, plans[0].planId.responseId, plans[0].planId.planId, "Evening loop", null, null, 12_000.0, 2_400, null,
            null, null, null, null, false, emptyList(), ReadableUser("u1", "Ann", false, 1), Instant.fromEpochMilliseconds(1_000), Instant.fromEpochMilliseconds(1_000), isLocalOnly = true)
        runBlocking { (driver.app.component.provideAppDatabaseProvider.get() as AppDatabase).plannedRideDao().insert(kept) }
        await(main.getString(R.string.saved_plans_title))
        tap(main.getString(R.string.saved_plans_title))
        driver.idle()
        val rows = nested<PlansFragment>().single().childFragmentManager.fragments.filterIsInstance<SavedPlansFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_plans)!!
        assertTrue("the saved plans list is empty", driver.waitUntil { rows.childCount > 0 })
        RouteChoiceJobTest.cachePlans(driver, plans)
        val choice = RouteChoiceJobTest.openRouteChoice(driver, plans[0].planId.responseId, plans[0].planId.planId)
        ride = choice.requireActivity()
        RouteChoiceJobTest.waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.size == plans.size }
        // The card's edit action (the pager's cards are not composed in this test window) navigates so.
        val host = Navigation.findNavController(ride!!, R.id.nav_host_fragment) as NavHostController
        host.safeNavigate(RouteChoiceFragmentDirections.openPlannerSettings(plans[0].planId))
        driver.idle()
        assertEquals(R.id.modifyPlanSettingsFragment, host.currentDestination?.id)
        // Stairs changed, the plan is planned again with them and the route choice shows the answer.
        val store = driver.app.component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
        val stairs = runBlocking { store.getRoutingProfileSettings().first() }.stairs
        tap(main.getString(R.string.planner_settings_allow_stairs))
        assertTrue(driver.waitUntil { runBlocking { store.getRoutingProfileSettings().first() }.stairs != stairs })
        // Its factor popups and the routing profile sheet (its row marked as modified) open from here too.
        val hostFragments = (ride as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        for (row in listOf(main.getString(R.string.traffic_label), main.getString(routingProfileTitle(runBlocking { store.getRoutingProfileSettings().first() }.id)) + " *")) {
            tap(row)
            driver.idle()
            val popup = hostFragments.fragments.filterIsInstance<DialogFragment>().single()
            assertTrue(popup is RoutingProfileSelectorBottomSheetFragment || popup.javaClass.simpleName == "TrafficFactorPopupFragment")
            popup.dismiss()
            driver.idle()
        }
        tap(main.getString(R.string.planner_settings_evaluation_action))
        assertTrue(driver.waitUntil { host.currentDestination?.id == R.id.routeChoiceFragment })
        val mode = host.currentBackStackEntry!!.arguments!!.getParcelable<RouteChoiceMode.MapMatched>("mode")!!
        val response = JsonParser.parseString(URL("${HostBikeApp.planner.apiUrl}/plans/${mode.responseId}").readText()).asJsonObject
        val factors = response["request"].asJsonObject["settings"].asJsonObject["factorPreferences"].asJsonObject
        assertEquals(if (stairs == StairsFactorSetting.STRICTLY_AVOID) "AVOID_IF_REASONABLE" else "STRICTLY_AVOID", factors["stairs"].asJsonObject["preference"].asString)
    }

    @Test
    fun assistantChatAnswersWithTheProposedRouteAndTheFreeSessionLimitHolds() {
        // The intro's round-trip button opens the planner in round-trip mode.
        val planner = openPlanner(R.string.tour_plan_type)
        assertTrue(planner.plannerViewModel.isRoundTrip.value && planner.binding.buttonRoundTrip.isChecked)
        // The config arrives while the planner is open: the assistant, then one free session a month.
        fun config(vararg entries: Pair<String, String>) = runBlocking {
            (driver.app.component.persistentConfigRepositoryProvider.get() as PersistentConfigRepository)
                .saveLocalFeatures(ArrayList(entries.map { PersistentConfigEntry(it.first, it.second) }))
        }.also { driver.idle() }
        config("natural_language_routing_available" to "true")
        assertTrue(planner.binding.buttonAssistant.isVisible)
        planner.binding.buttonAssistant.performClick()
        await("Where would you like to ride? Name where to start and where to go.")
        config("natural_language_routing_available" to "true", "natural_language_routing_free_monthly_sessions" to "1")
        val field = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Take me from Charles Bridge to the letna park"))
        driver.idle()
        tap(main.getString(R.string.baiker_send))
        // The streamed answer and the routes it proposes (plans the route choice downloads from the planner).
        val chat = planner.plannerChatViewModel.state
        assertTrue(driver.waitUntil { chat.value.messages.size == 3 && !chat.value.isRequestActive })
        val answer = chat.value.messages.last() as PlannerChatMessage.Assistant
        assertEquals("Here is how to ride from Charles Bridge to Letná Park.", answer.text)
        val route = answer.routes.first()
        assertEquals(1, runBlocking { BralafenRoutingProvider().requestRoutePlanById(route.responseId, route.routeId) }.size)
        // Its "show route" opens the route choice on the chat's routes, the proposed one highlighted.
        // Robolectric does not lay the chat dialog's window out again: it is laid out here.
        assertTrue(driver.waitUntil {
            ShadowDialog.getShownDialogs().forEach { RouteChoiceJobTest.layOut(it.window!!.decorView) }
            main.getString(R.string.baiker_show_route) in texts()
        })
        tap(main.getString(R.string.baiker_show_route))
        val choice = checkNotNull(shadowOf(main).nextStartedActivity) { "no route choice" }
        assertEquals(RideActivity::class.java.name, choice.component!!.className)
        val mode = choice.getParcelableExtra<RouteChoiceMode.Chat>("com.cyrolix.bikeapp.ui.ride.RideActivity.CHAT_ROUTE_CHOICE")!!
        assertEquals(PlanId(route.responseId, route.routeId), mode.highlightedPlanId)
        // The session was the month's free one: a new chat is held at the limit.
        tap(main.getString(R.string.baiker_new_chat_title))
        driver.idle()
        tap(main.getString(R.string.baiker_new_chat_confirmation_start))
        await(main.getString(R.string.baiker_usage_limit_reached, main.resources.getQuantityString(R.plurals.conversations_template, 1, 1L)))
        assertTrue(planner.plannerChatViewModel.state.value.usageLimitReached)
    }

    /** Waits until the text shows (the chat's answers come from the assistant stand-in's stream). */
    private fun await(text: String) {
        for (wait in 0 until 200) {
            if (text in texts()) return
            Thread.sleep(50)
            driver.idle()
        }
        error("no \"$text\"; visible: ${texts()}")
    }

    private fun nodes(): List<SemanticsNode> {
        // Dialogs (the factor popups) have windows of their own.
        val roots = listOfNotNull(main, ride).map { it.window.decorView } +
            nested<DialogFragment>().mapNotNull { it.dialog?.window?.decorView } +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return composeNodes(*roots.toTypedArray())
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = nodes().flatMap { it.texts() }

    private fun tap(text: String) {
        val node = nodes().lastOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text in node.texts() || node.children.any { text in it.texts() })
        } ?: error("no \"$text\" to tap; visible: ${texts()}")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    @After
    fun closeRides() = RouteChoiceJobTest.closeRides()
}
