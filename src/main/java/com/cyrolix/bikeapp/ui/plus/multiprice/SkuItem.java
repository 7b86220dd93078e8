/*
 * Immutable pair of a DisplayableSku and a flag for whether it is the chosen option, compared and
 * hashed on both fields.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice;

import androidx.compose.foundation.layout.RowScope$_CC;

import com.cyrolix.bikeapp.ui.plus.DisplayableSku;

import kotlin.ResultKt;

public final class SkuItem {
    public final boolean selected;
    public final DisplayableSku sku;

    public SkuItem(DisplayableSku sku, boolean selected) {
        this.sku = sku;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuItem)) {
            return false;
        }
        SkuItem skuItem = (SkuItem) obj;
        // Equal only when the sku compares equal and the selected flags match.
        return ResultKt.areEqual(this.sku, skuItem.sku) && this.selected == skuItem.selected;
    }

    @Override
    public final int hashCode() {
        // For the same sku, the selected and unselected items hash one apart. sku must be
        // non-null.
        return (this.sku.hashCode() * 31) + (this.selected ? 1 : 0);
    }

    @Override
    public final String toString() {
        return RowScope$_CC.m(new StringBuilder("SkuItem(sku=").append(this.sku).append(", selected="), this.selected, ')');
    }
}
