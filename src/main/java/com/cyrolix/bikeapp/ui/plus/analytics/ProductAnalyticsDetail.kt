/*
 * Holds one product's price and period data, keyed as "sku" in JSON. A missing freeTrialPeriod
 * decodes as null, and a missing duration decodes as one year.
 */
package com.cyrolix.bikeapp.ui.plus.analytics

import java.time.Period
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductAnalyticsDetail(
    @SerialName("sku") val productId: String,
    val originalPriceMicros: Long,
    val currency: String,
    val introductoryPriceMicros: Long?,
    @Serializable(PeriodSerializer::class) val freeTrialPeriod: Period? = null,
    @Serializable(PeriodSerializer::class) val duration: Period = Period.ofYears(1),
)
