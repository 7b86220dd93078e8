/*
 * A Robolectric test of the plan history round trip. A guest opens a plan in the route choice, and
 * the test waits until the history DAO holds a row. It then launches MainActivity on the planner's
 * saved-plans tab, switches to the History tab, and taps the first row. Finally it checks that the
 * RideActivity started by that tap highlights the same plan. The fragments are nested, so the test
 * finds them by walking their fragment managers.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import com.cyrolix.bikeapp.ui.ride.choice.plans.HistoryPlansFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.PlansFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plan opened in the route choice lands in the plan history; the Planner tab's plans list it
 * under History, and a tap on the row opens that plan in the route choice again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PlansJobTest {
    @Test
    fun historyPlanOpensInTheRouteChoice() {
        val driver = StartPathDriver(null)
        val app = driver.app
        driver.signInAsReturningGuest("plans")
        // The first plan's planId holds both the responseId and the planId.
        val chosen = RouteChoiceJobTest.plan(app.component.provideBralafenRoutingProvider())[0].planId
        RouteChoiceJobTest.openRouteChoice(driver, chosen.responseId, chosen.planId)
        val history = app.component.planRepository.planHistoryDao
        // check throws with the message if waitUntil returns false.
        check(driver.waitUntil { runBlocking { history.getAll().first() }.isNotEmpty() }) { "nothing in the history" }

        val main = driver.launch(MainActivity.buildPlannerIntent(app, NestedTabsListeners.InnerTab.PLANS_SAVED)).get() as MainActivity
        driver.idle()
        // Walks the fragment tree one level at a time, each level being the child fragments of the
        // one before. ifEmpty(null) ends the sequence at the first empty level, so a PlansFragment
        // is found at any depth.
        val plans = generateSequence(main.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<PlansFragment>().first()
        // Tab index 1 is the History tab.
        plans.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.idle()
        // single() fails unless exactly one HistoryPlansFragment is attached.
        val rows = plans.childFragmentManager.fragments.filterIsInstance<HistoryPlansFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_plans)!!
        check(driver.waitUntil { rows.childCount > 0 }) { "the history list is empty" }
        rows.getChildAt(0).performClick()

        // The row's click is recorded as a started activity; null means the click started nothing.
        val intent = checkNotNull(shadowOf(main).nextStartedActivity) { "no route choice" }
        // The intent is run in a real RideActivity, and adding it to openRides lets closeRides
        // tear it down.
        val ride = Robolectric.buildActivity(RideActivity::class.java, intent).setup().also { RouteChoiceJobTest.openRides += it }.get()
        driver.idle()
        val choice = (ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single()
        RouteChoiceJobTest.waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.isNotEmpty() }
        // Exactly one pager item may be highlighted, and it must carry the plan chosen at the
        // start.
        assertEquals(chosen, choice.routeChoiceViewModel.routeChoicePagerState.value.items.single { it.isHighlighted }.routePlan.planId)
    }

    /**
     * Tears down the ride activities after each test.
     */
    @After
    fun closeRides() = RouteChoiceJobTest.closeRides()
}
