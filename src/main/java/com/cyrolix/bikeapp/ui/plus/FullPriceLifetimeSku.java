/*
 * Pairs a product identifier with its looked-up details as an immutable value with structural
 * equality. It implements only QueryableSku, not DisplayableSku, and LifetimeSku holds one as its
 * fullPriceSku.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import kotlin.jvm.internal.Intrinsics;

public final class FullPriceLifetimeSku implements QueryableSku {
    public final String sku;
    public final ApiResult skuDetails;

    public FullPriceLifetimeSku(String sku, ApiResult skuDetails) {
        this.sku = sku;
        this.skuDetails = skuDetails;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullPriceLifetimeSku)) {
            return false;
        }
        FullPriceLifetimeSku fullPriceLifetimeSku = (FullPriceLifetimeSku) obj;
        if (!Intrinsics.areEqual(this.sku, fullPriceLifetimeSku.sku)) {
            return false;
        }
        return Intrinsics.areEqual(this.skuDetails, fullPriceLifetimeSku.skuDetails);
    }

    public final String getSku() {
        return this.sku;
    }

    public final ApiResult getSkuDetails() {
        return this.skuDetails;
    }

    /**
     * sku is dereferenced here without a null check, and the constructor does not check it either,
     * so sku must be non-null; a null skuDetails hashes as 0.
     */
    public final int hashCode() {
        int hashCode = this.sku.hashCode() * 31;
        ApiResult apiResult = this.skuDetails;
        return hashCode + (apiResult == null ? 0 : apiResult.hashCode());
    }

    public final String toString() {
        return "FullPriceLifetimeSku(sku=" + this.sku + ", skuDetails=" + this.skuDetails + ")";
    }
}
