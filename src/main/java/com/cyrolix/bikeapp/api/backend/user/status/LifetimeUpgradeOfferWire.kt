/*
 * Serializable pair of product ids; the discounted one is optional and defaults to null when
 * absent.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import kotlinx.serialization.Serializable

@Serializable
data class LifetimeUpgradeOfferWire(
    val fullPriceProductId: String,
    val discountedProductId: String? = null,
)
