/*
 * Drives the whole app under Robolectric through StartPathDriver. The test marks the welcome as
 * done, signs in anonymously, and writes four track headers straight through the TrackDao taken
 * from the app component before MainActivity starts. It then navigates the nested host to the
 * Achievement destination, selects the Stats tab, and checks the rides count, the heatmap preview,
 * the all-time count in the filter dialog, and the Plus ad's move to the paywall. Counts are
 * polled with driver.waitUntil, and after each tap the test calls driver.idle() before reading the
 * views.
 */
package com.cyrolix.bikeapp.ui.achievements

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.model.track.TrackHeader
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFilterDialog
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFragment
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Achievement tab shows the rides' stats on its Stats tab:
 * the count of this year's finished rides, and for a FREE user the personal heatmap stays locked
 * (the Plus preview instead of the map, whose Plus ad opens the paywall). The filter's "all time"
 * counts the rides of earlier years too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class AchievementsJobTest {
    @Test
    fun statsTabCountsRidesAndLocksHeatmapForFreeUser() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val dao = driver.app.component.provideTrackDaoProvider.get() as TrackDao
        // Starts two minutes back, so the +1 and +2 ms offsets below still lie before launch time.
        val now = System.currentTimeMillis() - 120_000L
        runBlocking {
            // Status 1 rides of this year are the ones counted; two of them give the expected "2".
            dao.insertHeader(ride(1, now, "Lake loop"))
            dao.insertHeader(ride(1, now + 1, "Hill climb"))
            // Status 0 marks the unfinished ride, which no count includes.
            dao.insertHeader(ride(0, now + 2, "Unfinished"))
            // 400 × 24 × 3 600 000 = 34 560 000 000 ms (400 days, computed in Long) is more than
            // any year, so this start always falls in an earlier year and only the all-time count
            // of 3 includes it.
            dao.insertHeader(ride(1, now - 400L * 24 * 3600_000L, "Last year's loop"))
        }
        val main = driver.launch().get() as MainActivity
        val home = main.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        // This build's bottom menu holds Rides, not Achievement (HomeFragment takes either); the
        // Achievement tab is the nested graph's achievementsFragment destination.
        home.requireView().requireViewById<androidx.fragment.app.FragmentContainerView>(R.id.nested_nav_host_fragment)
            .getFragment<NavHostFragment>().navController.navigate(HomeFragment.Tab.Achievement.navGraphFragmentId)
        driver.idle()
        val achievements = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AchievementsFragment>().single()
        val tabs = achievements.requireView().requireViewById<TabLayout>(R.id.tabLayout)
        // Index 1 is the Stats page, as the viewPager check below confirms.
        tabs.getTabAt(1)!!.select()
        driver.idle()
        assertEquals(1, achievements.requireView().requireViewById<ViewPager2>(R.id.viewPager).currentItem)
        val stats = achievements.childFragmentManager.fragments.filterIsInstance<StatsFragment>().single()
        val view = stats.requireView()
        // The stats are counted off the main thread: wait for them.
        assertTrue(driver.waitUntil { view.requireViewById<View>(R.id.ridesCount).requireViewById<TextView>(R.id.value_number).text.toString() == "2" })
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        // For this free user the preview shows and the map stays invisible.
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.map_preview).visibility)
        assertEquals(View.INVISIBLE, view.requireViewById<View>(R.id.map_view).visibility)

        view.requireViewById<View>(R.id.filter).performClick()
        driver.idle()
        // The filter dialog is looked up in the stats fragment's parent manager.
        val filter = stats.parentFragmentManager.fragments.filterIsInstance<StatsFilterDialog>().single()
        filter.requireView().requireViewById<View>(R.id.button_allTime).performClick()
        driver.idle()
        assertEquals(main.getString(R.string.all_time), view.requireViewById<TextView>(R.id.tv_interval).text.toString())
        assertTrue(driver.waitUntil { view.requireViewById<View>(R.id.ridesCount).requireViewById<TextView>(R.id.value_number).text.toString() == "3" })
        filter.dismiss()

        view.requireViewById<View>(R.id.plus_ad).performClick()
        driver.idle()
        // The Plus ad moves the main navigation host, not the nested one, to the paywall.
        assertEquals(R.id.revenueCatPaywallFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination?.id)
        // The activity is finished and the looper idled before the test ends.
        main.finish()
        driver.idle()
    }

    /**
     * Builds a TrackHeader by position, with the first argument as the status; every ride lasts
     * 600 000 ms, ends at start + 600 000, and covers 2500.0.
     */
    private fun ride(status: Int, start: Long, name: String) = TrackHeader(
        status, null, null, 600_000L, 2500.0, start, start + 600_000L, null, null, 0, emptySet(),
        null, null, null, TrackLabel.BIKE, null, null, null, null, name, null, null, null, null, false, 0L, null, null, null,
    )
}
