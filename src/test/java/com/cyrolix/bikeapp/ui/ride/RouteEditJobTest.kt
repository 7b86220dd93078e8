/*
 * Runs one route edit session under Robolectric for a rider stored as PLUS: it opens a plan's edit
 * mode, reverses it, steps back and forward, draws a stroke on the map and keeps the result. Every
 * action taps a Compose control found through its semantics, and the test then polls
 * routeChoiceViewModel until editingPlansHistory, editRequestInProgress or routeChoicePagerState
 * shows the expected state. Drawing is driven without touch input: the test finds the move
 * listener that the draw toggle adds to the map's gestures and calls it with a MoveGestureDetector
 * subclass that reports fixed one-finger events.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * Edit: "Edit route" in a plan's details puts the plan into edit mode; the toolbar's reverse
 * asks the planner (stand-in) for the plan the other way round, the previous and next edit steps go
 * back and forth between the two, a segment drawn on the map asks for the plan through it, and
 * keeping the changes shows the edited plan in the route choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class RouteEditJobTest {
    @Test
    fun aPlusRiderReversesAndRedrawsThePlanAndKeepsIt() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest("edit")
        val store = driver.app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        // The PLUS status is stored before the route choice is opened, so the screen starts with
        // it already saved.
        driver.aside { store.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
        val plans = RouteChoiceJobTest.plan(driver.app.component.provideBralafenRoutingProvider())
        RouteChoiceJobTest.cachePlans(driver, plans)
        val choice = RouteChoiceJobTest.openRouteChoice(driver, plans[0].planId.responseId, plans[0].planId.planId)
        val vm = choice.routeChoiceViewModel
        RouteChoiceJobTest.waitFor(driver) { vm.routeChoicePagerState.value.items.size == plans.size }
        val screen = choice.requireView()
        // Returns null outside edit mode, and single() throws if the current history entry holds
        // more than one plan, so every check below expects exactly one plan being edited.
        fun edited() = vm.editingPlansHistory.value?.editingPlans?.single()

        // The first tap hits the card node whose text contains the distance label. The second hits
        // the overlay node whose text list equals the edit label exactly.
        RouteChoiceJobTest.tapNode(driver, screen.findViewById(R.id.pager_routeChoice)!!) { it.orEmpty().contains(driver.app.getString(R.string.route_choice_distance_label)) }
        RouteChoiceJobTest.tapNode(driver, screen.findViewById(R.id.compose_overlay)!!) { it == listOf(driver.app.getString(R.string.edit_route)) }
        RouteChoiceJobTest.waitFor(driver) { edited()?.planId == plans[0].planId }

        tapIcon(driver, screen, R.string.route_edit_reverse)
        // Both conditions must hold: a plan id other than the original, and no request still
        // running. The asserts below therefore read a finished edit.
        RouteChoiceJobTest.waitFor(driver) { edited()?.planId != plans[0].planId && !vm.editRequestInProgress.value }
        val reversed = edited()!!
        // Reversal swaps the endpoints: the reversed end equals the original start as a (lat, lon)
        // pair, and the other way round.
        assertEquals(plans[0].start(), reversed.end())
        assertEquals(plans[0].end(), reversed.start())
        // Back and forward are asserted right after tapIcon's idle, with no waitFor, so the
        // previous plans are expected to come straight from the history.
        tapIcon(driver, screen, R.string.route_edit_back)
        assertEquals(plans[0].planId, edited()!!.planId)
        tapIcon(driver, screen, R.string.route_edit_forward)
        assertEquals(reversed.planId, edited()!!.planId)

        // The draw toggle hands one-finger drags on the map to the map adapter; the finished stroke asks for the edit.
        val map = screen.findViewById<MapView>(R.id.mapView)!!
        // Centres the camera on the start of the middle step of the reversed plan's first leg;
        // with 9 steps, size / 2 picks it[4].
        val middle = reversed.legs[0].steps.let { it[it.size / 2].start }
        map.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(middle.lon, middle.lat)).zoom(15.0).build())
        // A snapshot of the listeners taken before the toggle, so the set difference below
        // isolates the one the toggle adds. single() fails unless exactly one was added.
        val listeners = map.gestures.moveListeners.toList()
        tapIcon(driver, screen, R.string.route_edit_draw)
        val drawing = (map.gestures.moveListeners - listeners.toSet()).single()
        val finger = Finger(driver.app)
        // The three calls form one stroke from pixel (10,10) through (40,50) to (80,50). Each call
        // reuses the same Finger with a freshly obtained MotionEvent.
        drawing.onMoveBegin(finger.at(10f, 10f))
        drawing.onMove(finger.at(40f, 50f))
        drawing.onMoveEnd(finger.at(80f, 50f))
        RouteChoiceJobTest.waitFor(driver) { edited()?.planId != reversed.planId && !vm.editRequestInProgress.value }
        val drawn = edited()!!
        // Finishing the stroke removes the drawing listener, so the list matches the snapshot
        // taken before the toggle.
        assertEquals(listeners, map.gestures.moveListeners.toList())
        // After original, reversed and drawn plans, two entries sit behind the current one.
        assertEquals(2, vm.editingPlansHistory.backHistory.size)

        tapIcon(driver, screen, R.string.edit_mode_exit_keep_changes)
        // Keeping the changes leaves the drawn plan as the pager's only item and clears the edit
        // history to null.
        RouteChoiceJobTest.waitFor(driver) { vm.routeChoicePagerState.value.items.map { it.routePlan.planId } == listOf(drawn.planId) }
        assertEquals(null, vm.editingPlansHistory.value)
        // The drawn plan carries a responseId different from the first plan's, so it came from a
        // separate planner response.
        assertNotEquals(plans[0].planId.responseId, drawn.planId.responseId)
    }

    /** One finger on the map at a pixel, as the gestures library's move detector reports it. */
    private class Finger(context: Context) : MoveGestureDetector(context, AndroidGesturesManager(context)) {
        /**
         * Returned by getCurrentEvent, so a listener sees whatever at() set last.
         */
        private var event: MotionEvent? = null

        /**
         * apply returns this Finger, so a call can be passed straight to a listener method. The
         * event is an ACTION_MOVE at time 0.
         */
        fun at(x: Float, y: Float) = apply { event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, x, y, 0) }

        override fun getCurrentEvent(): MotionEvent? = event

        /**
         * One pointer makes the detector read as a single-finger drag.
         */
        override fun getPointersCount() = 1
    }

    /**
     * Endpoints as (lat, lon) pairs: the start of the first leg's first step here, and the end of
     * the last leg's last step below.
     */
    private fun RoutePlan.start() = legs.first().steps.first().start.let { it.lat to it.lon }

    private fun RoutePlan.end() = legs.last().steps.last().end.let { it.lat to it.lon }

    /** Taps the enabled Compose button under [view] described by the string [description]. */
    private fun tapIcon(driver: StartPathDriver, view: View, description: Int) {
        val text = driver.app.getString(description)
        var node: SemanticsNode? = null
        // Each poll lays the view out again before reading semantics. A node matches only if it
        // has an OnClick action, no Disabled mark, and a content description that contains the
        // text.
        RouteChoiceJobTest.waitFor(driver) {
            RouteChoiceJobTest.layOut(view)
            node = composeNodes(view).firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
            }
            node != null
        }
        // Runs the click on the matched node, then idles so the work it starts finishes before the
        // caller asserts.
        node!!.config[SemanticsActions.OnClick].action?.invoke()
        driver.idle()
    }

    /**
     * Signs the Firebase user out after each test.
     */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()
}
