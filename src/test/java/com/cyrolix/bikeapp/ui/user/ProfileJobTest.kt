/*
 * Drives the signed-in profile screen end to end under Robolectric: each test builds a
 * StartPathDriver, signs a returning guest in, reaches ProfileFragment inside MainActivity's nav
 * host and taps its rows. Robolectric does not start the next activity, so each hand-over is
 * checked on the shadow's next started intent and then built by hand with
 * Robolectric.buildActivity, as LogoutActivity is. driver.idle() after each tap lets queued
 * main-looper work, fragment transactions and dialogs run before the next lookup. Account state is
 * read back from FirebaseAuth's current user and from the HostBikeApp.backend maps, which all
 * tests share.
 */
package com.cyrolix.bikeapp.ui.user

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.ui.games.GamesFragment
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.profile.DeleteProfileFragmentDialog
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleListDialogFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Games tab's avatar opens the user's profile; its vehicles row opens the vehicle list, and
 * its logout row (confirmed) runs LogoutActivity, which signs the guest out and returns to
 * the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class ProfileJobTest {
    @Test
    fun gamesAvatarOpensTheProfileWhoseRowsOpenVehiclesAndLogout() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        // launch() with no directions opens the default start; the cast throws if that start is
        // not MainActivity.
        val main = driver.launch().get() as MainActivity
        val games = driver.openTab<GamesFragment>(main, R.id.gamesFragment)
        tapShown(games.binding.ivAvatar)
        driver.idle()
        // A lambda, so each call reads the nav host's current children: the nav host is the
        // activity's first fragment and the shown screen is its last child; lastOrNull gives null
        // rather than throwing on an empty list.
        val shown = { main.supportFragmentManager.fragments.first().childFragmentManager.fragments.lastOrNull() }
        val profile = shown() as ProfileFragment
        // The profile must fit its window: viewsBelowWindow must report nothing for this activity.
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))

        // The vehicle list is added as a child of the nav host, so the same shown() lookup finds
        // it.
        tapShown(profile.binding.vehicles)
        driver.idle()
        assertTrue(shown() is VehicleListDialogFragment)
        (shown() as VehicleListDialogFragment).dismiss()
        // Dismissing the list first puts the profile back on top, so its logout row can be tapped.
        driver.idle()

        tapShown(profile.binding.logout)
        // The logout row only asks for confirmation; nothing happens until the dialog's positive
        // button is pressed.
        driver.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the confirmed logout finishes MainActivity and records LogoutActivity as the next
        // started activity.
        driver.idle()
        assertTrue(main.isFinishing)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LogoutActivity::class.java.name, intent.component!!.className)
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup().get()
        // A back press while the logout runs does not leave it halfway.
        logout.onBackPressedDispatcher.onBackPressed()
        // waitUntil polls until LogoutActivity finishes, so the assertions below run only after
        // the sign-out has completed despite the back press.
        assertTrue(driver.waitUntil { logout.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(logout).resultCode)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(RequireLoginActivity::class.java.name, shadowOf(logout).nextStartedActivity.component!!.className)
    }

    /** The delete-profile row, confirmed twice (the check phrase typed), deletes the account on the backend, then signs out. */
    @Test
    fun deleteProfileRowDeletesTheAccountOnTheBackendThenSignsOut() {
        val driver = StartPathDriver(null)
        // launchAsReturningGuest signs in and opens MainActivity straight on the profile
        // destination, so no tab tap is needed.
        val main = driver.launchAsReturningGuest(MainGraphDirections.actionProfile())
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The account must exist before the delete, or the containsKey check at the end would pass
        // without any delete.
        assertTrue(HostBikeApp.backend.users.containsKey(uid))
        val shown = { main.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() }
        tapShown((shown() as ProfileFragment).binding.deleteProfile)
        driver.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The first dialog is a plain confirmation; its positive button adds
        // DeleteProfileFragmentDialog as a child of the nav host, where the check phrase is typed.
        driver.idle()
        val confirm = (shown() as DeleteProfileFragmentDialog).requireView()
        // The phrase is typed lowercased with a trailing space, so the test passes only if the
        // dialog accepts it despite the different case and the extra space.
        confirm.requireViewById<EditText>(R.id.et_check).setText(main.getString(R.string.delete_profile_check_phrase).lowercase() + " ")
        confirm.requireViewById<android.view.View>(R.id.button_delete).performClick()
        driver.idle()
        // After the delete, MainActivity finishes and its next started intent is used to build
        // LogoutActivity.
        assertTrue(main.isFinishing)
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(driver.waitUntil { logout.isFinishing })
        // The uid is checked after LogoutActivity finishes, so the account must already be gone
        // from backend.users by then.
        assertFalse(HostBikeApp.backend.users.containsKey(uid))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(RequireLoginActivity::class.java.name, shadowOf(logout).nextStartedActivity.component!!.className)
    }

    /** The delete dialog, open while the screen rotates, is made again by the framework; its confirmation still deletes the account. */
    @Test
    fun deleteDialogMadeAgainAfterARotationStillDeletesTheAccount() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        // driver.launch returns the ActivityController, so the same activity can be recreated
        // later; buildOpenMainDirections opens the profile directly.
        val controller = driver.launch(MainActivity.buildOpenMainDirections(driver.app, MainGraphDirections.actionProfile(), true))
        driver.idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // A lambda because recreate() replaces the activity and its fragment managers; a manager
        // captured once would still point at the destroyed activity.
        val host = { (controller.get() as MainActivity).supportFragmentManager.fragments.first().childFragmentManager }
        tapShown((host().fragments.last() as ProfileFragment).binding.deleteProfile)
        driver.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
        // recreate() destroys MainActivity and builds it again from saved state, so the open
        // DeleteProfileFragmentDialog is restored by the fragment manager and not shown again by
        // the test.
        controller.recreate()
        driver.idle()
        val main = controller.get() as MainActivity
        // single() also checks that the restore produced exactly one delete dialog.
        val confirm = host().fragments.filterIsInstance<DeleteProfileFragmentDialog>().single().requireView()
        // Here the phrase is typed exactly as the resource holds it.
        confirm.requireViewById<EditText>(R.id.et_check).setText(main.getString(R.string.delete_profile_check_phrase))
        confirm.requireViewById<android.view.View>(R.id.button_delete).performClick()
        driver.idle()
        // main is the recreated instance, so the finished flag and the started intent are read
        // from it and not from the activity that existed before the rotation.
        assertTrue(main.isFinishing)
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(driver.waitUntil { logout.isFinishing })
        assertFalse(HostBikeApp.backend.users.containsKey(uid))
    }

    /** As the build joins it: no file initialises Intercom (no app id or key in the first commit), so the help row answers with the general error. */
    @Test
    fun helpRowWithoutIntercomShowsTheGeneralError() {
        val driver = StartPathDriver(null)
        val main = driver.launchAsReturningGuest(MainGraphDirections.actionProfile())
        // The help row is tapped on the profile; the expected answer is a snackbar, not a new
        // screen.
        tapShown((main.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() as ProfileFragment).binding.appFeedback)
        driver.idle()
        // Walks the whole view tree level by level: each level is the children of the previous
        // level's view groups, and ifEmpty { null } ends the sequence at the first level with no
        // children.
        val views = generateSequence(listOf<android.view.View>(main.window.decorView)) { level ->
            level.flatMap { (it as? android.view.ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null }
        }.flatten()
        // The snackbar is found by the Material library's snackbar_text id and must show exactly
        // error_general.
        assertTrue(views.any { it.id == com.google.android.material.R.id.snackbar_text && (it as TextView).text.toString() == main.getString(R.string.error_general) })
    }
}
