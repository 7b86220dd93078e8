package com.cyrolix.bikeapp.ui.ride

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.routing.data.PlanRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        driver.passIntroAndSignIn(driver.launch())
        val component = driver.app.component
        val plans = plan(component.provideBralafenRoutingProvider())
        cachePlans(driver, plans)

        val choice = openRouteChoice(driver, plans[0].planId.responseId, plans[0].planId.planId)
        waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.size == plans.size }
        val items = choice.routeChoiceViewModel.routeChoicePagerState.value.items
        assertEquals(plans.map { it.planId }, items.map { it.routePlan.planId })
        assertEquals(plans[0].planId, items.single { it.isHighlighted }.routePlan.planId)
    }

    companion object {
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
        fun openRouteChoice(driver: StartPathDriver, responseId: String, planId: String): RouteChoiceFragment {
            online(driver)
            val intent = Intent(driver.app, RideActivity::class.java)
                .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
                .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", responseId)
                .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", planId)
            val ride = Robolectric.buildActivity(RideActivity::class.java, intent).setup().get()
            driver.idle()
            val host = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return host.childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single()
        }
    }
}
