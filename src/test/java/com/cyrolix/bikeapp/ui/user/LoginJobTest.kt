package com.cyrolix.bikeapp.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import android.net.Uri
import java.io.File
import com.cyrolix.bikeapp.ui.user.profile.CropProfileImageFragment
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.preferences.UserPreferences
import org.robolectric.shadows.ShadowDialog
import androidx.navigation.ActionOnlyNavDirections
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import com.google.firebase.auth.FirebaseAuth
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A guest taps "sign up" on the Plus status; LoginFlow opens the sign-in screen for a result,
 * the sign-in there (the Firebase Auth stand-in's user, completed with the backend stand-in)
 * answers OK and hands over to the profile setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class LoginJobTest {
    @Test
    fun guestSignUpRunsTheSignInScreenForAResult() {
        val driver = StartPathDriver(null)
        val main = driver.launchAsReturningGuest(ActionOnlyNavDirections(R.id.openPlusStatus))
        val signUp = main.getString(R.string.guest_sign_up_cta)
        driver.waitUntil { signUp in driver.visibleTexts(main) }
        driver.tap(main, signUp)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(RequireLoginActivity::class.java.name, request.intent.component!!.className)

        val login = Robolectric.buildActivity(RequireLoginActivity::class.java, request.intent).setup().get()
        // The guest is signed in already: the sign-in screen (FirebaseUI stand-in) reports the
        // signed-in user at once and the completion runs against the backend stand-in.
        driver.waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(R.id.openProfileSetup, next.getIntExtra("main-navigation-graph-action-id", 0))
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        driver.idle()
    }

    /**
     * The sign-in's hand-over (MainActivity on openProfileSetup) loads the account's profile
     * from the backend stand-in; a profile without a nickname goes on to the profile for editing.
     * There the editor opens; a nickname, the choosers' privacy, gender and area, saved, reach the
     * backend (UploadProfileWorker, PUT v3/auth/user) and show on the profile; a picked and cropped
     * avatar is uploaded (UploadAvatarWorker); cancel keeps the profile.
     */
    @Test
    fun completedSignInSetsUpTheProfile() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        // Started as the sign-in starts it, without following the MainActivity it hands over to.
        val intent = MainActivity.buildOpenMainDirections(driver.app, ActionOnlyNavDirections(R.id.openProfileSetup), true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(driver.waitUntil { main.isFinishing })
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBooleanExtra("com.cyrolix.bikeapp.ui.main.MainActivity.EDIT_PROFILE", false))
        // A second start would ask about app links in a dialog (StartPathTest), kept off here.
        driver.app.component.uxRepository().preferences.setAppLinksAssociationCountdown(5)
        val profileMain = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        driver.idle()
        val shown = { profileMain.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() }
        val edit = shown() as EditProfileFragment
        edit.binding.nicknameEditText.setText("Trail Fox")
        // The avatar row: the picked image (the picker's answer) opens the crop screen; its OK keeps it for the upload.
        val image = File(driver.app.cacheDir, "picked.jpg")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        edit.binding.newAvatarLayout.performClick()
        driver.idle()
        val pick = shadowOf(profileMain).nextStartedActivityForResult
        shadowOf(profileMain).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        driver.idle()
        assertTrue(shown() is CropProfileImageFragment)
        driver.tap(profileMain, driver.app.getString(android.R.string.ok))
        assertTrue(driver.waitUntil { shown() is EditProfileFragment })
        // The choosers: the privacy dialog's "open" and the gender list's first row (female).
        edit.binding.privacyLevelChooser.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.radio_open)!!.performClick()
        edit.binding.genderChooser.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        assertEquals(driver.app.getString(R.string.profile_gender_female), edit.binding.genderChosen.text.toString())
        // The area row's sheet (areas fetched by the profile setup): Czechia, then Prague; back closes it.
        driver.aside { driver.app.component.areaDownloader().fetch() }
        edit.binding.regionChooser.performClick()
        tapInSheet(driver, "Czechia")
        tapInSheet(driver, "Prague")
        assertEquals("Prague", edit.binding.regionChosenName.text.toString())
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue(driver.waitUntil { shown() is EditProfileFragment })
        edit.binding.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        driver.idle()
        assertTrue(shown() is ProfileFragment)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "upload-profile-worker", null).state)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = HostBikeApp.backend.users.getValue(uid)
        assertEquals(listOf("Trail Fox", "FEMALE", "OPEN", "prague"), listOf("nickname", "gender", "feedLevel", "regionId").map { user.get(it).asString })
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "upload-avatar-worker", null).state)
        assertTrue(HostBikeApp.backend.images.containsKey("avatar-$uid"))
        assertTrue(driver.waitUntil { "Trail Fox" in driver.visibleTexts(profileMain) })
        // Opened again (as the card's level badge opens it), the editor's cancel leaves the profile as it was.
        (shown() as ProfileFragment).openEdit(true)
        driver.idle()
        val again = shown() as EditProfileFragment
        // An over-long motto keeps save off while the nickname is edited after it.
        again.binding.mottoEditText.setText("m".repeat(141))
        again.binding.nicknameEditText.setText("Other")
        assertFalse(again.binding.toolbar.menu.findItem(R.id.action_save).isEnabled)
        val toolbar = again.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        driver.idle()
        assertTrue(shown() is ProfileFragment)
        assertEquals("Trail Fox", (driver.app.component.provideUserPreferencesProvider.get() as UserPreferences).nickname)
    }

    /**
     * Taps the control showing [text] in the newest dialog window (a Compose sheet), once it shows.
     * The window's Compose content is laid out first: Robolectric draws no dialog window, and Compose
     * lays out a lazy list's new items only as it draws.
     */
    private fun tapInSheet(driver: StartPathDriver, text: String) {
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
        fun find(): SemanticsNode? {
            val window = ShadowDialog.getLatestDialog().window!!.decorView
            layOut(window)
            return composeNodes(window).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        assertTrue("$text shown", driver.waitUntil { find() != null })
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }
}
