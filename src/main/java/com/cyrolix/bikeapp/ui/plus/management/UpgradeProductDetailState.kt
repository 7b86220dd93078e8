/*
 * Pairs a lifetime product with its one-time purchase details.
 */
package com.cyrolix.bikeapp.ui.plus.management

import com.cyrolix.bikeapp.ui.plus.LifetimeProduct
import com.cyrolix.bikeapp.ui.plus.OneTimePurchaseProductDetail

/**
 * productDetails may be null, so readers must handle a product without details.
 */
data class UpgradeProductDetailState(
    val product: LifetimeProduct,
    val productDetails: OneTimePurchaseProductDetail?,
)
