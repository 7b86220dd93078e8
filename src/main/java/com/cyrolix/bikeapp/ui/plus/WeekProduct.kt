/*
 * Pairs a product id with its nullable details result as a DisplayableProduct.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.core.utils.network.ApiResult

data class WeekProduct(
    override val productId: String,
    override val productDetails: ApiResult<*>?,
) : DisplayableProduct
