/*
 * Drives the app under HostBikeApp through StartPathDriver. The first test grants location
 * permissions and binds NavigationService with a fix flow it controls. It opens the ride screen
 * from the rides tab's FAB, delivers the start intent the screen sent, emits moving fixes until
 * notification 222 offers pause, then fires that action and waits for resume. The second test
 * opens trip 68 by deep link while offline and waits for the error layout. It then adds trip 68 to
 * the backend data, restores the network, broadcasts CONNECTIVITY_ACTION and waits for the trip
 * name to show.
 */
package com.cyrolix.bikeapp.location

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.ride.bindNavigationService
import com.cyrolix.bikeapp.ui.user.trips.TripDetailFragment
import com.cyrolix.bikeapp.views.LoadingErrorView
import androidx.core.view.isVisible
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The receivers the app registers at run time answer the broadcasts they are meant for: the ride
 * notification's buttons (RideNotificationManager, registered while the ride service tracks) and the
 * network's return (NetworkStateReceiver, registered by the trip detail while it is started).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class ServicesAndReceiversJobTest {
    private val driver = StartPathDriver(null)
    private val app = driver.app
    /**
     * Both are nullable so tearDown can run after either test, including the one that never
     * creates them.
     */
    private var service: ServiceController<NavigationService>? = null
    private var ride: ActivityController<*>? = null

    @Test
    fun rideNotificationPauseButtonPausesTheRide() {
        (app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Returns the service controller and the flow whose tryEmit feeds location fixes to the
        // service.
        val (controller, fixes) = bindNavigationService(app)
        service = controller
        val main = driver.launch()
        val home = driver.selectTab(main.get() as MainActivity, R.id.ridesFragment)
        home.requireView().requireViewById<View>(R.id.action_fab).performClick()
        ride = driver.follow(main)
        // The ride screen starts the ride service, which shows the ride's notification.
        val start = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == NavigationService::class.java.name }
        // Robolectric records started services without running them, so the test delivers the
        // intent itself, with flags 0 and start id 1.
        service!!.withIntent(start).startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The first action of notification 222, or null while that notification or its actions are
        // absent.
        fun action(): Notification.Action? = notifications.getNotification(222)?.actions?.firstOrNull()
        // The ride is under way once the device reports moving fixes.
        var second = 0
        assertTrue(driver.waitUntil {
            // Each attempt moves 5 m north (5/111_195 degrees) one second of elapsed time later,
            // matching the reported speed of 5 m/s.
            fixes.tryEmit(Location("gps").apply {
                latitude = 50.0 + second * 5 / 111_195.0
                longitude = 14.0
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = ++second * 1_000_000_000L
                accuracy = 5f
                speed = 5f
            })
            action()?.title == app.getString(R.string.pause)
        })

        // Sends the pause action's PendingIntent, which reaches the receiver registered while the
        // ride is tracked.
        action()!!.actionIntent.send()
        assertTrue("the notification offers resume", driver.waitUntil { action()?.title == app.getString(R.string.resume) })
    }

    @Test
    fun tripDetailLoadsAgainWhenTheNetworkReturns() {
        driver.signInAsReturningGuest()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The network is off before the deep link, so the first load of trip 68 fails.
        connectivity.setDefaultNetworkActive(false)
        // The trip is not on the server yet: the screen shows its error while offline.
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ucapp://trip/68"))).create().get()
        val main = driver.launch(shadowOf(link).nextStartedActivity!!).get() as MainActivity
        driver.idle()
        // single() fails unless exactly one TripDetailFragment sits among the children of the
        // first top-level fragment.
        val screen = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TripDetailFragment>().single()
        val name = screen.requireView().findViewById<TextView>(R.id.trip_name)!!
        val loading = screen.requireView().findViewById<LoadingErrorView>(R.id.loading_view)!!
        assertTrue(driver.waitUntil { loading.errorLayout.isVisible })
        val trips = HostBikeApp.backend.data.getAsJsonArray("trips")
        // A copy of the first trip, renamed and given id 68, so the reload has data to show.
        trips.add(trips[0].deepCopy().asJsonObject.apply { addProperty("id", 68); addProperty("name", "Back online") })

        connectivity.setDefaultNetworkActive(true)
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as having INTERNET capability, together with the active default
        // network set just before.
        connectivity.setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // The broadcast reaches the NetworkStateReceiver that the started trip detail registered.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(driver.waitUntil { name.text.toString() == "Back online" })
    }

    @After
    fun tearDown() {
        val trips = HostBikeApp.backend.data.getAsJsonArray("trips")
        // backend belongs to HostBikeApp's companion, so an added trip would otherwise remain for
        // later tests.
        trips.removeAll { it.asJsonObject.get("id").asInt == 68 }
        // Null in the test that never opens the ride screen, so the chain is skipped.
        ride?.pause()?.stop()?.destroy()
        service?.destroy()
        // Runs the work queued by the destroy calls before the next test starts.
        driver.idle()
    }
}
