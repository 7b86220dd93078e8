/*
 * A lifetime product carrying promotion data: its type, an optional end instant, and an optional
 * id of the matching full-price product. Two instances are equal only when all five properties
 * match, and hashCode combines the same five properties in the same order.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForLifetime
import kotlin.time.Instant

class LifetimeProduct(
    override val productId: String,
    override val productDetails: ApiResult<*>?,
    override val promotionType: PromotionForLifetime,
    override val promotionUntil: Instant?,
    val fullPriceProductId: String?
) : PromotionProduct, DisplayableProduct {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifetimeProduct) return false

        if (productId != other.productId) return false
        if (productDetails != other.productDetails) return false
        if (promotionType != other.promotionType) return false
        if (promotionUntil != other.promotionUntil) return false
        return fullPriceProductId == other.fullPriceProductId
    }

    /**
     * Null properties contribute 0. For example, with productDetails, promotionUntil and
     * fullPriceProductId all null, the result is ((productId.hashCode() * 31 * 31 +
     * promotionType.hashCode()) * 31) * 31.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (productDetails?.hashCode() ?: 0)
        result = 31 * result + promotionType.hashCode()
        result = 31 * result + (promotionUntil?.hashCode() ?: 0)
        result = 31 * result + (fullPriceProductId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LifetimeProduct(" +
                "productId=$productId, " +
                "productDetails=$productDetails, " +
                "promotionType=$promotionType, " +
                "promotionUntil=$promotionUntil, " +
                "fullPriceProductId=$fullPriceProductId)"
    }
}
