/*
 * Pairs the product ID charged now with an optional original-price product ID.
 */
package com.cyrolix.bikeapp.ucapp.data.local.preferences

data class OneTimePurchaseOffer(
    val currentPriceProductId: String,
    val originalPriceProductId: String?
)
