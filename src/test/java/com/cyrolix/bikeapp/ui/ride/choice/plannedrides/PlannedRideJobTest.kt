/*
 * Runs three planned-ride flows end to end under Robolectric and checks each against
 * HostBikeApp.backend, an in-memory map of rides keyed by remote id. Screens are reached by
 * walking fragment managers and NavHostFragments and by finding views or Compose semantics nodes.
 * Every action is followed by driver.idle or a waitUntil poll, because saves, loads, joins and
 * deletes finish asynchronously. RideActivity controllers are collected in
 * RouteChoiceJobTest.openRides so closeRides can shut them after each test. Refusals are arranged
 * by adding a request path to the backend's refuseOnce before the action that sends it.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.viewsBelowWindow
import com.cyrolix.bikeapp.composeNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentDirections
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.cyrolix.bikeapp.ui.ride.choice.plans.PlansFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlansFragment
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

/**
 * A plan of the route choice is saved as a planned ride (no date): the editor creates it on the
 * backend stand-in, and the Planner tab's saved plans list it; a tap opens it in RideActivity (VIEW=4),
 * whose route opens in the route choice and whose author edits it (name, privacy) and deletes it.
 * Another rider's public ride is joined, refreshed, shared and left; the joins, refreshes and leaves
 * the backend refuses are shown on the screen, and a link to a ride it does not hold opens the error screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PlannedRideJobTest {
    /**
     * Saves a plan from the route choice, finds it in the Planner tab, opens it in RideActivity,
     * previews its route, edits it and deletes it, checking the backend after each step.
     */
    @Test
    fun aPlanIsSavedAsAPlannedRide() {
        val driver = StartPathDriver(null)
        val app = driver.app
        driver.signInAsReturningGuest("planned-ride")
        // The first plan from the routing provider; its planId supplies the responseId and planId
        // that open the route choice.
        val routePlan = RouteChoiceJobTest.plan(app.component.provideBralafenRoutingProvider())[0]
        val plan = routePlan.planId
        val choice = RouteChoiceJobTest.openRouteChoice(driver, plan.responseId, plan.planId)
        RouteChoiceJobTest.waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.isNotEmpty() }
        // The highlighted card's "add to plans" action.
        val add = listOf(app.getString(R.string.create_planned_ride_accessibility))
        val cards = choice.requireView().findViewById<View>(R.id.pager_routeChoice)!!
        // Each poll re-lays the pager before reading semantics. ContentDescription is compared as
        // a whole list, so it must hold just the one label.
        RouteChoiceJobTest.waitFor(driver) { RouteChoiceJobTest.layOut(cards); composeNodes(cards).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == add } }
        composeNodes(cards).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == add }.config[SemanticsActions.OnClick].action!!()
        driver.idle()
        val host = choice.requireParentFragment() as NavHostFragment
        // The add action navigates inside the same NavHostFragment, so the editor is looked up
        // among the route choice's siblings; single() fails unless exactly one is open.
        val edit = host.childFragmentManager.fragments.filterIsInstance<PlannedRideEditFragment>().single()
        // Waits until the editor's name has been filled from the plan before replacing it with the
        // test's name.
        check(driver.waitUntil { edit.viewModel.name.value.isNotEmpty() }) { "the plan did not load in the editor" }
        edit.requireView().findViewById<EditText>(R.id.name_input)!!.setText("Sunday ride")
        driver.idle()
        edit.requireView().findViewById<View>(R.id.button_save)!!.performClick()
        // Success means some backend ride carries the new name. Its key is read below as remoteId.
        check(driver.waitUntil { HostBikeApp.backend.plannedRides.values.any { it.get("name").asString == "Sunday ride" } }) { "no planned ride on the backend" }

        // The Planner intent opens directly on the saved-plans inner tab.
        val main = driver.launch(MainActivity.buildPlannerIntent(app, NestedTabsListeners.InnerTab.PLANS_SAVED)).get() as MainActivity
        driver.idle()
        // Walks the fragment tree level by level: each step gathers all child fragments of the
        // previous level and stops at an empty level, so PlansFragment is found at any depth.
        val plans = generateSequence(main.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<PlansFragment>().first()
        val rows = plans.childFragmentManager.fragments.filterIsInstance<SavedPlansFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_plans)!!
        check(driver.waitUntil { rows.childCount > 0 }) { "the saved plans list is empty" }
        // Robolectric records the started activity rather than running it, so nextStartedActivity
        // returns the intent the row tap built.
        rows.getChildAt(0).performClick()
        val intent = checkNotNull(shadowOf(main).nextStartedActivity) { "no planned ride screen" }
        // The VIEW extra is read with a default of 0, so a missing extra fails the check. The
        // remote id extra must match the backend key of the saved ride.
        assertEquals(4, intent.getIntExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 0))
        val remoteId = HostBikeApp.backend.plannedRides.entries.single { it.value.get("name").asString == "Sunday ride" }.key
        assertEquals(remoteId, intent.getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SCHEDULED_TRIP_REMOTE_ID"))

        // The planned ride's screen: its route opens in the route choice; back there, its author deletes it.
        val ride = Robolectric.buildActivity(RideActivity::class.java, intent).setup().also { RouteChoiceJobTest.openRides += it }.get()
        driver.idle()
        val rideHost = ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun screen() = rideHost.childFragmentManager.fragments.filterIsInstance<PlannedRideFragment>().single()
        // The action button being enabled is the sign that the ride has loaded. The same check
        // runs again after every return to this screen.
        check(driver.waitUntil { screen().requireView().findViewById<View>(R.id.button_action)!!.isEnabled }) { "the planned ride did not load" }
        assertEquals(emptyList<String>(), viewsBelowWindow(ride))
        assertEquals("Sunday ride", screen().requireView().findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // The ride's distance, as the backend answers it, is its plan's.
        val distance = (app.component.provideDistanceFormatterProvider.get() as DistanceFormatter).distance(routePlan.distance, DistanceRounding.BEST_UNIT)
        assertEquals(distance.value, screen().requireView().findViewById<PlanMetricView>(R.id.parameter_distance)!!.valueView.text.toString())
        // Tapping the map overlay opens a RouteChoiceFragment in the same NavHost whose single
        // item is the saved plan.
        screen().requireView().findViewById<View>(R.id.map_view_overlay)!!.performClick()
        driver.idle()
        val preview = rideHost.childFragmentManager.fragments.filterIsInstance<RouteChoiceFragment>().single()
        RouteChoiceJobTest.waitFor(driver) { preview.routeChoiceViewModel.routeChoicePagerState.value.items.isNotEmpty() }
        assertEquals(plan, preview.routeChoiceViewModel.routeChoicePagerState.value.items.single().routePlan.planId)
        // Back returns to the ride screen, which must load again before invite is tapped.
        ride.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        check(driver.waitUntil { screen().requireView().findViewById<View>(R.id.button_action)!!.isEnabled }) { "the planned ride did not load again" }
        // Inviting to the author's private ride asks to edit it first; the edit renames it and makes it public.
        tapShown(screen().requireView().findViewById<View>(R.id.button_invite)!!)
        driver.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        driver.idle()
        val editor = rideHost.childFragmentManager.fragments.filterIsInstance<PlannedRideEditFragment>().single()
        check(driver.waitUntil { editor.viewModel.name.value == "Sunday ride" }) { "the ride did not load in the editor" }
        editor.requireView().findViewById<EditText>(R.id.name_input)!!.setText("Sunday loop")
        editor.requireView().findViewById<View>(R.id.selector_privacy)!!.performClick()
        driver.idle()
        val privacy = rideHost.childFragmentManager.fragments.filterIsInstance<PlannedRidePrivacyPopupFragment>().single()
        val options = privacy.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Position 1 needs a view holder before it can be clicked, so it is scrolled to and the
        // list is laid out again.
        options.scrollToPosition(1)
        // The popup's window gets no layout pass under Robolectric: lay its list out as it stands.
        options.measure(View.MeasureSpec.makeMeasureSpec(options.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(options.height, View.MeasureSpec.EXACTLY))
        options.layout(options.left, options.top, options.right, options.bottom)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // public
        driver.idle()
        editor.requireView().findViewById<View>(R.id.button_save)!!.performClick()
        // Rename and privacy go out in one save under the same remoteId, so the existing backend
        // entry is updated.
        check(driver.waitUntil { HostBikeApp.backend.plannedRides[remoteId]?.get("name")?.asString == "Sunday loop" }) { "the ride was not renamed" }
        assertEquals(true, HostBikeApp.backend.plannedRides.getValue(remoteId).get("isPublic").asBoolean)
        // The screen fragment is looked up afresh on each poll and may be absent during
        // navigation, hence firstOrNull and the null-safe chain. A missing view turns into "null"
        // after toString, which fails the comparison.
        check(driver.waitUntil {
            rideHost.childFragmentManager.fragments.filterIsInstance<PlannedRideFragment>().firstOrNull()?.view?.findViewById<TextView>(R.id.tv_name)?.text.toString() == "Sunday loop"
        }) { "the screen shows no new name: ${rideHost.navController.currentDestination}" }
        val action = screen().requireView().findViewById<MaterialButton>(R.id.button_action)!!
        check(driver.waitUntil { action.isEnabled }) { "the planned ride did not load again" }
        // For the ride's author, the action button offers delete.
        assertEquals(app.getString(R.string.scheduled_trip_delete_action), action.text.toString())
        action.performClick()
        check(driver.waitUntil { !HostBikeApp.backend.plannedRides.containsKey(remoteId) }) { "the planned ride is still on the backend" }
    }

    /** The privacy popup, open while the screen rotates, is made again by the framework; its choice still reaches the editor. */
    @Test
    fun privacyPopupMadeAgainAfterARotationStillSetsThePrivacy() {
        // Opens the editor, shows the privacy popup, recreates the activity and then picks public
        // in the restored popup.
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest("privacy-rotation")
        val plan = RouteChoiceJobTest.plan(driver.app.component.provideBralafenRoutingProvider())[0].planId
        val choice = RouteChoiceJobTest.openRouteChoice(driver, plan.responseId, plan.planId)
        ((choice.requireParentFragment() as NavHostFragment).navController as NavHostController).safeNavigate(RouteChoiceFragmentDirections.openPlannedRideEdit(plan))
        driver.idle()
        // The last controller in openRides is taken as the activity hosting the route choice and
        // the editor.
        val controller = RouteChoiceJobTest.openRides.last()
        // Both helpers look fragments up on every call, because recreate() replaces every fragment
        // instance.
        fun fragments() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
        fun editor() = fragments().filterIsInstance<PlannedRideEditFragment>().single()
        check(driver.waitUntil { editor().viewModel.name.value.isNotEmpty() }) { "the plan did not load in the editor" }
        editor().requireView().findViewById<View>(R.id.selector_privacy)!!.performClick()
        driver.idle()
        // recreate() destroys and rebuilds the activity as a configuration change does. The popup
        // below is the one the fragment manager restored, not one opened again.
        controller.recreate()
        driver.idle()
        val options = fragments().filterIsInstance<PlannedRidePrivacyPopupFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // The restored popup's list gets the same manual layout before its holder at position 1 is
        // looked up.
        options.measure(View.MeasureSpec.makeMeasureSpec(options.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(options.height, View.MeasureSpec.EXACTLY))
        options.layout(options.left, options.top, options.right, options.bottom)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // public
        driver.idle()
        // editor() returns the new instance, so the choice must have reached the recreated
        // editor's view model.
        assertEquals(true, editor().viewModel.isPublic.value)
    }

    /**
     * Uses a ride created by another rider: a missing id, a refused join then a join, a refused
     * refresh, sharing, and a refused leave then a leave.
     */
    @Test
    fun aRiderJoinsSharesAndLeavesAnotherRidersPublicRide() {
        val driver = StartPathDriver(null)
        val app = driver.app
        driver.signInAsReturningGuest("group-ride")
        // The signed-in guest's uid, which members() must contain after the join and lose after
        // the leave.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val plan = RouteChoiceJobTest.plan(app.component.provideBralafenRoutingProvider())[0].planId
        // Another rider's public ride, as the backend holds it.
        val backend = HostBikeApp.backend
        // The ride is written straight into the backend map under a fresh id, with the other rider
        // as creator and only member, and with the first plan's ids.
        val remoteId = backend.newId()
        backend.plannedRides[remoteId] = JsonObject().apply {
            addProperty("id", remoteId)
            add("createdBy", backend.readable("another-rider"))
            add("members", JsonArray().apply { add(backend.readable("another-rider")) })
            addProperty("createdAt", backend.now())
            addProperty("updatedAt", backend.now())
            addProperty("responseId", plan.responseId)
            addProperty("routeId", plan.planId)
            addProperty("name", "Group ride")
            addProperty("isPublic", true)
            addProperty("distanceMeters", 2400.0)
            addProperty("durationSeconds", 600)
        }
        // Member uids as the backend holds them now; getValue throws if the ride is absent.
        fun members() = backend.plannedRides.getValue(remoteId).getAsJsonArray("members").map { it.asJsonObject.get("uid").asString }

        // Builds RideActivity with the same extras as the saved-plans tap, registers it for
        // closeRides and idles before returning the activity.
        fun open(id: String) = Robolectric.buildActivity(RideActivity::class.java, Intent(app, RideActivity::class.java)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 4)
            .putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SCHEDULED_TRIP_REMOTE_ID", id)).setup().also { RouteChoiceJobTest.openRides += it }.get().also { driver.idle() }
        // A link to a ride the backend does not hold opens the error screen in the ride's place.
        val missing = open(backend.newId()).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A freshly generated id is not among plannedRides, so this screen must end on the error
        // fragment.
        check(driver.waitUntil { missing.childFragmentManager.fragments.any { it is PlannedRideErrorFragment } }) { "no error screen" }
        val error = missing.childFragmentManager.fragments.filterIsInstance<PlannedRideErrorFragment>().single()
        // texts gathers the strings of all TextViews under the error view, so the message can sit
        // at any depth.
        assertTrue(app.getString(R.string.scheduled_trip_private_or_does_not_exist) in texts(error.requireView()))

        val ride = open(remoteId)
        val screen = (ride.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<PlannedRideFragment>().single()
        val action = screen.requireView().findViewById<MaterialButton>(R.id.button_action)!!
        // Join is offered because the signed-in rider is not among the members.
        check(driver.waitUntil { action.isEnabled && action.text == app.getString(R.string.schedule_trip_join_action) }) { "no join action" }
        // A ride the backend no longer holds cannot be joined: the screen says so and the join stays offered.
        val held = backend.plannedRides.remove(remoteId)!!
        action.performClick()
        // Both conditions are awaited together, so the button is checked after the failure has
        // re-enabled it.
        check(driver.waitUntil { snackbar(ride) == app.getString(R.string.error_general) && action.isEnabled }) { "no join error: ${snackbar(ride)}" }
        assertEquals(app.getString(R.string.schedule_trip_join_action), action.text.toString())
        backend.plannedRides[remoteId] = held
        action.performClick()
        check(driver.waitUntil { uid in members() && action.text == app.getString(R.string.scheduled_trip_leave_action) }) { "not joined" }
        // A pull to refresh that the backend refuses keeps the ride on the screen and says so. (The stand-in layout's
        // refresh container holds no content to drag: its listener is what the pull ends in.)
        backend.refuseOnce += "v4/plannedrides/$remoteId"
        val pull = screen.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refused refresh shows user_error_generic, while a refused join or leave shows
        // error_general.
        check(driver.waitUntil { snackbar(ride) == app.getString(R.string.user_error_generic) }) { "no refresh error: ${snackbar(ride)}" }
        // The name loaded earlier stays on screen after the failed refresh.
        assertEquals("Group ride", screen.requireView().findViewById<TextView>(R.id.tv_name)!!.text.toString())

        tapShown(screen.requireView().findViewById<View>(R.id.button_invite)!!)
        // Sharing starts a chooser. The text to share is the EXTRA_TEXT of the intent wrapped in
        // EXTRA_INTENT, and it must contain remoteId.
        val chooser = shadowOf(ride).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        check("https://app.example/letsride/$remoteId" in text) { text }

        // A leave the backend refuses: the screen says so, the rider stays a member and leave stays offered.
        backend.refuseOnce += "v4/plannedrides/$remoteId/members/$uid"
        action.performClick()
        check(driver.waitUntil { snackbar(ride) == app.getString(R.string.error_general) && action.isEnabled }) { "no leave error: ${snackbar(ride)}" }
        assertEquals(app.getString(R.string.scheduled_trip_leave_action), action.text.toString())
        // The rider must still be a member after the refused leave.
        check(uid in members())
        action.performClick()
        // The second tap, with no refusal queued, removes the uid from the members.
        check(driver.waitUntil { uid !in members() }) { "still a member" }
        backend.plannedRides.remove(remoteId) // other tests' saved plans list only their own rides
    }

    /**
     * Depth first: a ViewGroup yields its children's texts in order, a TextView yields its text,
     * and any other view yields nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    /** The text of the snackbar the screen shows last. */
    private fun snackbar(activity: android.app.Activity): String? = generateSequence(listOf(activity.window.decorView)) { views ->
        views.flatMap { view -> if (view is android.view.ViewGroup) (0 until view.childCount).map(view::getChildAt) else emptyList() }.ifEmpty { null }
    }.flatten().filter { it.id == com.google.android.material.R.id.snackbar_text }.lastOrNull()?.let { (it as TextView).text.toString() }

    /**
     * Closes the RideActivity controllers collected in openRides after each test.
     */
    @After
    fun closeRides() = RouteChoiceJobTest.closeRides()
}
