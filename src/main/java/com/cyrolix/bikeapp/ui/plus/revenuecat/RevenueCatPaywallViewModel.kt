/*
 * Drives a paywall through its stages: prepare resolves a paywall for the account and publishes
 * ReadyToLaunch, activate polls until the backend reports a Plus purchase, and finish releases a
 * held reservation and publishes Finished. Every stage writes one MutableStateFlow, which the UI
 * reads through the read-only state. operation keeps the latest launched coroutine so that close
 * can cancel it. A failed stage leaves Failed carrying that stage, and retry runs only that stage
 * again.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.cyrolix.bikeapp.cyclenow.hasPlusPurchase
import com.cyrolix.bikeapp.manager.promotion.PushTrialPreparationFailureLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class RevenueCatPaywallViewModel(
    val revenueCatService: RevenueCatService,
    val billingPromotionManager: BillingPromotionManager,
    val promotionManager: PromotionManager,
    val userStatusRepository: UserStatusRepository,
    val refreshUserStatus: RefreshUserStatusUseCase,
    val premiumRepository: UcappPremiumRepository,
    val paywallRepository: PaywallRepository,
    val featureDiscoveryRepository: FeatureDiscoveryRepository,
    val accountWork: AccountWorkScope,
    val pushTrialPreparationFailureLogger: PushTrialPreparationFailureLogger,
) : ViewModel() {
    /**
     * Overwritten by each prepare or activate call; only close cancels it.
     */
    var operation: Job? = null
    /**
     * One-shot callback; releaseReservation clears it before running it, so it fires at most once
     * across finish and onCleared.
     */
    var releaseReservation: (() -> Unit)? = null
    var request: PaywallRequest? = null
    /**
     * Set only after a successful resolve; its assignmentId is used after a purchase to suppress
     * the matching promotion.
     */
    var resolvedPaywall: BillingPromotionManager.ResolvedPaywall? = null
    val logger: Logger = Logger(Logger.config, "RevenueCatPaywall")
    val mutableState = MutableStateFlow<RevenueCatPaywallState>(RevenueCatPaywallState.Preparing)
    val state: StateFlow<RevenueCatPaywallState> = mutableState.asStateFlow()

    /**
     * Publishing Activating first makes close ignore the user while the check runs; activationFlag
     * reaches checkPlusPurchase, and retry passes false so suppression is not repeated.
     */
    fun activate(activationFlag: Boolean) {
        mutableState.value = RevenueCatPaywallState.Activating
        operation = viewModelScope.launch {
            // The backend has 30 s to report Plus; after that a retry re-checks activation.
            if (withTimeoutOrNull(30.seconds) { checkPlusPurchase(activationFlag) } == null) {
                // A timeout, where withTimeoutOrNull returns null, leaves a failure that retry
                // maps back to activate.
                mutableState.value = RevenueCatPaywallState.Failed(FailureStage.Activation)
            } else {
                finish()
            }
        }
    }

    /** Polls the user status every 1.5 s until it holds a Plus purchase, then refreshes premium. */
    suspend fun checkPlusPurchase(purchased: Boolean): Boolean {
        // After a purchase, the promotion the paywall was resolved for is suppressed.
        if (purchased) {
            // Suppression happens only when a paywall was resolved and carries an assignment id.
            resolvedPaywall?.assignmentId?.let { promotionManager.suppressMatching(it) }
        }
        refreshUserStatus.invoke()
        var data = userStatusRepository.statusData.first()
        // The loop has no bound of its own and ends only on Plus or on cancellation, since first
        // and delay both suspend; under activate's 30 s limit that is at most about 20 rounds,
        // fewer when refreshes are slow.
        while (data == null || !data.status.hasPlusPurchase()) {
            delay(1500.milliseconds)
            refreshUserStatus.invoke()
            data = userStatusRepository.statusData.first()
        }
        premiumRepository.check(true)
        // A non-null true is what lets activate tell success from a timeout.
        return true
    }

    /** Resolves the paywall for the current account; without one, preparation fails. */
    suspend fun resolve(request: PaywallRequest) {
        // A null result, meaning no paywall for this account, ends preparation through
        // preparationFailed.
        val resolved = accountWork.withAccount { billingPromotionManager.resolvePaywallForAccount(request) }
        if (resolved == null) {
            preparationFailed(request)
            return
        }
        resolvedPaywall = resolved
        // The view count and the shown mark are recorded only once a paywall has resolved.
        featureDiscoveryRepository.bePlusViewCount()
        if (request.recordShownAtOnLaunch) paywallRepository.setPaywallShown()
        // A lifetime promotion shows its original price next to the discounted one.
        val customVariables = resolved.originalPrice?.let { mapOf("original_price" to it) } ?: emptyMap()
        mutableState.value = RevenueCatPaywallState.ReadyToLaunch(resolved.offering, customVariables)
    }

    internal fun close() {
        // Close is ignored while activating or awaiting the purchase result; in every other state
        // it cancels the running job and finishes.
        if (state.value != RevenueCatPaywallState.Activating &&
            state.value != RevenueCatPaywallState.AwaitingResult
        ) {
            operation?.cancel()
            finish()
        }
    }

    fun finish() {
        // The reservation is released before Finished is published.
        releaseReservation()
        mutableState.value = RevenueCatPaywallState.Finished
    }

    public override fun onCleared() {
        // This covers a view model cleared without finish; if finish already ran, the call does
        // nothing.
        releaseReservation()
    }

    fun preparationFailed(request: PaywallRequest) {
        // Push placements end quietly as Finished instead of showing the failure screen.
        mutableState.value = if (request.placement.isPush) {
            RevenueCatPaywallState.Finished
        } else {
            RevenueCatPaywallState.Failed(FailureStage.Preparation)
        }
    }

    fun prepare(request: PaywallRequest) {
        mutableState.value = RevenueCatPaywallState.Preparing
        operation = viewModelScope.launch { resolve(request) }
    }

    /** Runs the failed stage again: preparation for the request, or the activation check. */
    fun retry() {
        // Retry does nothing unless the current state is Failed.
        val failed = state.value as? RevenueCatPaywallState.Failed ?: return
        // A preparation retry needs a stored request; when it is null, nothing happens.
        if (failed.stage == FailureStage.Activation) activate(false) else request?.let { prepare(it) }
    }

    fun releaseReservation() {
        // The field is read and cleared before the call, so a release that re-enters this method
        // finds null and cannot run twice.
        val release = this.releaseReservation
        this.releaseReservation = null
        release?.invoke()
    }
}
