/*
 * Contract for a product identified by id whose details arrive as an ApiResult.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;

public interface QueryableProduct {
    ApiResult getProductDetails();

    String getProductId();
}
