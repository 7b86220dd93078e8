package com.cyrolix.bikeapp.ui.user

import android.app.Activity
import androidx.navigation.ActionOnlyNavDirections
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import com.google.firebase.auth.FirebaseAuth
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J08: a guest taps "sign up" on the Plus status; LoginFlow opens the sign-in screen for a result,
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
     * J10: the sign-in's hand-over (MainActivity on openProfileSetup) loads the account's profile
     * from the backend stand-in; a profile without a nickname goes on to the profile for editing.
     * There the editor opens; a nickname saved reaches the backend (UploadProfileWorker, PUT
     * v3/auth/user) and shows on the profile.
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
        // A second start would ask about app links (Robolectric has no DomainVerificationManager).
        driver.app.component.uxRepository().preferences.setAppLinksAssociationCountdown(5)
        val profileMain = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        driver.idle()
        val shown = { profileMain.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() }
        val edit = shown() as EditProfileFragment
        edit.binding.nicknameEditText.setText("Trail Fox")
        edit.binding.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        driver.idle()
        assertTrue(shown() is ProfileFragment)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "upload-profile-worker", null).state)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("Trail Fox", HostBikeApp.backend.users.getValue(uid).get("nickname").asString)
        assertTrue(driver.waitUntil { "Trail Fox" in driver.visibleTexts(profileMain) })
    }
}
