/*
 * Immutable value holding one leg's display data: two ints (typeDrawable and typeName) and
 * duration and distance as strings. Equality and hashing cover all four fields, so two instances
 * built from the same values compare equal and hash alike.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress;


public final class GenericLegInfo implements LegInfo {
    public final int typeDrawable;
    public final int typeName;
    public final String duration;
    public final String distance;

    public GenericLegInfo(String duration, int typeDrawable, int typeName, String distance) {
        this.typeDrawable = typeDrawable;
        this.typeName = typeName;
        this.duration = duration;
        this.distance = distance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The ints are compared with ==, and the strings with equals, which is called on this
            // instance's duration and distance, so both must be non-null.
            return (obj instanceof GenericLegInfo) && this.typeDrawable == ((GenericLegInfo) obj).typeDrawable && this.typeName == ((GenericLegInfo) obj).typeName && this.duration.equals(((GenericLegInfo) obj).duration) && this.distance.equals(((GenericLegInfo) obj).distance);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order typeDrawable, typeName, duration, distance with multiplier
        // 31; for example, typeDrawable 1 and typeName 2 give 1*31+2 = 33 before the two string
        // hashes are folded in.
        return this.distance.hashCode() + (this.duration.hashCode() + (Integer.hashCode(this.typeName) + Integer.hashCode(this.typeDrawable) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "GenericLegInfo(typeDrawable=" + this.typeDrawable + ", typeName=" + this.typeName + ", duration=" + this.duration + ", distance=" + this.distance + ")";
    }
}
