/*
 * Serializable record of one order's product id, order id, status, purchase time in milliseconds
 * and renewal count.
 */
package com.cyrolix.bikeapp.ui.plus.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without renews still decodes, taking 0, and productId is read and written under the key
 * sku.
 */
@Serializable
data class SubscriptionRecord(
    @SerialName("sku") val productId: String,
    val orderId: String,
    val status: PurchaseStatus,
    val purchaseTimeMs: Long,
    val renews: Int = 0,
)
