package com.cyrolix.bikeapp.ui.intro

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.allViews
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.appintro.AppIntroSession
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest.Companion.layOut
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest.Companion.online
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.getLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * After a finished intro, the RESTART_INTRO action (the settings' restart) shows the intro again; with the
 * config of its longest form (the backend's intro_length Full) it is walked through: the sign-in, notifications, and
 * the first ride planned against the geocoder and routing stand-ins (activity, ride to a destination, origin,
 * destination searched, route choice, plan details, preview); starting it hands its plan to the home screen, which
 * opens it in the route choice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen (the default 320x470 dp leaves the split screens' tops no height).
@Config(application = HostBikeApp::class, qualifiers = "w411dp-h891dp")
class IntroJobTest {
    private val driver = StartPathDriver(null)

    @Test
    fun restartShowsTheIntroAgainAndItsLongestFormPlansTheFirstRide() {
        // The backend's config for new riders selects the full intro (stored as their persistent config at the sign-in).
        HostBikeApp.backend.data.getAsJsonObject("configuration").addProperty("intro_length", "Full")
        online(driver)

        // The intro was finished in this process: the app's intro session holds its completed state.
        val session = driver.app.component.provideAppIntroSessionProvider.get() as AppIntroSession
        driver.aside { session.skipRemainingSteps() }
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        val restart = Intent(driver.app, IntroActivity::class.java).setAction("com.cyrolix.bikeapp.RESTART_INTRO")
        val intro = Robolectric.buildActivity(IntroActivity::class.java, restart).setup().get()
        driver.idle()
        assertFalse("the restarted intro closed at once", intro.isFinishing)
        // Compose lays the screen out again only when it draws (Robolectric draws nothing): each look lays it out first.
        fun nodes(): List<SemanticsNode> = intro.window.decorView.let { layOut(it); composeNodes(it) }
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        fun shows(id: Int) = driver.waitUntil { driver.app.getString(id) in texts() }
        fun tap(text: String, tapped: (SemanticsNode) -> Boolean = { n -> text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }) {
            var node: SemanticsNode? = null
            assertTrue("nothing enabled to tap shows $text: ${texts()}", driver.waitUntil {
                node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null && tapped(n) }
                node != null
            })
            node!!.config[SemanticsActions.OnClick].action?.invoke()
            driver.idle()
        }
        // The intro's sign-in slide is shown again (not the finished state of the earlier intro).
        assertTrue("sign-in slide not shown: ${texts()}", shows(R.string.button_anonymous_signin))

        // The consents, then the guest sign-in; the notification step follows.
        repeat(2) {
            nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
                ?.let { it.config[SemanticsActions.OnClick].action?.invoke(); driver.idle() }
        }
        tap(driver.app.getString(R.string.button_anonymous_signin))
        assertTrue("notification step not shown: ${texts()}", shows(R.string.intro_notification_skip))
        // The backend knows the new rider's last position (the first ride's origin is suggested from it).
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        HostBikeApp.backend.user(uid).add("lastPosition", JsonObject().apply { addProperty("lat", 50.0875); addProperty("lon", 14.4213) })
        tap(driver.app.getString(R.string.intro_notification_skip))

        // The first ride: its intro screen, then the activity, a ride to a destination, the origin suggested from the
        // rider's last position, the destination found through the geocoder stand-in; the plans come from the routing stand-in.
        assertTrue("first ride not shown: ${texts()}", shows(R.string.intro_first_ride_activity_title))
        tap(driver.app.getString(R.string.routing_profile_casual_cycling))
        tap(driver.app.getString(R.string.intro_first_ride_intent_direct))
        assertTrue("origin not shown: ${texts()}", shows(R.string.intro_first_ride_origin_title))
        tap(driver.app.getString(R.string.continue_label))
        assertTrue("destination not shown: ${texts()}", shows(R.string.intro_first_ride_destination_title))
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("Charles"))
        tap("Charles Bridge")
        tap(driver.app.getString(R.string.intro_first_ride_start_planning))

        // The plans' marker layers pick origin, destination and waypoints by each feature's own point type.
        fun markerFilters() = intro.window.decorView.allViews.filterIsInstance<MapView>().mapNotNull { it.mapboxMap.getStyle() }.flatMap { style ->
            style.styleLayers.filter { it.id.startsWith("UMO_MARKER_LAYER_") }.map { style.getLayer(it.id)!!.properties["filter"] as Expression }
        }.toList()
        assertTrue("no marker layer", driver.waitUntil { markerFilters().isNotEmpty() })
        assertEquals(listOf("get"), markerFilters().flatMap { it.arguments }.map { ((it as Expression).arguments[0] as Expression).operator }.distinct())

        // The plans in the route choice, the chosen one's details, its preview, started.
        tap(driver.app.getString(R.string.intro_route_preview_action))
        tap(driver.app.getString(R.string.intro_continue))
        assertTrue("preview not shown: ${texts()}", shows(R.string.intro_finish_preview_action))
        tap(driver.app.getString(R.string.intro_finish_preview_action))
        assertTrue("the intro did not finish", driver.waitUntil { intro.isFinishing })
        val home = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val responseId = home.getStringExtra("post-intro-route-response-id")
        assertTrue("no first-ride plan handed on", RideActivity.isIdValid(responseId) && RideActivity.isIdValid(home.getStringExtra("post-intro-route-plan-id")))
        // The home screen opens the first ride's plan in the route choice.
        val main = driver.follow(Robolectric.buildActivity(MainActivity::class.java, home).setup()).get()
        assertTrue("route choice not opened: $main", main is RideActivity)
        assertEquals(responseId, (main as Activity).intent.getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID"))
    }

    /** Later tests meet the backend's own config for new riders and nobody signed in. */
    @After
    fun backendConfig() {
        HostBikeApp.backend.data.getAsJsonObject("configuration").remove("intro_length")
        FirebaseAuth.getInstance().signOut()
    }
}
