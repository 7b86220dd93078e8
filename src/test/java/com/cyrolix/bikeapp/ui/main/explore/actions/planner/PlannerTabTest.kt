package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.core.data.model.ReadableUser.Companion.toLocalModel
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Planner tab opens the planner intro, which offers the saved-plans shortcut only once a plan is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PlannerTabTest {
    @Test
    fun plannerTabOffersSavedPlansOnlyWithSavedPlans() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val main = driver.launch().get() as MainActivity
        val home = main.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.planner_nested_graph
        driver.idle()
        val intro = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PlannerIntroFragment>().single()
        val route = main.getString(R.string.route_plan_type)
        val saved = main.getString(R.string.saved_plans_title)
        assertTrue(route in texts(intro.requireView()))
        assertFalse(saved in texts(intro.requireView()))

        val dao = driver.app.component.providePlannedRideDaoProvider.get() as PlannedRideDao
        val user = ReadableUserWire("u1", "Rider").toLocalModel()
        val now = Instant.fromEpochMilliseconds(1_700_000_000_000L)
        runBlocking {
            dao.insert(PlannedRide(null, "r1", "p1", "Lake loop", null, null, 2500.0, 600, null, null, null, null, null, false, emptyList(), user, now, now))
        }
        // Room reports the new row from its own thread: wait for it to reach the screen.
        repeat(30) { if (saved !in texts(intro.requireView())) { Thread.sleep(100); driver.idle() } }
        assertTrue(saved in texts(intro.requireView()))
    }

    private fun texts(view: View): List<String> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        fun collect(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }
}
