/*
 * Holds a promotion's type and the time window it covers, as read from or written to the network,
 * with each field using a named custom serializer instead of the default one.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.core.utils.InstantCycleNowSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The class does not check that from comes before until.
 */
@Serializable
@NetworkModel
data class PromotionWire(
    @Serializable(with = PromotionTypeWireSerializer::class)
    val type: PromotionTypeWire,
    @Serializable(with = InstantCycleNowSerializer::class)
    val from: Instant,
    @Serializable(with = InstantCycleNowSerializer::class)
    val until: Instant,
)
