/*
 * Serializable wire model of a redemption code's status.
 */
package com.cyrolix.bikeapp.api

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.core.utils.InstantCycleNowSerializer
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * Only code and hasConnectedPurchase lack defaults, so decoding fails if either is missing;
 * omitted nullable fields decode as null.
 */
@Serializable
data class RedemptionCodeStatusWire(
    val code: String,
    val redeemedBy: ReadableUserWire? = null,
    @Serializable(with = InstantCycleNowSerializer::class)
    val expirationAt: Instant? = null,
    val duration: Duration? = null,
    val hasConnectedPurchase: Boolean,
)
