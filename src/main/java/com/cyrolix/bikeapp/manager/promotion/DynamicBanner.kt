/*
 * Lists the banner outcomes the home screen can receive: none, a default banner, an active
 * promotion, or a push-trial banner whose headline, text and image may each be absent.
 */
package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion

sealed interface DynamicBanner {
    data object None : DynamicBanner
    data object DefaultBanner : DynamicBanner

    data class PromotionBanner(
        val activePromotion: ActivePromotion,
    ) : DynamicBanner

    data class PushTrialBanner(
        val assignment: PushTrialPaywallAssignment,
        val bannerHeadline: String?,
        val bannerText: String?,
        val bannerImage: String?,
    ) : DynamicBanner
}
