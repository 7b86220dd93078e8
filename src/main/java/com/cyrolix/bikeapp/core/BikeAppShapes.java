/*
 * Bundles four rounded corner shapes, built once per instance in the constructor. CoreThemeFactory
 * creates one as the fallback value for LocalBikeAppShapes.
 */
package com.cyrolix.bikeapp.core;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public final class BikeAppShapes {
    public final RoundedCornerShape large;
    public final RoundedCornerShape medium;
    public final RoundedCornerShape small;
    public final RoundedCornerShape sheetTop;

    public BikeAppShapes() {
        // Sizes grow by 8dp per step: small is 16, medium 24 and large 32, each applied to all
        // four corners.
        this.small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f);
        this.medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(24.0f);
        this.large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(32.0f);
        // Rounded top corners only
        this.sheetTop = RoundedCornerShapeKt.RoundedCornerShape_a9UjIt4(24.0f, 24.0f, 0.0f, 0.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BikeAppShapes)) {
            return false;
        }
        BikeAppShapes bikeAppShapes = (BikeAppShapes) obj;
        // Equality depends on RoundedCornerShape's own equals for each of the four shapes.
        return this.small.equals(bikeAppShapes.small) && this.medium.equals(bikeAppShapes.medium) && this.large.equals(bikeAppShapes.large) && this.sheetTop.equals(bikeAppShapes.sheetTop);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes in the order small, medium, large, sheetTop with 31 as the
        // multiplier, using the same fields that equals checks.
        return this.sheetTop.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + (this.small.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BikeAppShapes(small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", sheetTop=" + this.sheetTop + ")";
    }
}
