/*
 * A queryable product known only by its id. It never has details, so equality and hashing use
 * productId alone, and toString always prints productDetails=null.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.core.utils.network.ApiResult

class FullPriceLifetimeProduct(override val productId: String) : QueryableProduct {
    override val productDetails: ApiResult<*>?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullPriceLifetimeProduct) return false

        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        return productId.hashCode() * 31
    }

    override fun toString(): String {
        return "FullPriceLifetimeProduct(productId=$productId, productDetails=$productDetails)"
    }
}
