package com.cyrolix.bikeapp.ui.main.feed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.databinding.FragmentFeedBinding
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.mapobject.FeedMapObjectDetailFragment
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import com.cyrolix.bikeapp.views.CheckableImageButton
import com.cyrolix.bikeapp.views.LoadingErrorView
import com.google.firebase.auth.FirebaseAuth
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tech.bralafen.navigation.base.SimpleLocation

/** Public profile and user search; a feed item's detail (from the profile's feed); the community feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PublicProfileJobTest {
    /**
     * The Guide's friends link searches the rider by nickname and opens the public profile, whose
     * feed pages the rider's ride (openRiderProfile). That ride opens its detail (title from the
     * feed item), where a comment typed and sent goes to the stand-in and comes back in the detail's comment list; its
     * like is counted, its photo shows large when tapped.
     */
    @Test
    fun feedRideOpensItsDetailWhereACommentIsSent() {
        val (driver, start, list) = openRiderProfile()
        val main = start.get() as MainActivity
        // The profile shows its header and, below it, the feed's ride.
        val feed = (list.adapter as ConcatAdapter).adapters.filterIsInstance<FeedItemPagingDataAdapter>().single()
        assertTrue(driver.waitUntil { feed.snapshot().items.any { it is FeedItem.Track && it.title == "Morning loop" } })
        val position = list.adapter!!.itemCount - feed.itemCount + feed.snapshot().items.indexOfFirst { it.title == "Morning loop" }
        // Unscrolled, the ride's title shows inside the window below the header.
        assertTrue(driver.waitUntil { list.findViewHolderForAdapterPosition(position) != null })
        val rideTitle = list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.tv_title)
        assertEquals("Morning loop", rideTitle.text.toString())
        assertTrue(IntArray(2).also(rideTitle::getLocationInWindow)[1] + rideTitle.height <= main.window.decorView.height)
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        assertShown(driver, list, rows = 2)
        // The ride's row (after the profile header) is scrolled on screen.
        val detail = commentInDetail<FeedTrackDetailFragment>(driver, main, list, position, "Morning loop", "Nice loop")
        // The rider's like goes to the stand-in, and the refreshed detail counts it.
        detail.requireViewById<View>(R.id.upvote_button).performClick()
        val ride = feed.snapshot().items.first { it.title == "Morning loop" }.id
        assertTrue(driver.waitUntil { HostBikeApp.backend.reactions[ride].orEmpty().containsValue("LIKE") })
        assertTrue(driver.waitUntil { detail.requireViewById<TextView>(R.id.upvote_count).text.toString() == "1" })
        // The ride's photo shows large when tapped.
        val images = detail.requireViewById<RecyclerView>(R.id.recycler_images)
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1080, 1920)
        images.getChildAt(0).performClick()
        driver.idle()
        assertEquals(1, fragments(main.supportFragmentManager).filterIsInstance<ImageDetailDialog>().size)
        start.pause().stop().destroy()
        driver.idle()
    }

    /**
     * A rider who hides the feed (feed level NONE), fetched offline, shows the offline state;
     * once the network returns the profile loads: its header, without feed items.
     */
    @Test
    fun hiddenFeedProfileFetchedOfflineShowsItsHeaderOnceTheNetworkReturns() {
        val (driver, start, list) = openRiderProfile("Hana", feedLevel = "NONE") {
            shadowOf(it.app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
            HostBikeApp.backend.unreachable += "v3/auth/profiles/" + (it.app.component.provideAuthProvider.get() as AuthProvider).uid
        }
        val connectivity = shadowOf(driver.app.getSystemService(ConnectivityManager::class.java))
        val screen = list.parent.parent as View
        assertTrue(driver.waitUntil { screen.requireViewById<TextView>(R.id.error_text).isShown && !list.isShown })
        assertEquals(list.context.getString(R.string.plan_no_connetion), screen.requireViewById<TextView>(R.id.error_text).text.toString())
        HostBikeApp.backend.unreachable.clear()
        connectivity.setDefaultNetworkActive(true)
        val manager = driver.app.getSystemService(ConnectivityManager::class.java)!!
        connectivity.setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        driver.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertShown(driver, list, rows = 1)
        assertTrue((list.adapter as ConcatAdapter).adapters.none { it is FeedItemPagingDataAdapter })
        assertTrue(list.getChildAt(0).requireViewById<TextView>(R.id.feed_error_text).isShown)
        start.pause().stop().destroy()
        driver.idle()
    }

    /**
     * The Guide's feed link opens the community feed, which fails offline and pages the items
     * near the rider once the network returns, shown over no loading spinner or error;
     * A post there opens its detail, where a comment is sent to the post and its menu reports the
     * post and blocks its creator; back in the feed, a neighbour's reported closure opens its detail,
     * where a comment is sent to the map object and its menu reports it and blocks the neighbour.
     */
    @Test
    fun feedLinkPagesTheLocalFeedWhosePostAndReportOpenTheirDetails() {
        val driver = signInWithRide(closureAt = "14.421 50.081")
        (driver.app.component.provideLocationPreferencesProvider.get() as LocationPreferences).setLastSensorLocation(SimpleLocation(50.08, 14.42))
        val connectivity = shadowOf(driver.app.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        // The stand-in can't go offline: its local feed fails while its radius setting is gone.
        val radius = HostBikeApp.backend.data.remove("feedRadiusMeters")
        val start = driver.launch()
        val main = start.get() as MainActivity
        openGuideLink(driver, main, R.id.feed_link)
        val feedView = fragments(main.supportFragmentManager).filterIsInstance<FeedFragment>().single().requireView()
        assertSame(feedView, FragmentFeedBinding.bind(feedView).root)
        val screen = fragments(main.supportFragmentManager).filterIsInstance<FeedLocalFragment>().single().requireView()
        assertTrue(driver.waitUntil { screen.requireViewById<View>(R.id.retry).isVisible })
        HostBikeApp.backend.data.add("feedRadiusMeters", radius)
        connectivity.setDefaultNetworkActive(true)
        val manager = driver.app.getSystemService(ConnectivityManager::class.java)!!
        connectivity.setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        driver.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val list = screen.requireViewById<RecyclerView>(R.id.list)
        val feed = list.adapter as FeedItemPagingDataAdapter
        assertTrue(driver.waitUntil { feed.snapshot().items.any { it is FeedItem.Post } })
        // Loaded: the list shows its rows, and the loading view neither its spinner nor its error.
        assertTrue(driver.waitUntil { list.isShown && list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true })
        val loading = screen.requireViewById<LoadingErrorView>(R.id.loading)
        assertFalse(loading.loadingLayout.isShown || loading.errorLayout.isShown)
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        val position = feed.snapshot().items.indexOfFirst { it is FeedItem.Post }
        val sent = commentInDetail<FeedPostDetailFragment>(driver, main, list, position, "Winter riders starts", "See you there")
        // The sent comment stays when the detail comes back from its creator's profile.
        tapShown(sent.requireViewById(R.id.iv_avatar))
        driver.idle()
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        val post = fragments(main.supportFragmentManager).filterIsInstance<FeedPostDetailFragment>().single().requireView()
        val comments = post.requireViewById<RecyclerView>(R.id.recycler_comments).adapter as CommentAdapter
        assertTrue(driver.waitUntil { comments.currentList.any { it.text == "See you there" } })
        val menu = post.requireViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.action_report, 0)
        assertTrue(driver.waitUntil { HostBikeApp.backend.spamReports.any { it.get("postId")?.asString == "post-1" } })
        menu.performIdentifierAction(R.id.action_block_user, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.waitUntil { HostBikeApp.backend.blocks.values.any { "cyclenow" in it } })
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        val again = fragments(main.supportFragmentManager).filterIsInstance<FeedLocalFragment>().single().requireView().requireViewById<RecyclerView>(R.id.list)
        val items = again.adapter as FeedItemPagingDataAdapter
        assertTrue(driver.waitUntil { items.snapshot().items.any { it is FeedItem.MapObject } })
        val report = items.snapshot().items.indexOfFirst { it is FeedItem.MapObject }
        val closure = items.snapshot().items[report].id
        val objectMenu = commentInDetail<FeedMapObjectDetailFragment>(driver, main, again, report, "Bridge closed", "Still closed")
            .requireViewById<Toolbar>(R.id.toolbar).menu
        objectMenu.performIdentifierAction(R.id.action_report, 0)
        assertTrue(driver.waitUntil { HostBikeApp.backend.spamReports.any { it.get("mapObjectId")?.asString == closure } })
        objectMenu.performIdentifierAction(R.id.action_block_user, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.waitUntil { HostBikeApp.backend.blocks.values.any { "neighbour" in it } })
        // The stand-in outlives this test: the closure and the block go again (ExploreJobTest finds
        // the only closure; other tests page the post).
        HostBikeApp.backend.mapObjects.values.removeIf { it.get("name").asString == "Bridge closed" }
        HostBikeApp.backend.blocks.values.forEach { it -= setOf("cyclenow", "neighbour") }
        start.pause().stop().destroy()
        driver.idle()
    }

    /** The rider who disliked a neighbour's closure likes it in its detail: the like takes the dislike's place. */
    @Test
    fun likeOnADislikedMapObjectTakesTheDislikesPlace() {
        val driver = signInWithRide(closureAt = "14.421 50.081")
        (driver.app.component.provideLocationPreferencesProvider.get() as LocationPreferences).setLastSensorLocation(SimpleLocation(50.08, 14.42))
        val start = driver.launch()
        val main = start.get() as MainActivity
        openGuideLink(driver, main, R.id.feed_link)
        val list = fragments(main.supportFragmentManager).filterIsInstance<FeedLocalFragment>().single().requireView().requireViewById<RecyclerView>(R.id.list)
        val feed = list.adapter as FeedItemPagingDataAdapter
        assertTrue(driver.waitUntil { feed.snapshot().items.any { it is FeedItem.MapObject } })
        val report = feed.snapshot().items.indexOfFirst { it is FeedItem.MapObject }
        val detail = commentInDetail<FeedMapObjectDetailFragment>(driver, main, list, report, "Bridge closed", "Still closed")
        val dislike = detail.requireViewById<CheckableImageButton>(R.id.downvote_button)
        val like = detail.requireViewById<CheckableImageButton>(R.id.upvote_button)
        tapShown(dislike)
        assertTrue(driver.waitUntil { dislike.isChecked && like.isEnabled })
        tapShown(like)
        assertTrue(driver.waitUntil { like.isChecked && like.isEnabled })
        assertFalse(dislike.isChecked)
        assertEquals("0", detail.requireViewById<TextView>(R.id.downvote_count).text.toString())
        HostBikeApp.backend.mapObjects.values.removeIf { it.get("name").asString == "Bridge closed" }
        start.pause().stop().destroy()
        driver.idle()
    }

    /**
     * Taps the feed row at [position] of [list]; the [T] detail it opens shows [title], and [comment]
     * typed and sent there comes back from the stand-in in the detail's comment list as the rider's.
     * Answers the detail's view.
     */
    private inline fun <reified T : Fragment> commentInDetail(driver: StartPathDriver, main: MainActivity, list: RecyclerView, position: Int, title: String, comment: String): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        driver.idle()
        val detail = fragments(main.supportFragmentManager).filterIsInstance<T>().single().requireView()
        assertEquals(title, detail.requireViewById<TextView>(R.id.tv_title).text.toString())
        detail.requireViewById<EditText>(R.id.new_comment_text).setText(comment)
        detail.requireViewById<View>(R.id.new_comment_send).performClick()
        val comments = detail.requireViewById<RecyclerView>(R.id.recycler_comments).adapter as CommentAdapter
        assertTrue(driver.waitUntil { comments.currentList.any { it.text == comment && it.user.nickname == "Velorider" } })
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        return detail
    }

    private data class OpenProfile(val driver: StartPathDriver, val start: ActivityController<out Activity>, val list: RecyclerView)

    /**
     * A signed-in rider ([nickname], [feedLevel] and a ride set on the backend stand-in) taps the Guide's
     * friends link, types the start of the nickname into the user search, finds the rider and (after
     * [beforeTap]) opens the public profile.
     */
    private fun openRiderProfile(nickname: String = "Velorider", feedLevel: String = "DISCREET", beforeTap: (StartPathDriver) -> Unit = {}): OpenProfile {
        val driver = signInWithRide(feedLevel = feedLevel, nickname = nickname)
        val start = driver.launch()
        val main = start.get() as MainActivity
        openGuideLink(driver, main, R.id.friends_link)

        typeInto(driver, main, nickname.take(4))
        assertTrue(driver.waitUntil { nickname in driver.visibleTexts(main) })

        beforeTap(driver)
        driver.tap(main, nickname)
        val profile = fragments(main.supportFragmentManager).filterIsInstance<UserFragment>().single()
        return OpenProfile(driver, start, profile.requireView().requireViewById(R.id.list))
    }

    /** The profile's [list] shows, laid out with [rows] rows (the header first), and its loading view shows nothing. */
    private fun assertShown(driver: StartPathDriver, list: RecyclerView, rows: Int) {
        assertTrue(driver.waitUntil { list.isShown && list.adapter!!.itemCount == rows && list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true })
        assertTrue(list.getChildAt(0).requireViewById<TextView>(R.id.nickname).isShown)
        list.scrollToPosition(rows - 1)
        assertTrue(driver.waitUntil { list.findViewHolderForAdapterPosition(rows - 1)?.itemView?.isShown == true })
        val loading = (list.parent.parent as View).requireViewById<LoadingErrorView>(R.id.loading)
        assertFalse(loading.loadingLayout.isShown || loading.errorLayout.isShown)
    }

    /**
     * A signed-in rider [nickname] (its feed shown at [feedLevel]) with the ride "Morning loop" (starting at 48.14, 11.58) on the stand-in,
     * and, given [closureAt] ("lon lat"), a neighbour's report of a closure "Bridge closed" there.
     */
    private fun signInWithRide(closureAt: String? = null, feedLevel: String = "DISCREET", nickname: String = "Velorider"): StartPathDriver {
        val driver = StartPathDriver(null)
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInWithEmailAndPassword("velo@example.org", "secret")
        check(driver.aside { component.authCompletionCoordinator().complete("velo") } == AuthCompletionCoordinator.Result.Success)
        // Set-up, not the job: the nickname and the ride go to the stand-in as the app's
        // PUT v3/auth/user and POST v4/tracks would send them.
        val token = driver.aside { ((component.provideAuthProvider.get() as AuthProvider).getIdToken() as Token).token }
        val put = Request.Builder().url(System.getProperty("cyclenow.baseUrl") + "v3/auth/user?idtoken=$token")
            .put("""{"nickname":"$nickname","feedLevel":"$feedLevel"}""".toRequestBody("application/json".toMediaType())).build()
        val ride = """{"name":"Morning loop","distanceInMeters":12000,"durationInSeconds":2400,"imageUrls":["file:///rides/morning.png"],
            "segments":[[{"lat":48.14,"lon":11.58},{"lat":48.15,"lon":11.60}]]}"""
        val upload = Request.Builder().url(System.getProperty("cyclenow.baseUrl") + "v4/tracks?idtoken=$token")
            .post(ride.toRequestBody("application/json".toMediaType())).build()
        driver.aside {
            OkHttpClient().newCall(put).execute().use { check(it.isSuccessful) }
            OkHttpClient().newCall(upload).execute().use { check(it.isSuccessful) }
            closureAt?.let {
                val closure = """{"layerId":"closure","name":"Bridge closed","geometry":"POINT ($it)"}"""
                val neighbour = System.getProperty("cyclenow.baseUrl") + "v3/auth/user/create?idtoken=local-id-token-neighbour"
                OkHttpClient().newCall(Request.Builder().url(neighbour).build()).execute().use { check(it.isSuccessful) }
                val report = Request.Builder().url(System.getProperty("cyclenow.baseUrl") + "v4/mapdata/objects?idtoken=local-id-token-neighbour")
                    .post(closure.toRequestBody("application/json".toMediaType())).build()
                OkHttpClient().newCall(report).execute().use { check(it.isSuccessful) }
            }
        }
        return driver
    }

    private fun openGuideLink(driver: StartPathDriver, main: MainActivity, link: Int) {
        driver.selectTab(main, R.id.guideFragment)
        main.findViewById<View>(link)!!.performClick()
        driver.idle()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Sets the text of the first editable Compose field on the activity's screen. */
    private fun typeInto(driver: StartPathDriver, main: MainActivity, text: String) {
        val field = checkNotNull(composeNodes(main.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }) { "no text field" }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        driver.idle()
    }
}
