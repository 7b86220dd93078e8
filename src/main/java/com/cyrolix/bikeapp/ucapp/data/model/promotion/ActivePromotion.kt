/*
 * Serializable record of an assigned promotion: its discount kind, active time window, target
 * offering and banner content.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion

import kotlin.time.Instant

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent from serialized input; the others must be present.
 */
@Serializable
data class ActivePromotion(
    val assignmentId: String,
    val type: Type,
    val activeFrom: Instant,
    val activeUntil: Instant,
    val offeringId: String,
    val bannerHeadline: String? = null,
    val bannerText: String,
    val bannerImage: String,
    val originalPriceOfferingId: String? = null,
) {
    /**
     * Encoded by constant name.
     */
    @Serializable
    enum class Type {
        YEARLY_DISCOUNT,
        LIFETIME_DISCOUNT,
    }
}
