package com.cyrolix.bikeapp.ui.games

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeFragment
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J47: the games screens, opened from the Games tab by tapping, on the backend stand-in's
 * data (stubs/local/backend/backend.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GamesJobTest {
    private val driver = StartPathDriver(null)

    /** A returning guest (account completed with the backend) on the Games tab. */
    private fun openGamesTab(): Pair<MainActivity, GamesFragment> {
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val completion = driver.aside { driver.app.component.authCompletionCoordinator().complete("games-guest") }
        assertEquals(AuthCompletionCoordinator.Result.Success, completion)
        val main = driver.launch().get() as MainActivity
        // An uncaught exception fails the test (the crash reporter would end the JVM).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw AssertionError("app crashed", e) }
        val home = main.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.gamesFragment
        driver.idle()
        val games = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<GamesFragment>().single()
        return main to games
    }

    /** The screen the main navigation shows, once it is a [T]. */
    private inline fun <reified T : Fragment> MainActivity.shown(): T {
        val host = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertTrue("${T::class.simpleName} not shown", driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is T })
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Row [position] of [recycler] once the list shows it. */
    private fun row(recycler: RecyclerView, position: Int): View {
        assertTrue("row $position never shown", driver.waitUntil { recycler.layout(0, 0, 1000, 2000); recycler.findViewHolderForAdapterPosition(position) != null })
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps row [position] of [recycler] (its [clickId] view, else the row) once the list has it. */
    private fun tapRow(recycler: RecyclerView, position: Int, clickId: Int? = null): View {
        val row = row(recycler, position)
        (clickId?.let { row.findViewById<View>(it) } ?: row).performClick()
        driver.idle()
        return row
    }

    @Test
    fun badgeDetail() {
        val (main, games) = openGamesTab()
        tapRow(games.binding.recyclerBadges, 0)
        val badge = main.shown<BadgeFragment>()
        assertTrue(driver.waitUntil { badge.binding.tvBadgeTitle.text.isNotEmpty() })
        assertTrue(badge.binding.tvBadgeTitle.text.toString() in setOf("Km eater", "Regular"))
    }
}
