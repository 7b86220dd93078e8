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
import com.cyrolix.bikeapp.ui.intro.IntroViewModelRecordConsentChangeLambda
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentOnViewCreatedLambda
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.slf4j.helpers.BasicMDCAdapter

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
    val pushTrialPreparationFailureLogger: BasicMDCAdapter,
) : ViewModel() {
    var operation: Job? = null
    var releaseReservation: (() -> Unit)? = null
    var request: PaywallRequest? = null
    var resolvedPaywall: BillingPromotionManager.ResolvedPaywall? = null
    val logger: Logger = Logger(Logger.config, "RevenueCatPaywall")
    /**
     * A new screen starts in the loading state before prepare runs.
     */
    val mutableState = MutableStateFlow<RevenueCatPaywallState>(RevenueCatPaywallState.Preparing)
    val state: StateFlow<RevenueCatPaywallState> = mutableState.asStateFlow()

    fun activate(activationFlag: Boolean) {
        // Set before launching, so close() is already blocked when the coroutine starts.
        mutableState.value = RevenueCatPaywallState.Activating
        operation = viewModelScope.launch(
            block = IntroViewModelRecordConsentChangeLambda(2, this, null, activationFlag),
        )
    }

    internal fun close() {
        // Closing is ignored while a purchase result or activation is pending, so an in-flight
        // purchase is never abandoned halfway.
        if (state.value != RevenueCatPaywallState.Activating &&
            state.value != RevenueCatPaywallState.AwaitingResult
        ) {
            // Cancel first so the running job cannot overwrite Finished afterwards.
            operation?.cancel()
            finish()
        }
    }

    fun finish() {
        // The reservation is released before the UI sees Finished.
        releaseReservation()
        mutableState.value = RevenueCatPaywallState.Finished
    }

    public override fun onCleared() {
        // Also covers screens destroyed without finish(); a second release is a no-op.
        releaseReservation()
    }

    fun preparationFailed(request: PaywallRequest) {
        // Push placements end silently instead of showing an error card with retry.
        mutableState.value = if (request.placement.isPush) {
            RevenueCatPaywallState.Finished
        } else {
            RevenueCatPaywallState.Failed(FailureStage.Preparation)
        }
    }

    fun prepare(request: PaywallRequest) {
        mutableState.value = RevenueCatPaywallState.Preparing
        operation = viewModelScope.launch(
            block = UserFragmentOnViewCreatedLambda(this, request, null, 21),
        )
    }

    fun releaseReservation() {
        val release = this.releaseReservation
        // Clearing before invoking means finish() followed by onCleared(), or a re-entrant call,
        // runs the release at most once.
        this.releaseReservation = null
        release?.invoke()
    }
}
