package com.cyrolix.bikeapp.ui.map.view

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A link to a map object (with MainActivity's REPORT extra) opens its detail on the Map tab, loaded
 * from the backend stand-in; there the rider reacts to their own report, comments (and
 * deletes the comment), reports it and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class MapObjectDetailJobTest {
    private val driver = StartPathDriver(null)
    private lateinit var main: MainActivity

    @Test
    fun reportLinkOpensTheMapObjectDetailWhereTheRiderReactsCommentsReportsAndDeletes() {
        // The detail opens only online.
        val connectivity = driver.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The account is completed with the backend, as the sign-in does (reactions and comments need it).
        driver.signInAsReturningGuest()
        // A closure the rider reported, as the backend keeps it.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        HostBikeApp.backend.mapObjects["own-report"] = JsonParser.parseString(
            "{\"id\": \"own-report\", \"layerId\": \"closure\", \"name\": \"Bridge closed\", \"description\": \"Until May.\", " +
                "\"userId\": \"$uid\", \"geometry\": {\"type\": \"Point\", \"coordinates\": [14.42, 50.08]}}",
        ).asJsonObject
        val intent = MainActivity.buildOpenTabIntent(driver.app, HomeFragment.Tab.Map)
            .putExtra("com.cyrolix.bikeapp.ui.main.MainActivity.REPORT", "own-report")
        main = driver.launch(intent).get() as MainActivity
        // The detail opens two seconds after the map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue("the object's detail shows", driver.waitUntil { "Bridge closed" in texts() })
        // Its layer and its (no) likes, as the backend keeps them.
        assertTrue(texts().containsAll(listOf("Closures", "Until May.", "\uD83D\uDC4D 0")))

        // A like is sent and the refetched object counts it.
        tap("\uD83D\uDC4D 0")
        assertTrue("the like counts", driver.waitUntil { "\uD83D\uDC4D 1" in texts() })
        // A comment is sent and shows under the object.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("Open on Sundays too"))
        driver.idle()
        tap(main.getString(R.string.send))
        assertTrue("the comment shows", driver.waitUntil { "Open on Sundays too" in texts() })
        // The rider deletes their comment (its "Delete" is the last: the object's comes first).
        tap(main.getString(R.string.delete), last = true)
        assertTrue("the comment is deleted", driver.waitUntil { "Open on Sundays too" !in texts() })
        // The object is reported as spam.
        tap(main.getString(R.string.map_object_report_spam))
        assertTrue("the report is confirmed", driver.waitUntil { main.getString(R.string.report_spam_result) in texts() })
        // The rider's own object can be deleted; the backend no longer has it.
        tap(main.getString(R.string.delete))
        assertTrue("the object is deleted", driver.waitUntil { !HostBikeApp.backend.mapObjects.containsKey("own-report") })
        // The app hears the answer after the backend: let the dialog settle before the test ends.
        Thread.sleep(300)
        driver.idle()
    }

    /** Taps the first (or [last]) clickable node of the detail showing [text]. */
    private fun tap(text: String, last: Boolean = false) {
        val shown = nodes().filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        val node = if (last) shown.last() else shown.first()
        node.config[SemanticsActions.OnClick].action?.invoke()
        driver.idle()
    }

    private fun nodes(): List<SemanticsNode> {
        // The detail is a dialog with a window of its own.
        val dialogs = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<MapObjectDetailDialog>().mapNotNull { it.dialog?.window?.decorView }
        return composeNodes(main.window.decorView, *dialogs.toTypedArray())
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
