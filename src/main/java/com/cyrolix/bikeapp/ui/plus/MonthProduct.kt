/*
 * A displayable monthly product made of an id and optional fetched details. Instances are equal
 * when both the id and the details are equal, so the same id with null details differs from one
 * with details.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.core.utils.network.ApiResult

class MonthProduct(
    override val productId: String,
    override val productDetails: ApiResult<*>?
) : DisplayableProduct {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthProduct) return false

        if (productId != other.productId) return false
        if (productDetails != other.productDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (productDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MonthProduct(productId=$productId, productDetails=$productDetails)"
    }
}
