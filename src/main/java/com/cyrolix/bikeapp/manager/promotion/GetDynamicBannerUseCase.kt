/*
 * Combines billing promotion state, stored user status, unlocked features and a resolvable push
 * trial into one DynamicBanner stream. Each source emission rebuilds an Inputs snapshot, which a
 * pure function maps to a banner, and consecutive equal banners are dropped. Nothing is emitted
 * until every source has emitted at least once.
 */
package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager.BillablePromotionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetDynamicBannerUseCase(
    val billingPromotionManager: BillingPromotionManager,
    val userStatusRepository: UserStatusRepository,
    val plusRepository: PlusRepository,
    val pushTrialPaywallResolver: PushTrialPaywallResolver,
) {
    /**
     * Holds the latest value of each combined source. Only the assignment is kept from the
     * resolved push trial, so it is null when none resolves.
     */
    data class Inputs(
        val promotionState: BillingPromotionManager.BillablePromotionState,
        val statusData: UserStatusData?,
        val unlockedFeatures: UnlockedFeatures,
        val pushTrialAssignment: PushTrialPaywallAssignment?,
    )

    /** The banner the home screens show now: recomputed whenever any of the [Inputs] changes. */
    operator fun invoke(): Flow<DynamicBanner> =
        combine(
            billingPromotionManager.billablePromotionState,
            userStatusRepository.statusData,
            plusRepository.unlockedFeatures,
            pushTrialPaywallResolver.resolvablePushTrial,
        ) { promotionState, statusData, unlockedFeatures, pushTrial ->
            Inputs(promotionState, statusData, unlockedFeatures, pushTrial?.assignment)
        }.map { it.toDynamicBanner() }.distinctUntilChanged()

    /**
     * None when home banners are hidden, the status is neither FREE nor PUSH_TRIAL, or RevenueCat
     * is not ready. An available promotion wins over a push trial; a push-trial assignment that
     * no longer matches the stored status falls back to the default banner.
     */
    private fun Inputs.toDynamicBanner(): DynamicBanner {
        // This check runs first, so hidden banners suppress everything, including an available
        // promotion.
        if (unlockedFeatures.hasHomeBannersHidden) return DynamicBanner.None
        val data = statusData ?: return DynamicBanner.None
        // Status is checked before promotion state, so any status other than FREE or PUSH_TRIAL
        // yields None even when a promotion is available.
        if (data.status != UserStatus.FREE && data.status != UserStatus.PUSH_TRIAL) return DynamicBanner.None
        // This when is an expression with no else branch, so it must cover every
        // BillablePromotionState, and a new state will not compile until it gets a branch here.
        return when (val state = promotionState) {
            BillablePromotionState.RevenueCatNotReady -> DynamicBanner.None
            is BillablePromotionState.Available -> DynamicBanner.PromotionBanner(state.promotion.activePromotion)
            BillablePromotionState.NoPromotion -> {
                // Without a resolvable push trial, even a PUSH_TRIAL user gets the default banner.
                val assignment = pushTrialAssignment ?: return DynamicBanner.DefaultBanner
                val current = data.pushTrialAssignment
                // All four fields must match. For example, an equal statusId and offeringId with a
                // different statusUntil gives DefaultBanner. A null stored assignment fails the
                // offeringId comparison, which lets the banner copy be read from current without a
                // null check.
                if (data.status == UserStatus.PUSH_TRIAL && data.statusId == assignment.statusId &&
                    current?.offeringId == assignment.offeringId && data.statusUntil == assignment.statusUntil
                ) {
                    DynamicBanner.PushTrialBanner(assignment, current.bannerHeadline, current.bannerText, current.bannerImage)
                } else {
                    DynamicBanner.DefaultBanner
                }
            }
        }
    }
}
