/*
 * Represents a yearly subscription option that can carry a promotion. It joins a product
 * identifier and details with a PromotionForYearly and an optional end instant. Because it is both
 * a PromotionSku and a SubscriptionSku, code written against either interface can handle it. sku
 * and promotionType are null-checked at construction, while skuDetails and promotionUntil may be
 * null.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForYearly;
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.Instant;

/**
 * A SKU that represents a year-long plus subscription
 */
public final class YearSku implements PromotionSku, SubscriptionSku {
    public final String sku;
    public final ApiResult skuDetails;
    public final PromotionForYearly promotionType;
    public final Instant promotionUntil;

    public YearSku(String sku, ApiResult skuDetails, PromotionForYearly promotionType, Instant promotionUntil) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(promotionType, "promotionType");
        this.sku = sku;
        this.skuDetails = skuDetails;
        this.promotionType = promotionType;
        this.promotionUntil = promotionUntil;
    }

    /**
     * Compares all four fields null-safely, so two YearSkus without a promotionUntil are equal
     * when the remaining fields match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearSku)) {
            return false;
        }
        YearSku yearSku = (YearSku) obj;
        if (!Intrinsics.areEqual(this.sku, yearSku.sku)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skuDetails, yearSku.skuDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotionType, yearSku.promotionType)) {
            return false;
        }
        return Intrinsics.areEqual(this.promotionUntil, yearSku.promotionUntil);
    }

    /**
     * Returns the PromotionForYearly widened to PromotionType.
     */
    public final PromotionType getPromotionType() {
        return this.promotionType;
    }

    public final Instant getPromotionUntil() {
        return this.promotionUntil;
    }

    public final String getSku() {
        return this.sku;
    }

    public final ApiResult getSkuDetails() {
        return this.skuDetails;
    }

    /**
     * Uses the same multiply-by-31 scheme as LifetimeSku, but over four fields. For example, sku
     * hash 1, promotionType hash 2 and the other fields null give (961 + 2) * 31 = 29853.
     */
    public final int hashCode() {
        int hashCode = this.sku.hashCode() * 31;
        ApiResult apiResult = this.skuDetails;
        int hashCode2 = (this.promotionType.hashCode() + ((hashCode + (apiResult == null ? 0 : apiResult.hashCode())) * 31)) * 31;
        Instant instant = this.promotionUntil;
        return hashCode2 + (instant != null ? instant.hashCode() : 0);
    }

    public final String toString() {
        return "YearSku(sku=" + this.sku + ", skuDetails=" + this.skuDetails + ", promotionType=" + this.promotionType + ", promotionUntil=" + this.promotionUntil + ")";
    }
}
