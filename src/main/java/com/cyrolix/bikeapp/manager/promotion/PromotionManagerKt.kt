/*
 * Turns backend promotion assignments into ActivePromotion values and maps dynamic banners to
 * paywall requests. toActivePromotion checks type, id and offering ids in order and returns null
 * as soon as one is unusable. Only a lifetime discount missing its original-price offering id is
 * also reported to the failure logger. Everything else is dropped silently.
 */
package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentTypeWire
import com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentWire
import dagger.internal.Provider
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion

// Provides a new push trial failure logger on each get().
val INSTANCE: Provider<PushTrialPreparationFailureLogger> = Provider { PushTrialPreparationFailureLogger() }

fun toActivePromotion(
    wire: PromotionAssignmentWire,
    failureLogger: PromotionPreparationFailureLogger,
): ActivePromotion? {
    // An unsupported type returns here, before any other check, so it is never reported.
    val promotionType = when (wire.type) {
        PromotionAssignmentTypeWire.YEARLY_DISCOUNT -> ActivePromotion.Type.YEARLY_DISCOUNT
        PromotionAssignmentTypeWire.LIFETIME_DISCOUNT -> ActivePromotion.Type.LIFETIME_DISCOUNT
        // Types this build can't represent are ignored.
        PromotionAssignmentTypeWire.UNSUPPORTED -> return null
    }

    // A blank id or blank main offering id drops the assignment without a report.
    if (wire.id.isBlank()) return null

    val mainOfferingId = wire.offeringId.takeIf { it.isNotBlank() } ?: return null
    // Only lifetime discounts need the original-price offering. A yearly discount keeps whatever
    // value arrived, null or blank included.
    if (promotionType == ActivePromotion.Type.LIFETIME_DISCOUNT &&
        wire.originalPriceOfferingId.isNullOrBlank()
    ) {
        // The context carries the received original-price id as is, so the report shows the null
        // or blank value.
        failureLogger.report(
            PromotionPreparationFailure.OriginalPriceOfferingIdMissing,
            PromotionPreparationContext(
                assignmentId = wire.id,
                type = promotionType,
                offeringId = mainOfferingId,
                originalPriceOfferingId = wire.originalPriceOfferingId,
            ),
        )
        return null
    }
    // from and until are copied unchecked here; refreshPromotions only calls this when from <
    // until.
    return ActivePromotion(
        assignmentId = wire.id,
        type = promotionType,
        activeFrom = wire.from,
        activeUntil = wire.until,
        offeringId = mainOfferingId,
        bannerHeadline = wire.bannerHeadline,
        bannerText = wire.bannerText,
        bannerImage = wire.bannerImage,
        originalPriceOfferingId = wire.originalPriceOfferingId,
    )
}

fun DynamicBanner.toPaywallRequest(placement: PaywallPlacement): PaywallRequest = when (this) {
    // Every banner-started request sets recordShownAtOnLaunch = true. None and DefaultBanner both open the
    // standard paywall.
    DynamicBanner.None -> PaywallRequest.Standard(placement, recordShownAtOnLaunch = true)
    DynamicBanner.DefaultBanner -> PaywallRequest.Standard(placement, recordShownAtOnLaunch = true)
    is DynamicBanner.PushTrialBanner -> PaywallRequest.PushTrial(placement, assignment, recordShownAtOnLaunch = true)
    is DynamicBanner.PromotionBanner -> PaywallRequest.Promotion(placement, activePromotion.assignmentId, recordShownAtOnLaunch = true)
}
