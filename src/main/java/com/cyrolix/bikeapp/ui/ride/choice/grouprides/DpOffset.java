/*
 * Immutable pair of x and y distances in dp with value equality. Each axis is compared through
 * Dp.equals_impl0, the hash is 31 times the hash of x plus the hash of y, and toString prints both
 * values with Dp's own formatter.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides;

import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.ui.unit.Dp;

public final class DpOffset {
    public final float x;
    public final float y;

    public DpOffset( float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DpOffset)) return false;
        DpOffset dpOffset = (DpOffset) obj;
        if (!Dp.equals_impl0(x, dpOffset.x)) return false;
        if (!Dp.equals_impl0(y, dpOffset.y)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(y);
        result = result + Float.hashCode(x) * 31;
        return result;
    }

    @Override
    public final String toString() {
        return SurfaceKt$$ExternalSyntheticOutline0.m("DpOffset(x=", Dp.toString_impl(x), ", y=", Dp.toString_impl(y), ")");
    }
}
