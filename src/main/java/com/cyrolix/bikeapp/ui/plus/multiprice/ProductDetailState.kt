/*
 * Holds the selected product, its detail data, and the button and description texts shown for it.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import com.cyrolix.bikeapp.ui.plus.DisplayableProduct
import com.cyrolix.bikeapp.ui.plus.DisplayableProductDetail

data class ProductDetailState(
    val product: DisplayableProduct,
    val productDetails: DisplayableProductDetail,
    val buttonText: String,
    val description: String,
)
