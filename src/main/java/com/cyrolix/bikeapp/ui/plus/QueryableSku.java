package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;

/**
 * Something that can be found on google play
 */
public interface QueryableSku {
    /**
     * The identifier used to look this product up.
     */
    String getSku();

    /**
     * The outcome of the details lookup. It may be null.
     */
    ApiResult getSkuDetails();
}
