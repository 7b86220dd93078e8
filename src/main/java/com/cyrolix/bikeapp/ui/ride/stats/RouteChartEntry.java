/*
 * Immutable chart entry holding a label, a packed colour and a float value, with field-based
 * equality, hashing and text form.
 */
package com.cyrolix.bikeapp.ui.ride.stats;

public final class RouteChartEntry {
    public final long color;
    public final String label;
    public final float value;

    public RouteChartEntry(String label, long color, float value) {
        this.label = label;
        this.color = color;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteChartEntry)) {
            return false;
        }
        RouteChartEntry routeChartEntry = (RouteChartEntry) other;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f distinct, unlike ==.
        return this.label.equals(routeChartEntry.label) && this.color == routeChartEntry.color && Float.compare(this.value, routeChartEntry.value) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as (labelHash*31 + colourHash)*31 + valueHash. A null label throws here and in
        // equals.
        return Float.hashCode(this.value) + (Long.hashCode(this.color) + this.label.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        // The colour is a packed Compose Color value, shown as its unsigned number.
        return "RouteChartEntry(label=" + this.label + ", color=" + Long.toUnsignedString(this.color) + ", value=" + this.value + ")";
    }
}
