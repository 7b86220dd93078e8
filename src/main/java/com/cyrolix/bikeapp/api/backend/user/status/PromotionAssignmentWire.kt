/*
 * Serializable promotion record with an id, a type, a from/until time window, an offering id and
 * banner content; the type and both instants are decoded through custom serializers.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import com.cyrolix.bikeapp.core.utils.InstantCycleNowSerializer
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Fields without defaults must be present when decoding, while bannerHeadline and
 * originalPriceOfferingId become null if missing.
 */
@Serializable
data class PromotionAssignmentWire(
    val id: String,
    @Serializable(with = PromotionAssignmentTypeWireSerializer::class)
    val type: PromotionAssignmentTypeWire,
    @Serializable(with = InstantCycleNowSerializer::class)
    val from: Instant,
    @Serializable(with = InstantCycleNowSerializer::class)
    val until: Instant,
    val offeringId: String,
    val bannerHeadline: String? = null,
    val bannerText: String,
    val bannerImage: String,
    val originalPriceOfferingId: String? = null,
)
