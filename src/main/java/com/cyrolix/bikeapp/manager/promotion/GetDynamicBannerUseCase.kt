package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment

class GetDynamicBannerUseCase(
    val billingPromotionManager: BillingPromotionManager,
    val userStatusRepository: UserStatusRepository,
    val plusRepository: PlusRepository,
    val pushTrialPaywallResolver: PushTrialPaywallResolver,
) {
    /**
     * The banner choice depends on these; statusData and pushTrialAssignment may be null and must
     * be handled.
     */
    data class Inputs(
        val promotionState: BillingPromotionManager.BillablePromotionState,
        val statusData: UserStatusData?,
        val unlockedFeatures: UnlockedFeatures,
        val pushTrialAssignment: PushTrialPaywallAssignment?,
    )
}
