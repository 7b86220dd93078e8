/*
 * Holds one subscription product's store data for display: id, texts, current price in micros with
 * currency code and formatted text, plus optional full price and trial period.
 */
package com.cyrolix.bikeapp.ui.plus

import java.time.Period

data class SubscriptionProductDetail(
    override val productId: String,
    val title: String,
    val name: String,
    val description: String,
    override val playStoreProduct: PlaySubscriptionParams,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    override val formattedPrice: String,
    val fullPriceAmountMicros: Long?,
    val fullFormattedPrice: String?,
    val trial: Period?
) : DisplayableProductDetail
