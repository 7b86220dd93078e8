/*
 * Value type for a rectangle given by a min and a max location. Equality and hashing use both
 * corners, so two bounds match only when both corners are equal.
 */
package com.cyrolix.bikeapp.location.similarity;

import tech.bralafen.navigation.base.SimpleLocation;

public final class PointBounds {
    public final SimpleLocation max;
    public final SimpleLocation min;

    /**
     * Arguments come in the order min, then max, while the fields are declared max first.
     */
    public PointBounds(SimpleLocation min, SimpleLocation max) {
        this.min = min;
        this.max = max;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointBounds)) {
            return false;
        }
        PointBounds pointBounds = (PointBounds) obj;
        return this.min.equals(pointBounds.min) && this.max.equals(pointBounds.max);
    }

    public int hashCode() {
        // Combines the corners in the usual 31-multiplier form: a min hash of 2 and a max hash of
        // 5 give 67.
        return (this.min.hashCode() * 31) + this.max.hashCode();
    }

    public String toString() {
        return "PointBounds(min=" + this.min + ", max=" + this.max + ')';
    }
}
