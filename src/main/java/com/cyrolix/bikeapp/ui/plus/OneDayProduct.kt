/*
 * A displayable one-day product holding an id and optional details. Equality requires both to
 * match, and hashCode folds the details in as 0 when they are null, so matching objects always
 * hash alike.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.core.utils.network.ApiResult

class OneDayProduct(
    override val productId: String,
    override val productDetails: ApiResult<*>?
) : DisplayableProduct {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneDayProduct) return false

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
        return "OneDayProduct(productId=$productId, productDetails=$productDetails)"
    }
}
