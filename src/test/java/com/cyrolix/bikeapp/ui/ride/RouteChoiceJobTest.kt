package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.viewsBelowWindow
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.notifications.MessagingService
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cyrolix.bikeapp.routing.data.PlanRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.PointGeometry
import tech.bralafen.navigation.routing.RoutingRequest
import tech.bralafen.navigation.routing.`ReroutingLimit$PerOriginalRouteMeter`

/**
 * Plans the planner's engine made (on the planner stand-in) open in RideActivity's route choice
 * (VIEW=1), as the planner starts it: the cards list the response's plans, the chosen one in front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class RouteChoiceJobTest {
    @Test
    fun plannersPlansOpenInTheRouteChoice() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        val component = driver.app.component
        val plans = plan(component.provideBralafenRoutingProvider())
        cachePlans(driver, plans)

        val choice = openRouteChoice(driver, plans[0].planId.responseId, plans[0].planId.planId)
        waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.size == plans.size }
        val items = choice.routeChoiceViewModel.routeChoicePagerState.value.items
        assertEquals(plans.map { it.planId }, items.map { it.routePlan.planId })
        assertEquals(plans[0].planId, items.single { it.isHighlighted }.routePlan.planId)
        assertEquals(emptyList<String>(), viewsBelowWindow(choice.requireActivity()))

        // Select: the cards' pager settling on another page (a swipe) highlights its plan, and a tap on that
        // card opens that plan's details (their share hands it on); a tap on another card highlights that one.
        val cards = choice.requireView().findViewById<View>(R.id.pager_routeChoice)!!
        val distance = driver.app.getString(R.string.route_choice_distance_label)
        fun highlighted() = choice.routeChoiceViewModel.routeChoicePagerState.value.items.single { it.isHighlighted }.routePlan.planId
        fun tapCard(page: Int) = composeNodes(cards).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == distance } }
            .sortedBy { it.boundsInRoot.left }[page].config[SemanticsActions.OnClick].action!!().also { driver.idle() }
        layOut(cards)
        composeNodes(cards).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(1)
        waitFor(driver) { highlighted() == plans[1].planId }
        // The swipe used its discovery hint: it is not offered again.
        val discovery = RouteChoiceViewModel::class.java.getDeclaredField("featureDiscoveryRepository").apply { isAccessible = true }.get(choice.routeChoiceViewModel) as FeatureDiscoveryRepository
        assertTrue("swipe hint used", driver.waitUntil { !runBlocking { discovery.isEligibleForRouteSwipeDiscovery() } })
        layOut(cards)
        tapCard(1)
        tapNode(driver, choice.requireView().findViewById(R.id.compose_overlay)!!) { it == listOf(driver.app.getString(R.string.share)) }
        val shared = shadowOf(choice.requireActivity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("plan?planId=${plans[1].planId.planId}#"))
        choice.requireActivity().onBackPressedDispatcher.onBackPressed()
        driver.idle()
        layOut(cards)
        tapCard(0)
        waitFor(driver) { highlighted() == plans[0].planId }

        // Chat mode: the assistant's routes (the intent of PlannerFragment.openChatRouteChoice) are the route
        // choice's plans, the chosen one highlighted.
        val routes = listOf(plans[1].planId, plans[0].planId)
        val chat = Intent(driver.app, RideActivity::class.java).putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.CHAT_ROUTE_CHOICE", RouteChoiceMode.Chat(routes, plans[1].planId))
        val chatHost = Robolectric.buildActivity(RideActivity::class.java, chat).setup().also { openRides += it }.get()
            .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        driver.idle()
        val chatState = chatHost.childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single().routeChoiceViewModel.routeChoicePagerState
        waitFor(driver) { chatState.value.items.size == routes.size }
        assertEquals(routes, chatState.value.items.map { it.routePlan.planId })
        assertEquals(plans[1].planId, chatState.value.items.single { it.isHighlighted }.routePlan.planId)
    }

    /**
     * Details: a tap on the highlighted card opens its plan's details over the route choice;
     * "share" hands the plan link to the share chooser, "export GPX" (Plus) gives a free user the
     * Plus banner, "report route issue" sends the plan feedback to the backend, back closes the
     * details. The Plus banner opens the Plus purchase.
     */
    @Test
    fun theHighlightedCardOpensThePlanDetails() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        val plans = plan(driver.app.component.provideBralafenRoutingProvider())
        cachePlans(driver, plans)
        val planId = plans[0].planId
        val choice = openRouteChoice(driver, planId.responseId, planId.planId)
        waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.size == plans.size }
        val cards = choice.requireView().findViewById<View>(R.id.pager_routeChoice)!!
        val overlay = choice.requireView().findViewById<View>(R.id.compose_overlay)!!
        val distance = driver.app.getString(R.string.route_choice_distance_label)

        tapNode(driver, cards) { it.orEmpty().contains(distance) }
        // The details show the plan's game points: in the distance discipline, the plan's metres.
        waitFor(driver) { layOut(overlay); composeNodes(overlay).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "${plans[0].distance.toInt()}" } } }
        tapNode(driver, overlay) { it == listOf(driver.app.getString(R.string.share)) }
        val chooser = shadowOf(choice.requireActivity()).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("plan?planId=${planId.planId}#responseId=${planId.responseId}"))
        tapNode(driver, overlay) { it == listOf(driver.app.getString(R.string.export_gpx)) }
        val banner = shadowOf(driver.app).latestPopupWindow
        assertTrue(banner.isShowing)
        assertEquals(R.id.routeChoiceFragment, choice.findNavController().currentDestination!!.id)
        banner.contentView.performClick()
        val paywall = shadowOf(choice.requireActivity()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, paywall.component!!.className)
        assertEquals(R.id.openPremiumPurchase, paywall.getIntExtra("main-navigation-graph-action-id", 0))

        tapNode(driver, overlay) { it == listOf(driver.app.getString(R.string.report_route_issue)) }
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        form.findViewById<View>(R.id.forbidden_manoeuvers)!!.performClick()
        form.findViewById<EditText>(R.id.textual_feedback)!!.setText("no left turn here")
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        finished(driver, "plan-feedback-worker", null)
        val sent = HostBikeApp.backend.feedback.single { it.get("textualFeedback")?.asString == "no left turn here" }
        assertEquals(planId.planId, sent.get("planId").asString)
        assertTrue(sent.get("forbiddenManoeuvers").asBoolean)

        choice.requireActivity().onBackPressedDispatcher.onBackPressed()
        driver.idle()
        layOut(overlay)
        assertTrue(composeNodes(overlay).none { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == driver.app.getString(R.string.share) } })
    }

    /**
     * Plus gate: with one free plan (Remote Config free_plans_limit) a free rider's other plans
     * are locked cards, whose Plus banner opens the Plus purchase. With the paywall after actions on
     * (paywall_after_actions; the bundled defaults set no interval, so no ride or plan is needed), the
     * visit's paywall waits for a config change (the popup delay): the server sets this rider's delay
     * and pushes userStatusChanged, the start's sync stores it, and once the visit's discovery hints
     * are through the route choice puts up the Plus paywall by itself.
     */
    @Test
    fun aFreeRiderBeyondTheFreePlansGetsLockedCardsThatOpenThePaywall() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        val defaults = DefaultsXmlParser.getDefaultsFromXml(driver.app, R.xml.remote_config_defaults)
        val limit = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + mapOf("free_plans_limit" to "1", "paywall_after_actions" to "true"))
        waitFor(driver) { limit.isComplete }
        val plans = plan(driver.app.component.provideBralafenRoutingProvider())
        cachePlans(driver, plans)
        val choice = openRouteChoice(driver, plans[0].planId.responseId, plans[0].planId.planId, focused = true)
        // Ends the hints at once, in place of the rider's dismissals (RouteChoiceFragment's advance): the
        // cards in the window bring up the route match showcase, whose endless ripple has Robolectric's choreographer
        // run frame after frame (an idle never ends), and the swipe hint after it ends on a swipe or on
        // its time, which starts only once the window focus returns.
        choice.routeChoiceViewModel.discoveryCoordinator.finish()
        val state = choice.routeChoiceViewModel.routeChoicePagerState
        waitFor(driver) { state.value.items.size == plans.size }
        assertEquals(listOf(true) + List(plans.size - 1) { false }, state.value.items.map { it.isEnabled })

        tapNode(driver, choice.requireView().findViewById(R.id.pager_routeChoice)!!) { it == listOf(driver.app.getString(R.string.bralafen_plus_banner_locked_plan)) }
        val started = shadowOf(choice.requireActivity())
        val placements = mutableListOf<Any?>()
        fun paywalls(count: Int) = waitFor(driver) {
            generateSequence { started.nextStartedActivity }.forEach { paywall ->
                assertEquals(R.id.openPremiumPurchase, paywall.getIntExtra("main-navigation-graph-action-id", 0))
                placements += paywall.getBundleExtra("main-navigation-graph-arguments")!!.get("placement")
            }
            placements.size == count
        }
        paywalls(1)
        assertEquals(listOf<Any?>(PaywallPlacement.PullLockedFeature), placements)

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        HostBikeApp.backend.features[uid] = JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "route_choice_popup_delay_seconds"); addProperty("value", "0") })
        }
        val previous = WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork("startup-sync-worker-tag").get().singleOrNull()
        Robolectric.setupService(MessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app@fcm").addData("userStatusChanged", "FREE").build())
        finished(driver, "startup-sync-worker-tag", previous)
        HostBikeApp.backend.features.remove(uid)
        paywalls(2)
        assertEquals(PaywallPlacement.PushRouteChoiceRideRecorded, placements[1])
    }

    /**
     * The test's ride screens are closed (their visits end), and the next test starts with nobody
     * signed in, as the app's first start does, and with the bundled Remote Config defaults.
     */
    @After
    fun signOut() {
        closeRides()
        FirebaseAuth.getInstance().signOut()
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        while (!defaults.isComplete) ShadowLooper.idleMainLooper()
    }

    companion object {
        /** The ride screens the tests opened; each test class's @After closes them by [closeRides], as the rider leaves them. */
        val openRides = mutableListOf<ActivityController<RideActivity>>()

        fun closeRides() {
            openRides.forEach { it.close() }
            openRides.clear()
        }

        /** Compose lays out again only when it draws, and Robolectric draws nothing: lays out each Compose root under [view]. */
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }

        /** Taps the clickable Compose node under [view] whose texts match; waits for it. */
        fun tapNode(driver: StartPathDriver, view: View, texts: (List<String>?) -> Boolean) {
            fun find() = composeNodes(view).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node.config.getOrNull(SemanticsProperties.Text)?.map { it.text })
            }
            var node: SemanticsNode? = null
            waitFor(driver) {
                layOut(view)
                node = find()
                node != null
            }
            node!!.config[SemanticsActions.OnClick].action?.invoke()
            driver.idle()
        }

        /** Lets the app's background work (network, DataStore) finish while the main looper runs. */
        fun waitFor(driver: StartPathDriver, condition: () -> Boolean) {
            repeat(100) {
                if (condition()) return
                Thread.sleep(50)
                driver.idle()
            }
            check(condition()) { "timed out" }
        }

        fun plan(provider: tech.bralafen.navigation.routing.BralafenRoutingProvider): List<RoutePlan> = runBlocking {
            provider.requestRoute(
                RoutingRequest(
                    PointGeometry(SimpleLocation(50.08, 14.42)), PointGeometry(SimpleLocation(50.09, 14.44)), ArrayList(), null,
                    null, null, null, null, null, null, null, null,
                    false, null, null, `ReroutingLimit$PerOriginalRouteMeter`(3, 0.001), null, null, "user", null,
                )
            )
        }

        /** Keeps the plans as the planner's request does: in the plan cache and its table (the plan history refers to it). */
        fun cachePlans(driver: StartPathDriver, plans: List<RoutePlan>) {
            val repository = driver.app.component.planRepository
            val responseId = plans[0].planId.responseId
            driver.aside {
                repository.putCache(responseId, plans, isComplete = true)
                repository.planCacheDao.upsert(PlanRepository.toPlanData(responseId, plans))
            }
        }

        /** The device has an internet connection (the plan repository asks before each download). */
        fun online(driver: StartPathDriver) {
            val connectivity = driver.app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /** RideActivity as the planner starts it for a response and its chosen plan. */
        fun openRouteChoice(
            driver: StartPathDriver, responseId: String, planId: String, focused: Boolean = false,
        ): RouteChoiceFragment {
            online(driver)
            val intent = Intent(driver.app, RideActivity::class.java)
                .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
                .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", responseId)
                .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", planId)
            val ride = Robolectric.buildActivity(RideActivity::class.java, intent).setup().windowFocusChanged(focused).also { openRides += it }.get()
            driver.idle()
            val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return host.childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single()
        }
    }
}
