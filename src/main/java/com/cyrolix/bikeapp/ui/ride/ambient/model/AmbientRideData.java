/*
 * Immutable value that pairs an ambient ride layout with a map flag, and is compared and hashed by
 * both fields.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.model;

public final class AmbientRideData {
    public final AmbientRideLayout layout;
    public final boolean isMapEnabled;

    public AmbientRideData(AmbientRideLayout layout, boolean isMapEnabled) {
        this.layout = layout;
        this.isMapEnabled = isMapEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AmbientRideData) {
                AmbientRideData data = (AmbientRideData) o;
                // layout must be non-null here and in hashCode, because its own equals and
                // hashCode are called on it directly.
                if (layout.equals(data.layout) && isMapEnabled == data.isMapEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a layout hash of 2 with isMapEnabled true gives 2 * 31 + 1231 = 1293, since
        // Boolean.hashCode returns 1231 for true and 1237 for false.
        int result = layout.hashCode() * 31;
        return Boolean.hashCode(isMapEnabled) + result;
    }

    @Override
    public final String toString() {
        return "AmbientRideData(layout=" + layout + ", isMapEnabled=" + isMapEnabled + ")";
    }
}
