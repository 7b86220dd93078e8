package com.cyrolix.bikeapp.ui.user

import android.view.View
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Rides tab's guest warning opens the account upgrade; the rider signs in there to an
 * existing account (e-mail, the Firebase Auth stand-in), the guest's account is merged into it on
 * the backend (v4/users/merge), the sign-in is completed for that account and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class AccountUpgradeJobTest {
    @Test
    fun guestWarningOpensTheUpgradeWhoseSignInMergesTheGuestIntoTheAccount() {
        val driver = StartPathDriver(null)
        val auth = FirebaseAuth.getInstance()
        // The rider's account, made on an earlier sign-in; the rider now uses the app as a guest.
        auth.signInWithEmailAndPassword("rider@example.org", "secret")
        val account = auth.currentUser!!.uid
        driver.aside { driver.app.component.authCompletionCoordinator().complete("rider") }
        auth.signOut()
        driver.signInAsReturningGuest("upgrading-guest")
        val guest = auth.currentUser!!.uid
        val main = driver.launch().get() as MainActivity
        driver.openTab<RidesFragment>(main, R.id.ridesFragment).requireView().requireViewById<View>(R.id.tv_guestWarning).performClick()
        driver.idle()
        val shown = { main.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() }
        assertTrue(shown() is AccountUpgradeFragment)

        // The rider signs in on the upgrade's sign-in screen.
        auth.signInWithEmailAndPassword("rider@example.org", "secret")
        assertTrue(driver.waitUntil { shown() !is AccountUpgradeFragment })
        assertTrue(HostBikeApp.backend.users.containsKey(account))
        assertFalse(HostBikeApp.backend.users.containsKey(guest))
        val store = driver.app.component.accountManagementDataStoreProvider.get() as AccountManagementDataStore
        assertEquals(account, driver.aside { store.getUserId() })
    }
}
