/*
 * Contract exposing a product's id, formatted price and subscription parameters.
 */
package com.cyrolix.bikeapp.ui.plus;

public interface DisplayableProductDetail {
    String getFormattedPrice();

    PlaySubscriptionParams getPlayStoreProduct();

    String getProductId();
}
