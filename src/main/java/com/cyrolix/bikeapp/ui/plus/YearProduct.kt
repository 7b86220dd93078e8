/*
 * Pairs a product id and nullable details result with a yearly promotion type and an optional end
 * instant, serving as both PromotionProduct and DisplayableProduct.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForYearly
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import kotlin.time.Instant

data class YearProduct(
    override val productId: String,
    override val productDetails: ApiResult<*>?,
    override val promotionType: PromotionForYearly,
    override val promotionUntil: Instant?,
) : PromotionProduct,
  DisplayableProduct
