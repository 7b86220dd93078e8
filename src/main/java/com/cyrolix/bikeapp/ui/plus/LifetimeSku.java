/*
 * Represents a lifetime purchase option shown to the user. It combines a product identifier and
 * its details with a PromotionForLifetime, an optional end instant and an optional
 * FullPriceLifetimeSku. The constructor rejects a null sku or promotionType, while the other three
 * fields may be null. equals and hashCode cover all five fields, so two instances match only when
 * their nested FullPriceLifetimeSku values match as well.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForLifetime;
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.Instant;

/**
 * A lifetime SKU together with its promotion, suitable for display to the user.
 */
public final class LifetimeSku implements PromotionSku, DisplayableSku {
    public final ApiResult skuDetails;
    public final String sku;
    public final PromotionForLifetime promotionType;
    public final Instant promotionUntil;
    public final FullPriceLifetimeSku fullPriceSku;

    public LifetimeSku(String sku, ApiResult skuDetails, PromotionForLifetime promotionType, Instant promotionUntil, FullPriceLifetimeSku fullPriceSku) {
        // Fails fast on null here because hashCode later dereferences both sku and promotionType
        // without checks.
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(promotionType, "promotionType");
        this.sku = sku;
        this.skuDetails = skuDetails;
        this.promotionType = promotionType;
        this.promotionUntil = promotionUntil;
        this.fullPriceSku = fullPriceSku;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifetimeSku)) {
            return false;
        }
        LifetimeSku lifetimeSku = (LifetimeSku) obj;
        if (!Intrinsics.areEqual(this.sku, lifetimeSku.sku)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skuDetails, lifetimeSku.skuDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotionType, lifetimeSku.promotionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotionUntil, lifetimeSku.promotionUntil)) {
            return false;
        }
        // The nested full-price SKU is compared with its own equals, that is, by its sku and
        // skuDetails.
        return Intrinsics.areEqual(this.fullPriceSku, lifetimeSku.fullPriceSku);
    }

    /**
     * Returns the PromotionForLifetime widened to the PromotionType that PromotionSku declares.
     */
    @Override
    public final PromotionType getPromotionType() {
        return this.promotionType;
    }

    @Override
    public final Instant getPromotionUntil() {
        return this.promotionUntil;
    }

    @Override
    public final String getSku() {
        return this.sku;
    }

    @Override
    public final ApiResult getSkuDetails() {
        return this.skuDetails;
    }

    /**
     * Folds the fields in constructor-parameter order as result = result * 31 + field hash, with
     * null fields counting as 0. With sku hash 1, promotionType hash 1 and the nullable fields
     * null, this gives (961 + 1) * 961 = 924482; larger values wrap on int overflow.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.sku.hashCode() * 31;
        ApiResult apiResult = this.skuDetails;
        int hashCode2 = (this.promotionType.hashCode() + ((hashCode + (apiResult == null ? 0 : apiResult.hashCode())) * 31)) * 31;
        Instant instant = this.promotionUntil;
        int hashCode3 = (hashCode2 + (instant == null ? 0 : instant.hashCode())) * 31;
        FullPriceLifetimeSku fullPriceLifetimeSku = this.fullPriceSku;
        return hashCode3 + (fullPriceLifetimeSku != null ? fullPriceLifetimeSku.hashCode() : 0);
    }

    public final String toString() {
        return "LifetimeSku(sku=" + this.sku + ", skuDetails=" + this.skuDetails + ", promotionType=" + this.promotionType + ", promotionUntil=" + this.promotionUntil + ", fullPriceSku=" + this.fullPriceSku + ")";
    }
}
