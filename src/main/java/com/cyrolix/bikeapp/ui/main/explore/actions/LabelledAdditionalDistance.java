/*
 * Immutable value pairing a float distance with a display label, compared field by field so that
 * equal instances hash alike.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

public final class LabelledAdditionalDistance {
    public final float distance;
    public final String label;

    public LabelledAdditionalDistance(float distance, String label) {
        this.distance = distance;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LabelledAdditionalDistance) {
                LabelledAdditionalDistance labelledAdditionalDistance = (LabelledAdditionalDistance) obj;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==; a null label throws NullPointerException here.
                if (Float.compare(this.distance, labelledAdditionalDistance.distance) == 0
                        && this.label.equals(labelledAdditionalDistance.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This combines the same two fields that equals compares, so equal objects share a hash.
        return this.label.hashCode() + (Float.hashCode(this.distance) * 31);
    }

    public final String toString() {
        return "LabelledAdditionalDistance(distance="
                + this.distance
                + ", label="
                + this.label
                + ")";
    }
}
