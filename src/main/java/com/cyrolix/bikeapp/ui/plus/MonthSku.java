/*
 * Represents a monthly subscription option as an immutable sku/details pair with structural
 * equality; unlike YearSku, it carries no promotion.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * A SKU that represents a month-long plus subscription
 */
public final class MonthSku implements SubscriptionSku {
    public final String sku;
    public final ApiResult skuDetails;

    /**
     * Unlike LifetimeSku and YearSku, sku is not null-checked here, yet hashCode dereferences it,
     * so callers must pass a non-null sku.
     */
    public MonthSku(String sku, ApiResult skuDetails) {
        this.sku = sku;
        this.skuDetails = skuDetails;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthSku)) {
            return false;
        }
        MonthSku monthSku = (MonthSku) obj;
        if (!Intrinsics.areEqual(this.sku, monthSku.sku)) {
            return false;
        }
        return Intrinsics.areEqual(this.skuDetails, monthSku.skuDetails);
    }

    public final String getSku() {
        return this.sku;
    }

    public final ApiResult getSkuDetails() {
        return this.skuDetails;
    }

    /**
     * Computes sku hash * 31 + details hash, where null details add 0; for example, hashes 2 and 5
     * give 67.
     */
    public final int hashCode() {
        int hashCode = this.sku.hashCode() * 31;
        ApiResult apiResult = this.skuDetails;
        return hashCode + (apiResult == null ? 0 : apiResult.hashCode());
    }

    public final String toString() {
        return "MonthSku(sku=" + this.sku + ", skuDetails=" + this.skuDetails + ")";
    }
}
