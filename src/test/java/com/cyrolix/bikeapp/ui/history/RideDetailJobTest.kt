package com.cyrolix.bikeapp.ui.history

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.composeNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrolix.bikeapp.api.backend.tracks.FunFact
import com.cyrolix.bikeapp.api.backend.tracks.ReactionType
import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentInput
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionInput
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.dbtasks.RecordSaver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.appcompat.widget.Toolbar
import com.cyrolix.bikeapp.ui.history.details.RideDetailsFragment
import com.cyrolix.bikeapp.ui.history.share.ShareFragment
import androidx.core.content.FileProvider
import java.io.File
import org.robolectric.annotation.GraphicsMode
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.bindNavigationService
import androidx.core.view.isVisible
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * A ride recorded by the test (points saved by the app's RecordSaver) opens from the Rides tab
 * by a tap; its detail shows the ride. A signed-in rider's uploaded ride shows its comments and likes
 * from the backend stand-in, is renamed through the ride menu's edit sheet and deleted, here and on the
 * backend. A guest's ride is exported as GPX through the file provider; the ride menu's "plan by tracked
 * ride" opens the planner on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class RideDetailJobTest {
    private val driver by lazy { StartPathDriver(null) }
    private val dao by lazy { driver.app.component.provideTrackDaoProvider.get() as TrackDao }

    private val api by lazy { driver.app.component.provideTrackApiProvider.get() as TrackApi }

    /** A signed-in rider's recorded ride, uploaded by the app, with a comment and a like on the backend. */
    private fun ridersCommentedRide(): Pair<Long, String> {
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInWithEmailAndPassword("rider@example.org", "secret")
        check(driver.aside { component.authCompletionCoordinator().complete("rider") } == AuthCompletionCoordinator.Result.Success)
        val id = record()
        // The app's upload (RecordSaver -> TrackUploadEngine) gives the ride its backend id.
        assertTrue(driver.waitUntil { driver.aside { dao.queryRemoteIds(id)?.remoteAuthTrackId } != null })
        val remote = driver.aside { dao.queryRemoteIds(id)!!.remoteAuthTrackId!! }
        driver.aside {
            api.postTrackComment(remote, TrackCommentInput("Nice loop"))
            api.postTrackReaction(remote, TrackReactionInput(ReactionType.LIKE))
        }
        return id to remote
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ridersRideIsRenamedAndDeletedAlsoOnTheBackend() {
        val (id, remote) = ridersCommentedRide()
        val (main, detail) = openFromRidesTab()
        val destination = driver.aside { dao.loadHeader(id).first()!!.destination }
        assertEquals(driver.app.getString(R.string.records_ride_to, destination), headerText(detail))
        // The social page counts the ride's comments and likes from the backend.
        assertTrue(driver.waitUntil { socialText(detail, R.id.comment_count) == "1" && socialText(detail, R.id.upvote_count) == "1" })

        // The edit sheet (menu "Add photos"): its add tile's picker answered with an image, which is uploaded;
        // the save sends the photo with the new name.
        menu(detail, R.id.action_add_photos)
        val sheet = detail.parentFragmentManager.fragments.filterIsInstance<RideFeedbackDialog>().single().requireView()
        driver.waitUntil { sheet.requireViewById<View>(R.id.save).hasOnClickListeners() }
        val photos = layout(sheet.requireViewById<RecyclerView>(R.id.recycler_photos))
        photos.getChildAt(0).requireViewById<View>(R.id.view_background).performClick()
        driver.idle()
        val image = File(driver.app.cacheDir, "ride.jpg")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertTrue(driver.waitUntil { layout(photos).adapter!!.itemCount == 2 })
        sheet.requireViewById<EditText>(R.id.name_input).setText("Lake loop")
        sheet.requireViewById<View>(R.id.save).performClick()
        assertTrue(driver.waitUntil { headerText(detail) == "Lake loop" })
        finished(driver, "com.cyrolix.bikeapp.cyclenow.rides.TrackFeedbackWorker", null)
        // A ride under 1 km earns no game points: the sign-in's track sync, online now, stores its backend copy with none; its card says so.
        assertTrue(driver.waitUntil { driver.aside { dao.loadHeader(id).first()?.gamePoints } != null })
        assertEquals(emptyList<Any>(), driver.aside { dao.loadHeader(id).first()!!.gamePoints })
        headerText(detail)
        val short = detail.requireView().requireViewById<RecyclerView>(R.id.track_pager).findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.short_ride_warning_text)
        assertEquals(driver.app.getString(R.string.short_ride_info, "0.6 mi"), short.text.toString().takeIf { short.isVisible })
        val track = (driver.aside { api.getTrack(remote) } as ApiSuccess).data
        assertEquals("Lake loop", track.name)
        val photo = track.imageUrls!!.single()
        assertTrue(HostBikeApp.backend.images.containsKey(photo.substringAfterLast('/')))
        assertTrue(driver.waitUntil { driver.aside { dao.loadRecord(id).first()?.imageUrls } == listOf(photo) })

        menu(detail, R.id.action_ride_delete)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.waitUntil { driver.aside { dao.loadHeader(id).first() } == null && !detail.isAdded })
        assertTrue(driver.aside { api.getTrack(remote) } is ApiFailure)
        main.finish()
        driver.idle()
    }

    /** Details sheet (menu "Details"): stats, the backend's comment and like, a new comment; replay. */
    @Test
    fun detailsSheetCommentsAndReplaysTheRide() {
        val (id, remote) = ridersCommentedRide()
        val (main, detail) = openFromRidesTab()
        menu(detail, R.id.action_details)
        val sheet = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<RideDetailsFragment>().single()
        val view = sheet.requireView()
        assertTrue(driver.waitUntil { view.requireViewById<PlanMetricView>(R.id.distance).valueView.text.isNotEmpty() })
        val comments = view.rootView.requireViewById<RecyclerView>(R.id.comments_view)
        assertTrue(driver.waitUntil { comments.adapter!!.itemCount == 1 })
        assertEquals("1", view.rootView.requireViewById<TextView>(R.id.upvote_count).text.toString())
        view.rootView.requireViewById<EditText>(R.id.new_comment_text).setText("Great views")
        view.rootView.requireViewById<View>(R.id.new_comment_send).performClick()
        assertTrue(driver.waitUntil { comments.adapter!!.itemCount == 2 })
        assertEquals(2, (driver.aside { api.getTrackComments(remote) } as ApiSuccess).data.size)

        view.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_replay, 0)
        assertTrue(driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val replay = shadowOf(main).nextStartedActivity
        assertEquals(RideActivity::class.java.name, replay.component!!.className)
        assertEquals(id, replay.getLongExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.REPLAY_HEADER_ID", -1L))
        // The ride screen replays the ride with its controls: pause, play on from the next point, stop.
        val (service, _) = bindNavigationService(driver.app)
        val ride = Robolectric.buildActivity(RideActivity::class.java, replay).setup()
        val controls = ride.get().requireViewById<View>(R.id.replay_controls)
        fun progress(index: Int) = driver.waitUntil {
            val size = service.get().mockingSession?.locationProvider?.size
            controls.isVisible && controls.requireViewById<TextView>(R.id.replay_progress).text.toString() ==
                driver.app.getString(R.string.mocking_location_progress_template, index, size)
        }
        fun tap(button: Int) = controls.requireViewById<View>(button).performClick().also { driver.idle() }
        assertTrue("replay at its first point", progress(0))
        val replayed = service.get().mockingSession!!.locationProvider
        tap(R.id.replay_play)
        assertTrue("paused", driver.waitUntil { !replayed.running.value })
        tap(R.id.replay_play)
        assertTrue("played on from the next point", progress(1) && replayed.running.value)
        tap(R.id.replay_play)
        tap(R.id.replay_stop)
        assertTrue("stopped", driver.waitUntil { !controls.isVisible && service.get().mockingSession == null })
        ride.pause().stop().destroy()
        service.destroy()
        main.finish()
        driver.idle()
    }

    /** A replay that reaches the ride's last point has ended, so its controls offer play again. */
    @Test
    fun replayEndsAtTheRidesLastPoint() {
        driver.signInAsReturningGuest()
        val id = record(fixes = 5)
        val main = driver.launch().get()
        val replay = Intent(driver.app, RideActivity::class.java).putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.REPLAY_HEADER_ID", id)
        val (service, _) = bindNavigationService(driver.app)
        val ride = Robolectric.buildActivity(RideActivity::class.java, replay).setup()
        assertTrue("replay started", driver.waitUntil { service.get().mockingSession != null })
        val replayed = service.get().mockingSession!!.locationProvider
        // The fixes are 10 s apart: the replay plays on to the fifth and ends there.
        assertTrue("halfway", driver.waitUntil { replayed.currentIndex >= 2 })
        assertTrue("ended at the last point", driver.waitUntil { replayed.currentIndex == 4 && !replayed.running.value })
        ride.pause().stop().destroy()
        service.destroy()
        main.finish()
        driver.idle()
    }

    @Test
    fun rideIsExportedAsGpxAndPlannedAgain() {
        driver.signInAsReturningGuest()
        record()
        val (main, detail) = openFromRidesTab()
        menu(detail, R.id.action_export_gpx)
        assertTrue(driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/gpx+xml", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.cyrolix.bikeapp.files", uri.authority)
        // The file provider serves the exporter's file from the cache dir.
        val gpx = java.io.File(main.cacheDir, uri.lastPathSegment!!).readText()
        assertEquals(6, Regex("<trkpt").findAll(gpx).count())

        // "Plan a route from the ride": the planner opens on a plan along the recorded ride.
        menu(detail, R.id.action_plan_by_tracked_ride)
        assertTrue(driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val planner = shadowOf(main).nextStartedActivity
        assertEquals(R.id.action_planner_skip_home, planner.getIntExtra("main-navigation-graph-action-id", 0))
        main.finish()
        driver.idle()
    }

    /** A ride with a photo is shared as an image: the share screen draws it, the chooser gets a file-provider PNG. Its fun fact pops up; its details sheet shows the photo. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rideIsSharedAsAnImage() {
        driver.signInAsReturningGuest()
        val id = record()
        // The ride's fun facts come with its backend copy: it pops up once per uploaded ride.
        assertTrue(driver.waitUntil { driver.aside { dao.queryRemoteIds(id)?.remoteAuthTrackId } != null })
        val photo = java.io.File(driver.app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        driver.aside { dao.update(dao.loadRecord(id).first()!!.copy(imageUrls = listOf(Uri.fromFile(photo).toString()), funFacts = listOf(FunFact("Ten laps of the lake")))) }
        val (main, detail) = openFromRidesTab()
        // Fun fact: the detail pops the fact up (FunFactDialog); its OK closes it and the ride is marked as shown.
        fun popup() = composeNodes(*ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.toTypedArray())
        fun shows(text: String) = popup().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        assertTrue(driver.waitUntil { shows("Ten laps of the lake") != null })
        shows(driver.app.getString(android.R.string.ok))!!.config[SemanticsActions.OnClick].action!!.invoke()
        val host = main.supportFragmentManager.fragments.first().childFragmentManager
        assertTrue(driver.waitUntil { host.fragments.none { it is FunFactDialog } })
        val remote = driver.aside { dao.queryRemoteIds(id)!!.remoteAuthTrackId!! }
        assertTrue(detail.dataViewModel.funFactPreferences.preferences.getBoolean(remote, false))
        // The details sheet shows the ride's photo and fun fact; a tap on the photo shows it large.
        menu(detail, R.id.action_details)
        val sheet = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<RideDetailsFragment>().single()
        val photos = sheet.requireView().rootView.requireViewById<RecyclerView>(R.id.recycler_photos)
        assertTrue(driver.waitUntil { layout(photos).childCount == 1 })
        assertEquals("Ten laps of the lake", sheet.requireView().rootView.requireViewById<TextView>(R.id.fun_fact_text).text.toString())
        photos.getChildAt(0).performClick()
        driver.idle()
        assertEquals(1, sheet.childFragmentManager.fragments.filterIsInstance<ImageDetailDialog>().size)
        sheet.dismiss()
        driver.idle()
        menu(detail, R.id.action_share)
        val share = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<ShareFragment>().single()
        val button = share.requireView().requireViewById<View>(R.id.button_share)
        assertTrue(driver.waitUntil { button.isEnabled })
        tapShown(button)
        assertTrue(driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.cyrolix.bikeapp.files", "${uri.scheme}://${uri.authority}")
        // The file provider serves the exporter's PNG from the cache dir.
        val png = java.io.File(main.cacheDir, uri.lastPathSegment!!).readBytes()
        assertEquals("PNG", String(png, 1, 3))
        // FileProvider keeps its roots in a static map: this app's data dir must not stay there for the next test.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        main.finish()
        driver.idle()
    }

    /** A ride's backend id (the intent a notification sends RideIdMapperActivity) opens its detail; an unknown id the Rides tab. */
    @Test
    fun remoteRideIdOpensTheRidesTabOrItsDetail() {
        val (id, remote) = ridersCommentedRide()
        fun map(remoteId: String): Intent {
            val mapper = Robolectric.buildActivity(RideIdMapperActivity::class.java, Intent(driver.app, RideIdMapperActivity::class.java)
                .putExtra("com.cyrolix.bikeapp.ui.history.RideIdMapperActivity.REMOTE_ID", remoteId)).setup()
            assertTrue(driver.waitUntil { shadowOf(mapper.get()).peekNextStartedActivity() != null })
            return shadowOf(mapper.get()).nextStartedActivity
        }
        val controller = driver.launch(map("unknown-ride"))
        val main = controller.get() as MainActivity
        val home = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals(R.id.ridesFragment, home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        // The running MainActivity (singleTask) gets the known ride's intent.
        controller.newIntent(map(remote))
        driver.idle()
        val detail = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<RideDetailFragment>().single()
        assertEquals(id, detail.requireArguments().getLong("headerId"))
        main.finish()
        driver.idle()
    }

    /** A path ridden twice: the details sheet's similar rides button opens both rides' stats and list. */
    @Test
    fun similarRidesOpenFromTheDetailsSheet() {
        driver.signInAsReturningGuest()
        // Twelve fixes: a ride's fingerprint (what makes rides similar) takes ten sample points.
        record(12)
        record(12)
        val (main, detail) = openFromRidesTab()
        menu(detail, R.id.action_details)
        val host = main.supportFragmentManager.fragments.first().childFragmentManager
        val button = host.fragments.filterIsInstance<RideDetailsFragment>().single().requireView().rootView.requireViewById<View>(R.id.button_similarRides)
        assertTrue(driver.waitUntil { button.isShown })
        button.performClick()
        driver.idle()
        val similar = host.fragments.filterIsInstance<SimilarRidesFragment>().single().requireView()
        val list = similar.requireViewById<RecyclerView>(R.id.recycler_rides)
        assertTrue(driver.waitUntil { layout(list).adapter!!.itemCount == 2 })
        assertTrue(driver.waitUntil { similar.requireViewById<PlanMetricView>(R.id.ridesCount).valueView.text.toString() == "2" })
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        main.finish()
        driver.idle()
    }

    /** A recording of [fixes] good fixes (six unless given) riding north, finished by the app's RecordSaver as the ride service does. */
    private fun record(fixes: Int = 6): Long = driver.aside {
        val id = dao.createHeader(ModeOfTransport.CITY_BIKE)
        dao.insertLocations((0 until fixes).map {
            TrackLocation(id, 1_700_000_000_000L + it * 10_000L, 50.0 + it * 50 / 111_195.0, 14.0, 2, 0, null, 5f, null, 3f, null, null, null)
        })
        (driver.app.component.recordSaverProvider.get() as RecordSaver).saveTrackByIdAsync(id).await()
        id
    }

    private fun openFromRidesTab(): Pair<MainActivity, RideDetailFragment> {
        val main = driver.launch().get() as MainActivity
        val rides = driver.openTab<RidesFragment>(main, R.id.ridesFragment)
        val list = layout(rides.requireView().requireViewById(R.id.rides_list))
        list.getChildAt(0).performClick()
        driver.idle()
        val detail = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<RideDetailFragment>().single()
        assertTrue(driver.waitUntil { headerText(detail) != null })
        return main to detail
    }

    /** The name on the detail's stats page, null while it is not bound. */
    private fun headerText(detail: RideDetailFragment): String? {
        val pager = layout(detail.requireView().requireViewById<RecyclerView>(R.id.track_pager))
        pager.scrollToPosition(0)
        layout(pager)
        val text = pager.findViewHolderForAdapterPosition(0)?.itemView?.requireViewById<TextView>(R.id.tv_header)?.text
        return text?.toString()?.takeIf { it.isNotEmpty() }
    }

    /** A text of the detail's social page (comments and likes), null while it is not bound. */
    private fun socialText(detail: RideDetailFragment, view: Int): String? {
        val pager = layout(detail.requireView().requireViewById<RecyclerView>(R.id.track_pager))
        pager.scrollToPosition(1)
        layout(pager)
        return pager.findViewHolderForAdapterPosition(1)?.itemView?.requireViewById<TextView>(view)?.text?.toString()
    }

    private fun menu(detail: RideDetailFragment, item: Int) {
        detail.requireView().requireViewById<View>(R.id.button_more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        driver.idle()
    }

    private fun <T : RecyclerView> layout(list: T): T {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }
}
