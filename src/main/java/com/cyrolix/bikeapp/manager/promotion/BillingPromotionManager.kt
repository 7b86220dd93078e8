/*
 * Turns the account's active promotion into billing data a paywall can show, and decides which
 * offering a paywall request should open. The state flows combine promotion and readiness updates
 * and run preparePromotion for each pair, so the RevenueCat offerings are fetched again on every
 * change. preparePromotion checks a fixed chain of lookups, reports the first step that fails
 * through the failure logger and returns null. resolvePaywallForAccount tries these sources in
 * order: a push-trial assignment, then the prepared promotion, then another push trial, then
 * RevenueCat's offering for the placement.
 */
package com.cyrolix.bikeapp.manager.promotion

import android.app.Activity
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.ProductType
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.revenuecat.canOpenPaywall
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.map

/**
 * Maps an [ActivePromotion] (account domain) to the [BillablePromotion] a particular paywall should
 * render with (billing domain): fetching offerings, resolving the lifetime original-price string, and
 * reporting abort reasons.
 */
class BillingPromotionManager(
    private val promotionManager: PromotionManager,
    private val revenueCatService: RevenueCatService,
    private val failureLogger: PromotionPreparationFailureLogger,
    private val accountWork: AccountWorkScope,
    private val pushTrialPaywallResolver: PushTrialPaywallResolver
) {

    /**
     * Billing readiness × account promotion, with the per-promotion preparation (offering resolve,
     * lazy original-price) done via [mapLatest]: the preparation restarts the moment a newer
     * promotion/readiness arrives.
     */
    val billablePromotionState: Flow<BillablePromotionState> =
        combine(promotionManager.activePromotion, revenueCatService.readiness) { promotion, ready ->
            promotion to ready
        }
            .mapLatest { (promotion, ready) ->
                when {
                    // Readiness is checked before the promotion, so a null promotion still gives
                    // RevenueCatNotReady while billing is not ready.
                    !ready -> BillablePromotionState.RevenueCatNotReady
                    promotion == null -> BillablePromotionState.NoPromotion
                    else -> preparePromotion(promotion)
                        ?.let { BillablePromotionState.Available(it) }
                        ?: BillablePromotionState.NoPromotion
                }
            }
            .distinctUntilChanged()

    /**
     * Account promotion × billing readiness, reduced to the prepared [BillablePromotion] (or null
     * when there's no promotion / RevenueCat isn't ready / offering resolution aborts).
     */
    val activeBillablePromotion: Flow<BillablePromotion?> = billablePromotionState
        .map { (it as? BillablePromotionState.Available)?.promotion }
        .distinctUntilChanged()

    /**
     * Only reports the failure and returns normally; every caller in preparePromotion has to
     * return null itself right after.
     */
    fun abortPreparation(
        failure: PromotionPreparationFailure,
        context: PromotionPreparationContext?
    ) {
        failureLogger.report(failure, context)
    }

    /** Opens the premium purchase screen for a locked feature (the Plus upsell banners). */
    fun showPlusPromotion(activity: Activity) {
        // Starts MainActivity through its own intent builder, always with the PullLockedFeature
        // placement, whatever feature the banner was for.
        activity.startActivity(
            MainActivity.buildOpenMainDirections(
                activity,
                MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature),
                false,
            )
        )
    }

    /**
     * True when the paywall for [placement] would open for the current account.
     */
    suspend fun isPaywallAvailable(placement: PaywallPlacement): Boolean =
        accountWork.withAccount { resolvePaywallForAccount(PaywallRequest.Standard(placement, true)) } != null

    /**
     * Returns null without reporting when RevenueCat is not ready; every later abort is reported
     * first with a context built from the same promotion. Each suspending fetch can be cancelled
     * by mapLatest when a newer pair arrives.
     */
    suspend fun preparePromotion(promotion: ActivePromotion): BillablePromotion? {
        if (!revenueCatService.isReady()) return null

        val promotionContext = PromotionPreparationContext(promotion)
        val offerings = revenueCatService
            .getOfferings()
            ?: run {
                abortPreparation(PromotionPreparationFailure.OfferingsUnavailable, promotionContext)
                return null
            }

        // Looked up by the promotion's offeringId in the map of all offerings; a missing key
        // aborts even when other offerings exist.
        val offering = offerings.all[promotion.offeringId]
            ?: run {
                abortPreparation(PromotionPreparationFailure.PromotionalOfferingMissing, promotionContext)
                return null
            }

        // Only lifetime discounts carry a struck-through original price; every other type gets a
        // null originalPrice and skips the checks below.
        val originalPrice = when (promotion.type) {
            ActivePromotion.Type.LIFETIME_DISCOUNT -> {
                // A blank id is treated like a missing one; for example, " " becomes null and
                // aborts with OriginalPriceOfferingIdMissing.
                val originalPriceOfferingId = promotion.originalPriceOfferingId?.ifBlank { null }
                    ?: run {
                        abortPreparation(
                            PromotionPreparationFailure.OriginalPriceOfferingIdMissing,
                            promotionContext
                        )
                        return null
                    }

                val originalOffering = offerings.all[originalPriceOfferingId]
                    ?: run {
                        abortPreparation(
                            PromotionPreparationFailure.OriginalPriceOfferingMissing,
                            promotionContext
                        )
                        return null
                    }

                val lifetimePackage = originalOffering.lifetime
                    ?: run {
                        abortPreparation(
                            PromotionPreparationFailure.LifetimePackageMissing,
                            promotionContext
                        )
                        return null
                    }

                // The original price must come from a one-time purchase; a lifetime package whose
                // product has any other type aborts.
                if (lifetimePackage.product.type != ProductType.INAPP) {
                    abortPreparation(
                        PromotionPreparationFailure.InvalidLifetimeProductType,
                        promotionContext
                    )
                    return null
                }

                // Uses the store's already formatted price string as it is; a blank string aborts
                // with OriginalPriceEmpty instead of showing an empty price.
                lifetimePackage.product.price.formatted
                    .ifBlank { null }
                    ?: run {
                        abortPreparation(PromotionPreparationFailure.OriginalPriceEmpty, promotionContext)
                        return null
                    }
            }
            else -> null
        }

        return BillablePromotion(
            activePromotion = promotion,
            offering = offering,
            originalPrice = originalPrice
        )
    }

    /**
     * Returns null when no source gives an offering. A push-trial request returns here, before the
     * active promotion is read.
     */
    suspend fun resolvePaywallForAccount(request: PaywallRequest): ResolvedPaywall? {
        if (request is PaywallRequest.PushTrial) {
            return pushTrialPaywallResolver
                .resolve(request.assignment)
                ?.let { resolved ->
                    ResolvedPaywall(
                        offering = resolved.offering,
                        pushTrialAssignment = resolved.assignment
                    )
                }
        }

        // Takes only the current promotion value and does not wait for later changes.
        val promotion = promotionManager.activePromotion.first()
        // Promotion requests are honoured only if the active promotion still has the requested
        // assignmentId; on a mismatch the result is null.
        val preparedPromotion = when (request) {
            is PaywallRequest.Standard -> promotion?.let { preparePromotion(it) }
            is PaywallRequest.Promotion -> promotion
                ?.takeIf { it.assignmentId == request.assignmentId }
                ?.let { preparePromotion(it) }
            is PaywallRequest.PushTrial -> null
        }
        // preparePromotion suspends, so the active promotion is read again; if its assignmentId
        // changed during preparation, the prepared result is discarded.
        if (preparedPromotion != null &&
            promotionManager.activePromotion.first()?.assignmentId ==
            preparedPromotion.activePromotion.assignmentId
        ) {
            return ResolvedPaywall(
                offering = preparedPromotion.offering,
                assignmentId = preparedPromotion.activePromotion.assignmentId,
                originalPrice = preparedPromotion.originalPrice,
                promotionContext = PromotionPreparationContext(preparedPromotion.activePromotion)
            )
        }
        // Only Standard requests fall back to push trials or the placement offering; a Promotion
        // request whose promotion was missing, stale or not prepared returns null.
        if (request !is PaywallRequest.Standard) return null

        // A push-trial assignment takes priority over the regular fallback.
        val pushTrial = pushTrialPaywallResolver.resolve()
        // Called with no explicit assignment, unlike the PushTrial branch above, which passes the
        // request's own assignment.
        if (pushTrial != null) {
            return ResolvedPaywall(
                offering = pushTrial.offering,
                pushTrialAssignment = pushTrial.assignment
            )
        }

        // Fallback: the offering RevenueCat provides for the placement.
        return revenueCatService.canOpenPaywall(request.placement)?.let { ResolvedPaywall(offering = it) }
    }

    /**
     * originalPrice is non-null only for lifetime discounts that passed every check in
     * preparePromotion.
     */
    data class BillablePromotion(
        val activePromotion: ActivePromotion,
        val offering: Offering,
        val originalPrice: String?
    )

    /**
     * Keeps "billing not ready" apart from "no promotion", which activeBillablePromotion merges
     * into a single null.
     */
    sealed interface BillablePromotionState {
        data object RevenueCatNotReady : BillablePromotionState
        data object NoPromotion : BillablePromotionState
        data class Available(val promotion: BillablePromotion) : BillablePromotionState
    }

    /**
     * Only offering is always set. The promotion path fills assignmentId, originalPrice and
     * promotionContext, push-trial paths fill pushTrialAssignment, and the placement fallback
     * leaves all four null.
     */
    data class ResolvedPaywall(
        val offering: Offering,
        val assignmentId: String? = null,
        val originalPrice: String? = null,
        val promotionContext: PromotionPreparationContext? = null,
        val pushTrialAssignment: PushTrialPaywallAssignment? = null
    )
}
