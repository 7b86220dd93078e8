/*
 * One paywall product entry with its selection and favorite flags.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import com.cyrolix.bikeapp.ui.plus.DisplayableProduct

data class ProductItem(
    val product: DisplayableProduct,
    val selected: Boolean,
    val favorite: Boolean,
)
