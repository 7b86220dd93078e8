/*
 * Follows a backend promotion assignment from the user status through the app start to the
 * promotion and billing managers and the planner screen. The test adds a yearly discount to the
 * signed-in guest's stored status, launches the app and waits for the startup sync before reading
 * PromotionManager. It then checks that BillingPromotionManager has nothing to bill, so the
 * planner intro shows no banner text and no paywall, and the user stays FREE. Finally the
 * assignment is removed from the status, the startup sync is run again, and the active promotion
 * must be gone.
 */
package com.cyrolix.bikeapp.manager.promotion

import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerIntroFragment
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import local.backend.CycleNowBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A sale the backend assigns with the user status reaches the promotion manager through the
 * start's sync; billing as served prices nothing, so neither the planner intro's banner nor its
 * automatic promotion paywall shows it and the user stays FREE. The next status without it clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PromotionJobTest {
    private val driver = StartPathDriver(null)

    @Test
    fun assignedPromotionIsKeptUntilTheStatusDropsItAndBillingOffersNothing() {
        // The dependency component is read before the sign-in and launch, and it gives access to
        // the managers checked below.
        val component = driver.app.component
        driver.signInAsReturningGuest()
        // The backend keeps one JSON status per user id; the assignment is added here, before
        // launch, so the first sync already carries it.
        val status = HostBikeApp.backend.statuses.getValue(FirebaseAuth.getInstance().currentUser!!.uid)
        status.add("promotionAssignment", JsonObject().apply {
            addProperty("id", "winter-sale-1")
            addProperty("type", "YEARLY_DISCOUNT")
            // Formatted with the backend's own wire time format, one hour before now to two days
            // after, so the sale is active during the test.
            addProperty("from", CycleNowBackend.WIRE_TIME.format(ZonedDateTime.now().minusHours(1)))
            addProperty("until", CycleNowBackend.WIRE_TIME.format(ZonedDateTime.now().plusDays(2)))
            addProperty("offeringId", "winter-sale")
            addProperty("bannerText", "Winter sale: a year of Plus for less")
            addProperty("bannerImage", "winter.png")
        })
        val main = driver.launch().get() as MainActivity
        // Waits for the startup sync to finish; its result is kept and passed to the second wait
        // at the end.
        val sync = finished(driver, "startup-sync-worker-tag", null)
        val promotions = component.promotionManagerProvider.get() as PromotionManager
        // Reads the first value of the active promotion flow, after the sync has delivered the
        // assignment.
        val active = driver.aside { promotions.activePromotion.first() }
        assertEquals("winter-sale-1", active?.assignmentId)
        assertEquals("winter-sale", active?.offeringId)

        val billing = component.billingPromotionManagerProvider.get() as BillingPromotionManager
        // Billing offers nothing to price the sale, which is why nothing on screen shows it below.
        assertNull("billing offers nothing to price the sale", driver.aside { billing.activeBillablePromotion.first() })
        driver.selectTab(main, R.id.planner_nested_graph)
        // The planner tab counts as shown once its route-plan-type text is visible.
        assertTrue(driver.waitUntil { main.getString(R.string.route_plan_type) in driver.visibleTexts(main) })
        // Collects every fragment in the activity, including nested child fragments, through
        // all().
        val shown = { main.supportFragmentManager.fragments.flatMap { all(it) } }
        assertTrue(shown().any { it is PlannerIntroFragment })
        // The planner intro is present but no paywall opened on its own.
        assertFalse(shown().any { it is RevenueCatPaywallFragment })
        assertFalse("Winter sale: a year of Plus for less" in driver.visibleTexts(main))
        // With no billable promotion and no purchase, the user status stays FREE.
        assertEquals(UserStatus.FREE, driver.aside { (component.userStatusRepositoryProvider.get() as UserStatusRepository).status.first() })

        // The next status no longer carries the assignment, and a manual startup sync fetches it.
        status.remove("promotionAssignment")
        (component.cycleNowWorkProvider.get() as CycleNowWork).startupSync()
        finished(driver, "startup-sync-worker-tag", sync)
        // The status without the assignment clears the active promotion rather than leaving the
        // old one.
        assertNull(driver.aside { promotions.activePromotion.first() })
    }

    /**
     * Depth first: the fragment itself, then each child fragment and its own children in turn.
     */
    private fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
}
