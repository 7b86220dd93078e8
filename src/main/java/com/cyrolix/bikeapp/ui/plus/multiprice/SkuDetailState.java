/*
 * Immutable value holder that pairs a DisplayableSku with its billing SkuDetails and the button
 * and description text shown for it. Equality, hashing and toString all work field by field.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice;

import androidx.compose.ui.Modifier$_CC;

import coil.size.ViewSizeResolver$_CC;

import com.android.billingclient.api.SkuDetails;
import com.cyrolix.bikeapp.ui.plus.DisplayableSku;

import kotlin.ResultKt;

public final class SkuDetailState {
    public final String buttonText;
    public final String description;
    public final DisplayableSku sku;
    public final SkuDetails skuDetails;

    public SkuDetailState(DisplayableSku sku, SkuDetails skuDetails, String buttonText, String description) {
        this.sku = sku;
        this.skuDetails = skuDetails;
        this.buttonText = buttonText;
        this.description = description;
    }

    /**
     * Identity short-circuits first. Otherwise two states are equal only when all four fields
     * match through ResultKt.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuDetailState)) {
            return false;
        }
        SkuDetailState skuDetailState = (SkuDetailState) obj;
        return ResultKt.areEqual(this.sku, skuDetailState.sku) && ResultKt.areEqual(this.skuDetails, skuDetailState.skuDetails) && ResultKt.areEqual(this.buttonText, skuDetailState.buttonText) && ResultKt.areEqual(this.description, skuDetailState.description);
    }

    /**
     * Folds the field hashes with multiplier 31, starting from sku. It calls hashCode on sku,
     * skuDetails and description directly, so those three must be non-null.
     */
    @Override
    public final int hashCode() {
        return this.description.hashCode() + ViewSizeResolver$_CC.m(this.buttonText, (this.skuDetails.hashCode() + (this.sku.hashCode() * 31)) * 31, 31);
    }

    /**
     * Lists the fields in constructor order. The description and the closing parenthesis are
     * handed together to Modifier$_CC.m.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SkuDetailState(sku=");
        sb.append(this.sku);
        sb.append(", skuDetails=");
        sb.append(this.skuDetails);
        sb.append(", buttonText=");
        sb.append(this.buttonText);
        sb.append(", description=");
        return Modifier$_CC.m(sb, this.description, ')');
    }
}
