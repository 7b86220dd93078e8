/*
 * Carries one refresh result: the status before and after, the server configuration pairs, and an
 * optional upgrade offer and promotion assignment.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentWire
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OneTimePurchaseOffer

data class RefreshedUserStatus(
    val previous: UserStatusData,
    val current: UserStatusData,
    val configuration: Map<String, String>,
    val lifetimeUpgradeOffer: OneTimePurchaseOffer?,
    val promotionAssignment: PromotionAssignmentWire?,
)
