package com.cyrolix.bikeapp.ui.games

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineFragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesFragment
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragment
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardFilterDialog
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsFragment
import com.cyrolix.bikeapp.ui.games.ranking.toStringRes
import com.cyrolix.bikeapp.ui.games.challenges.detail.ChallengeDetailFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeFragment
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardDetailFragment
import androidx.appcompat.widget.Toolbar
import com.cyrolix.bikeapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.core.content.FileProvider
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.google.firebase.auth.FirebaseAuth
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The games tab and its screens, opened from the Games tab by tapping, on the backend stand-in's
 * data (stubs/local/backend/backend.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GamesJobTest {
    private val driver = StartPathDriver(null)

    /** A returning guest (account completed with the backend) starts the app with [intent]. */
    private fun startAsGuest(intent: Intent = driver.launcherIntent()): MainActivity {
        driver.signInAsReturningGuest("games-guest")
        val main = driver.launch(intent).get() as MainActivity
        // An uncaught exception fails the test (the crash reporter would end the JVM).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw AssertionError("app crashed", e) }
        return main
    }

    /** A returning guest on the Games tab. */
    private fun openGamesTab(): Pair<MainActivity, GamesFragment> {
        val main = startAsGuest()
        val games = driver.openTab<GamesFragment>(main, R.id.gamesFragment)
        // The tab hides its sections while the first load runs; they show with the backend's data.
        assertTrue(driver.waitUntil { games.badgeAdapter.itemCount > 0 && games.binding.swipeRefresh.isShown })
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

    private fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog?

    /** The device reports an internet connection (the filter opens and the ranking shows only online). */
    private fun online(main: MainActivity) {
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @Test
    fun challengesListAndDetail() {
        val (main, games) = openGamesTab()
        tapShown(games.binding.tvChallengesShowAll)
        val list = main.shown<ChallengesFragment>()
        val recycler = list.binding.recyclerChallenges
        // Row 0 is the "current" header, row 1 the backend's running individual challenge.
        assertTrue(driver.waitUntil { recycler.adapter!!.itemCount >= 2 })
        val row = tapRow(recycler, 1, R.id.view_background)
        assertEquals("Ride 100 km", text(row, R.id.challenge_title))
        val detail = main.shown<ChallengeDetailFragment>()
        assertTrue(driver.waitUntil { detail.binding.nickname.text.toString() == "Ride 100 km" })
        assertEquals("100000", detail.binding.editProfileButton.text.toString())
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
    }

    @Test
    fun badgeDetail() {
        val (main, games) = openGamesTab()
        tapRow(games.binding.recyclerBadges, 0)
        val badge = main.shown<BadgeFragment>()
        assertTrue(driver.waitUntil { badge.binding.tvBadgeTitle.text.isNotEmpty() })
        assertTrue(badge.binding.tvBadgeTitle.text.toString() in setOf("Km eater", "Regular"))
    }

    @Test
    fun badgeLinkOpensDisciplineDetail() {
        // A badge link (a push or web link carries it) names the badge; its detail screen shows it.
        val main = startAsGuest(Intent(driver.app, MainActivity::class.java)
            .setAction("ACTION_DEEPLINK_BADGE_DETAIL").putExtra("DEEPLINK_BADGE_DETAIL_ID", "distanceB"))
        val detail = main.shown<DisciplineFragment>()
        assertTrue(driver.waitUntil { text(detail.requireView(), R.id.tv_badgeTitle) == "Km eater" })
        // The next level comes from the server's levels (meters, shown in km), never 0.
        assertTrue(driver.waitUntil { text(detail.requireView(), R.id.tv_maxValue) in setOf("10", "100", "1000") })
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
    }

    /** A reached badge is shared as a PNG: the rider's avatar, loaded from the backend, is drawn into it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun reachedBadgeIsSharedWithTheRidersAvatar() {
        driver.signInAsReturningGuest("games-guest")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // One ride reaches the first level of the rides badge; the rider's avatar is red.
        val gpx = """<gpx version="1.1"><trk><trkseg><trkpt lat="50.08" lon="14.42"/><trkpt lat="50.09" lon="14.43"/></trkseg></trk></gpx>"""
        val api = driver.app.component.provideTrackApiProvider.get() as TrackApi
        driver.aside { api.postTrackImport(MultipartBody.Part.createFormData("file", "ride.gpx", gpx.toRequestBody("application/gpx+xml".toMediaType()))) }
        HostBikeApp.backend.images["avatar-$uid"] = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The discipline of the rides badge, as the games tab's discipline list opens it.
        val main = driver.launch(MainActivity.buildOpenMainDirections(driver.app,
            MainGraphDirections.actionDisciplineDetail(uid, "ridesB", "rides", "rides"), true)).get() as MainActivity
        val detail = main.shown<DisciplineFragment>()
        val toolbar = detail.requireView().requireViewById<Toolbar>(R.id.toolbar)
        assertTrue(driver.waitUntil { toolbar.menu.findItem(R.id.action_share).isVisible })
        toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        assertTrue(driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val bytes = File(main.cacheDir, uri.lastPathSegment!!).readBytes()
        val png = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val pixels = IntArray(png.width * png.height).also { png.getPixels(it, 0, png.width, 0, 0, png.width, png.height) }
        assertTrue("the avatar is drawn", Color.RED in pixels)
        // FileProvider keeps its roots in a static map: this app's data dir must not stay there for the next test.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun leaderboardsWithFilter() {
        val (main, games) = openGamesTab()
        tapShown(games.binding.tvRankingsShowAll)
        val boards = main.shown<LeaderboardsFragment>()
        val recycler = boards.requireView().requireViewById<RecyclerView>(R.id.recycler_leaderboard)
        assertTrue(driver.waitUntil { recycler.adapter!!.itemCount >= 2 })
        val names = (0..1).flatMap { texts(row(recycler, it)) }
        assertTrue(names.toString(), "Distance" in names && "Rides" in names)
        online(main)
        val shownBoards = main.shown<LeaderboardsFragment>()
        shownBoards.requireView().requireViewById<View>(R.id.tv_period).performClick()
        driver.idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val filter = host.childFragmentManager.fragments.filterIsInstance<LeaderboardFilterDialog>().single()
        filter.requireView().requireViewById<View>(R.id.period_month).performClick()
        filter.requireView().requireViewById<View>(R.id.ok_button).performClick()
        driver.idle()
        val preferences = driver.app.component.provideUserPreferencesProvider.get() as UserPreferences
        assertEquals(LeaderboardPeriod.MONTH, preferences.leaderboardPeriod.value)
        val period = main.getString(LeaderboardPeriod.MONTH.toStringRes())
        assertTrue(driver.waitUntil { text(main.shown<LeaderboardsFragment>().requireView(), R.id.tv_period) == period })
    }

    @Test
    fun leaderboardDetailAndStreak() {
        val (main, games) = openGamesTab()
        online(main)
        // The streak of the last four weeks (newest first) under the games tab's header.
        assertTrue(driver.waitUntil { !games.binding.tvStreak.text.isNullOrEmpty() })
        val weeks = texts(games.binding.streakView)
        assertEquals(4, weeks.size)
        assertEquals(main.getString(R.string.streak_this_week), weeks[0])
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        // The streak heading explains the streak in a dialog.
        tapShown(games.binding.tvStreakLabel)
        driver.idle()
        assertEquals(main.getString(R.string.streak_info), latestAlert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestAlert()!!.dismiss()
        // A leaderboard row opens the ranking of that leaderboard, paged from the backend.
        tapRow(games.binding.recyclerRankings, 0)
        val detail = main.shown<LeaderboardDetailFragment>()
        assertTrue(driver.waitUntil { (detail.binding.groupPayment as Toolbar).title?.toString() in setOf("Distance", "Rides") })
        val ranked = row(detail.binding.recyclerCategories, 0)
        assertEquals("1", text(ranked, R.id.leaderboard_position))
        assertTrue(text(ranked, R.id.leaderboard_value).isNotEmpty())
    }

    @Test
    fun competitionSignUpAndOut() {
        val (main, games) = openGamesTab()
        tapShown(games.binding.tvCompetitionsShowAll)
        val screen = main.shown<CompetitionsFragment>()
        val recycler = screen.binding.recyclerCompetitions
        assertTrue(driver.waitUntil { recycler.adapter!!.itemCount >= 1 })
        fun first() = recycler.findViewHolderForAdapterPosition(0)?.itemView
        fun shows(id: Int) = driver.waitUntil { recycler.layout(0, 0, 1000, 2000); first()?.findViewById<View>(id)?.visibility == View.VISIBLE }
        // Read before the tap: the sign-up's forced refresh empties and refills the list, so the tapped row's view may show another row after it.
        assertEquals("Spring to work", text(row(recycler, 0), R.id.competition_title))
        tapRow(recycler, 0, R.id.signup_button)
        // Signed up: the app says so and the row offers signing out.
        assertTrue(shows(R.id.competition_signout))
        latestAlert()!!.dismiss()
        first()!!.requireViewById<View>(R.id.competition_signout).performClick()
        driver.idle()
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(shows(R.id.signup_button))
    }
}
