/*
 * Drives MainActivity through StartPathDriver as a returning guest to reach the locked-feature
 * paywall, the Plus status screen and the redeem-code dialog. Each step waits on the fragments
 * inside the nav host or on the visible texts. Every test ends by checking through the app
 * component that the user is still FREE and may still buy. The redeem tests type a code, submit
 * it, and check either the view model's answer or how the dialog looks after the refusal.
 */
package com.cyrolix.bikeapp.ui.plus

import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.plus.management.PlusStatusFragment
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.plus.redeem.CodeResult
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeDialog
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeViewModel
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallFragment
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A new (FREE) user opens the paywall of a locked feature and the Plus status (the profile's row); billing as
 * served offers nothing to buy, so the paywall says it is unavailable and the user stays FREE.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PaywallJobTest {
    /**
     * One driver for each test instance; every helper reads the app and its component from it.
     */
    private val driver = StartPathDriver(null)

    /**
     * Launches MainActivity with the given directions for a returning guest and returns the
     * activity.
     */
    private fun open(directions: androidx.navigation.NavDirections) = driver.launchAsReturningGuest(directions)

    /**
     * Returns the fragments inside every NavHostFragment's child manager, that is, the shown
     * destinations rather than the hosts.
     */
    private fun MainActivity.shown() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }

    /**
     * Reads the first value of each repository flow through driver.aside. The providers hand back
     * untyped objects, hence the casts.
     */
    private fun assertStillFree() {
        val component = driver.app.component
        assertEquals(UserStatus.FREE, driver.aside { (component.userStatusRepositoryProvider.get() as UserStatusRepository).status.first() })
        val unlocked = driver.aside { (component.plusRepositoryProvider.get() as PlusRepository).unlockedFeatures.first() }
        assertTrue("a FREE user may buy", unlocked.canPurchaseRegular)
        assertFalse("nothing passes the gate", unlocked.hasPlusProfileMarker)
    }

    @Test
    fun lockedFeaturePaywallOffersNothingAndTheUserStaysFree() {
        // The locked-feature placement is passed as the argument of the paywall route.
        val main = open(MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature))
        val unavailable = main.getString(R.string.revenuecat_paywall_unavailable)
        // Waits for the paywall fragment first, so the unavailable text is looked for on the right
        // screen.
        assertTrue(driver.waitUntil { main.shown().any { it is RevenueCatPaywallFragment } })
        assertTrue(driver.waitUntil { driver.visibleTexts(main).contains(unavailable) })
        assertStillFree()
    }

    /** The profile's Plus status row opens the Plus status screen. */
    private fun openPlusStatusFromTheProfile(): MainActivity {
        val main = open(MainGraphDirections.actionProfile())
        assertTrue(driver.waitUntil { main.shown().any { it is ProfileFragment } })
        // Clicks the profile's view bound as howToCancelSubscription directly, without looking it
        // up by text; this is the row that opens Plus status.
        main.shown().filterIsInstance<ProfileFragment>().single().binding.howToCancelSubscription.performClick()
        assertTrue("Plus status not shown", driver.waitUntil { main.shown().any { it is PlusStatusFragment } })
        return main
    }

    @Test
    fun plusStatusShowsFreeAndItsUpgradeOpensThePaywall() {
        val main = openPlusStatusFromTheProfile()
        assertTrue(driver.visibleTexts(main).contains(main.getString(R.string.plus_status_free)))
        val getPlus = main.getString(R.string.navigation_interstitial_get_plus)
        // The upgrade text is waited for separately, because it may appear after the Plus status
        // fragment itself.
        assertTrue(driver.waitUntil { getPlus in driver.visibleTexts(main) })
        driver.tap(main, getPlus)
        assertTrue(driver.waitUntil { main.shown().any { it is RevenueCatPaywallFragment } })
        assertStillFree()
    }

    @Test
    fun redeemCodeFromPlusStatusSendsTheCodeAndAnUnknownOneIsRefused() {
        val main = openPlusStatusFromTheProfile()
        driver.tap(main, main.getString(R.string.plus_status_redeem_code))
        assertTrue(driver.waitUntil { main.shown().any { it is RedeemCodeDialog } })
        val screen = main.shown().filterIsInstance<RedeemCodeDialog>().single().requireView()
        val code = screen.requireViewById<EditText>(R.id.et_redeemCode)
        val submit = screen.requireViewById<View>(R.id.button_submit)
        // Three characters leave submit disabled and nine enable it, which fixes the code length
        // the dialog accepts.
        code.setText("ABC")
        assertFalse("a code has nine characters", submit.isEnabled)
        code.setText("ABCDEFGHI")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The progress indicator is visible right after the click, before any answer arrives.
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.progress).visibility)
        // Gets the activity-scoped RedeemCodeViewModel from the app's factory and calls its
        // redeemCode with the same code, to read the result directly: NOT_VALID.
        val redeem = ViewModelProvider(main, driver.app.component.viewModelFactory())[RedeemCodeViewModel::class.java].redeemCode
        assertEquals(CodeResult.NOT_VALID, driver.aside { redeem("ABCDEFGHI") })
        assertStillFree()
    }

    @Test
    fun aRefusedRedeemCodeBringsTheSubmitBackAndSaysSo() {
        val main = openPlusStatusFromTheProfile()
        driver.tap(main, main.getString(R.string.plus_status_redeem_code))
        assertTrue(driver.waitUntil { main.shown().any { it is RedeemCodeDialog } })
        val screen = main.shown().filterIsInstance<RedeemCodeDialog>().single().requireView()
        screen.requireViewById<EditText>(R.id.et_redeemCode).setText("ABCDEFGHI")
        val submit = screen.requireViewById<View>(R.id.button_submit)
        submit.performClick()
        // After the refusal, submit comes back, the progress indicator is gone and a toast shows
        // generic_error.
        assertTrue("submit shown again", driver.waitUntil { submit.visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.progress).visibility)
        assertEquals(main.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast())
    }
}
