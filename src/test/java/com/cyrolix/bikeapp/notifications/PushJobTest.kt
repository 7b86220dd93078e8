/*
 * Drives MessagingService with data pushes and checks where each kind of push ends up. A track
 * update and a user status change each schedule work, a notification push posts a notification
 * whose tap resolves to DeepLinkActivity and opens the map tab, and the notification id is then
 * marked read on the local backend. An in-app message push is stored in the message repository,
 * and a new token runs the device refresh work until the backend lists the token. Each step waits
 * on tagged work or a flow before checking the backend, so the order of calls in the test matters.
 */
package com.cyrolix.bikeapp.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push is routed by its kind; a notification's deep link, tapped, goes through
 * DeepLinkActivity to the main screen it names and marks the notification read; a new token registers the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PushJobTest {
    @Test
    fun pushesAreRoutedAndANotificationLinkOpensItsScreen() {
        // The driver signs in a returning guest, so the backend calls below have a user id.
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Builds MessagingService through Robolectric so it has its injected work and
        // repositories.
        val service = Robolectric.setupService(MessagingService::class.java)

        // A trackUpdated push with a remote id enqueues work tagged track-replace-worker.
        service.onMessageReceived(push("trackUpdated" to "remote-7"))
        // A userStatusChanged push starts the unique startup sync work.
        service.onMessageReceived(push("userStatusChanged" to "PLUS"))
        // Runs pending main-thread tasks so both pushes have enqueued their work before it is
        // queried.
        driver.idle()
        val work = service.cycleNowWork.workManager
        // Exactly one replace job for the single track push.
        assertEquals(1, work.getWorkInfosByTag("track-replace-worker").get().size)
        assertTrue(work.getWorkInfosForUniqueWork("startup-sync-worker-tag").get().isNotEmpty())

        // The notification's content is a JSON string with an id, a title, a body and a link.
        service.onMessageReceived(push("notification" to
            """{"id":"n1","title":"Ride with us","body":"Tap","uri":"https://deeplink.example/open-app.html"}"""))
        val manager = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single also checks that exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Ride with us", shadowOf(posted).contentTitle)

        // Tapping it views the link, which the manifest hands to DeepLinkActivity.
        val tapped = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tapped.action)
        // The intent carries the notification id under MessagingService.NOTIFICATION_ID, for
        // marking it read later.
        assertEquals("n1", tapped.getStringExtra(MessagingService.NOTIFICATION_ID))
        // Resolving through the package manager uses the manifest's intent filters, as a real tap
        // would.
        val handler = driver.app.packageManager.resolveActivity(tapped, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, handler)
        // Starts DeepLinkActivity with the tapped intent; follow returns the activity it opens,
        // which must be the main screen.
        val main = driver.follow(Robolectric.buildActivity(DeepLinkActivity::class.java, tapped).create()).get()
        main as MainActivity
        // The home fragment sits one level below the activity's first fragment, and the tabs one
        // level below it.
        val home = main.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        val shown = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        // A created view means the explore fragment was actually shown, not just added.
        assertNotNull("open-app shows the map tab", shown.filterIsInstance<ExploreFragment>().firstOrNull()?.view)
        // The tapped notification's id is marked read on the backend.
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "mark-message-read-tag", null).state)
        assertTrue("n1" in HostBikeApp.backend.messagesDone.getValue(uid))

        // An in-app message push is stored with the user's messages; a new push token registers the device.
        service.onMessageReceived(push("inAppMsg" to """{"id":"m1","created":"2000-01-01T00:00:00.000+0000","displayFrom":"2000-01-01T00:00:00.000+0000","validUntil":"2999-01-01T00:00:00.000+0000",""" +
            """"payload":{"title":"Hello","body":"Hi","imageUrl":null,"actionLabel":null,"actionUri":null,"options":null,"type":"MSG","watermark":null}}"""))
        // Waits for the repository's flow to contain m1, since the push is stored off the test
        // thread.
        val stored = driver.aside { service.messageRepository.observeMessages().first { list -> list.any { it.id == "m1" } } }
        assertEquals("Hello", stored.single { it.id == "m1" }.message.title)
        // A new token starts the device refresh work, which sends it to the backend.
        service.onNewToken("fcm-token-1")
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "device-refresh-worker", null).state)
        // The backend stores the token for the signed-in user.
        assertTrue("fcm-token-1" in HostBikeApp.backend.devices.getValue(uid))
    }

    /**
     * Builds a data-only RemoteMessage from the given pairs.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("app@fcm").apply { data.forEach { (k, v) -> addData(k, v) } }.build()
}
