/*
 * Runs one of three suspend tasks for the RevenueCat paywall screen, picked by an integer code.
 * Each task is an extension on the fragment, so it reads and updates the fragment's shared uiState
 * and flags. Launching looks up the offering for the placement, then either stores an error with a
 * retry action or hands the offering to the paywall launcher. Closing after a purchase waits for
 * the backend to report Plus, refreshes premium state, and then leaves the screen or defers
 * leaving while the fragment is detached. Logging maps the first active promotion to an analytics
 * value and sends a view event.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat

import co.touchlab.kermit.Logger
import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.generated.PlusPaywallViewPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024SaleGraphic
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024SalePhoto
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleQuantity
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleTime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SlappetoEol
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale2025
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Coroutine body started by [RevenueCatPaywallFragment]; [classId] selects which task runs:
 * 0 launches the paywall, 1 closes after a purchase, anything else logs the paywall view.
 */
class RevenueCatPaywallFragmentLaunchPaywallClosure2(
    private val fragment: RevenueCatPaywallFragment,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> fragment.launchPaywallWhenOffered()
            1 -> fragment.closeAfterPurchase()
            else -> fragment.logPaywallViewPromotion()
        }
    }
}

/** Presents the RevenueCat paywall for the placement, clearing any error before the launch. */
private suspend fun RevenueCatPaywallFragment.launchPaywallWhenOffered() {
    val placement = args.placement
    val offering = revenueCatService.getOfferingForPlacement(placement)
    // A null offering means nothing is offered for this placement, so the screen is marked not
    // ready and retryAction is LaunchPaywall, which lets a retry run this same path again.
    if (offering == null) {
        uiState.update {
            it.copy(
                isLoading = false,
                isReady = false,
                errorMessage = R.string.revenuecat_paywall_unavailable,
                retryAction = RetryAction.LaunchPaywall,
            )
        }
        return
    }

    // The error is cleared before the attach check, so a stale error is gone even when the method
    // returns without launching.
    uiState.update { it.copy(isLoading = false, errorMessage = null) }
    // The launcher is only used while the fragment is attached and has a view, and paywallLaunched
    // stays unchanged if it returns here.
    if (!isAdded || view == null) return
    // The flag is set before launch, so it stays true even when launch throws.
    paywallLaunched = true
    try {
        paywallLauncher.launch(offering)
    } catch (e: Exception) {
        // A launch failure shows the general error, but retryAction keeps whatever value it held
        // before.
        Logger.e("Error launching paywall", e)
        uiState.update { it.copy(isLoading = false, errorMessage = R.string.error_general) }
    }
}

/** Waits for the backend to unlock Plus before closing the paywall. */
private suspend fun RevenueCatPaywallFragment.closeAfterPurchase() {
    val isActive = waitForBackendPlusUnlock(30_000L)
    // On a false result the screen shows the timeout error with retry action CheckActivation, so a
    // retry checks activation again instead of reopening the paywall.
    if (!isActive) {
        uiState.update {
            it.copy(
                isLoading = false,
                isReady = false,
                errorMessage = R.string.revenuecat_paywall_purchase_timeout,
                retryAction = RetryAction.CheckActivation,
            )
        }
    } else {
        premiumRepository.check(true) // Update local state
        // Navigation needs an attached fragment with a view; otherwise pendingCloseAfterReattach
        // records that the close must still happen later.
        if (isAdded && view != null) {
            PKCEUtil.popBackStackOrFinish(this)
        } else {
            pendingCloseAfterReattach = true
        }
    }
}

/** Logs the paywall view together with the active promotion. */
private suspend fun RevenueCatPaywallFragment.logPaywallViewPromotion() {
    // Only the first value of activePromotion is read, and an empty flow or a null promotion falls
    // back to NoPromotion, which logs None.
    val analyticsValue = when (promotionManager.activePromotion.firstOrNull()?.promotionType ?: NoPromotion) {
        // Several promotion types share the None value, so analytics cannot tell them apart.
        NoPromotion -> PlusPaywallViewPromotion.None
        SlappetoEol -> PlusPaywallViewPromotion.None
        Off25 -> PlusPaywallViewPromotion._25off
        Off33 -> PlusPaywallViewPromotion._33off
        Off50 -> PlusPaywallViewPromotion._50off
        OnePlusOne -> PlusPaywallViewPromotion._1plus1
        FirstMinute2024SalePhoto -> PlusPaywallViewPromotion.None
        FirstMinute2024SaleGraphic -> PlusPaywallViewPromotion.None
        SummerSale -> PlusPaywallViewPromotion.SummerSale
        LifetimeOff50 -> PlusPaywallViewPromotion.LifetimeSale
        SummerSale2025 -> PlusPaywallViewPromotion.SummerSale2025
        MillionSaleTime -> PlusPaywallViewPromotion.MillionSaleTime
        MillionSaleQuantity -> PlusPaywallViewPromotion.MillionSaleQuantity
        LifetimeOff25 -> PlusPaywallViewPromotion.Lifetime25Off
    }
    // The event is named PlusPaywallView and carries the mapped promotion's propertyValue under
    // the key promotion.
    AnswersUtils.logEvent(
        GeneratedAnalyticsEvent("PlusPaywallView", mapOf("promotion" to analyticsValue.propertyValue))
    )
}
