/*
 * Carries the fields identifying a promotion for preparation-failure reports.
 */
package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion

data class PromotionPreparationContext(
    val assignmentId: String,
    val type: ActivePromotion.Type,
    val offeringId: String,
    val originalPriceOfferingId: String?,
) {
    /**
     * Builds the same context from an already prepared promotion.
     */
    constructor(promotion: ActivePromotion) : this(
        assignmentId = promotion.assignmentId,
        type = promotion.type,
        offeringId = promotion.offeringId,
        originalPriceOfferingId = promotion.originalPriceOfferingId,
    )
}
