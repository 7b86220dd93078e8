/*
 * An immutable value of five numbers: minX, xStep, xSpacing, startPadding and
 * layoutDirectionMultiplier. Equality and hashing use all five fields, and toString prints them in
 * the same order.
 */
package com.patrykandpatrick.vico.compose.cartesian;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;

public final class ScrollLayout {
    public final double minX;
    public final float startPadding;
    public final double xStep;
    public final float xSpacing;
    public final int layoutDirectionMultiplier;

    /**
     * The parameter order (minX, xStep, xSpacing, startPadding, multiplier) differs from the field
     * declaration order, so callers passing positional arguments must follow this signature and
     * not the field list.
     */
    public ScrollLayout(double minX, double xStep, float xSpacing, float startPadding, int layoutDirectionMultiplier) {
        this.minX = minX;
        this.xStep = xStep;
        this.xSpacing = xSpacing;
        this.startPadding = startPadding;
        this.layoutDirectionMultiplier = layoutDirectionMultiplier;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollLayout)) {
            return false;
        }
        ScrollLayout scrollLayout = (ScrollLayout) obj;
        // Double.compare and Float.compare are used instead of ==, so NaN equals NaN and 0.0
        // differs from -0.0. This keeps equals consistent with the hash, whose Double.hashCode
        // also tells the two zeros apart.
        return Double.compare(this.minX, scrollLayout.minX) == 0 && Double.compare(this.xStep, scrollLayout.xStep) == 0 && Float.compare(this.xSpacing, scrollLayout.xSpacing) == 0 && Float.compare(this.startPadding, scrollLayout.startPadding) == 0 && this.layoutDirectionMultiplier == scrollLayout.layoutDirectionMultiplier;
    }

    public final int hashCode() {
        return Integer.hashCode(this.layoutDirectionMultiplier) + IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Format$$ExternalSyntheticOutline0.m(this.xStep, Double.hashCode(this.minX) * 31, 31), this.xSpacing, 31), this.startPadding, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollLayout(minX=");
        sb.append(this.minX);
        sb.append(", xStep=");
        sb.append(this.xStep);
        sb.append(", xSpacing=");
        sb.append(this.xSpacing);
        sb.append(", startPadding=");
        sb.append(this.startPadding);
        sb.append(", layoutDirectionMultiplier=");
        sb.append(this.layoutDirectionMultiplier);
        sb.append(")");
        return sb.toString();
    }
}
