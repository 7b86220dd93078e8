package com.cyrolix.bikeapp.ui.ride.stats;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

/**
 * label must not be null, because equals and hashCode call methods on it.
 */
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
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This matches
        // Float.hashCode, so equal entries always hash alike.
        return this.label.equals(routeChartEntry.label) && ULong.equals_impl0(this.color, routeChartEntry.color) && Float.compare(this.value, routeChartEntry.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value) + IntIntPair$$ExternalSyntheticOutline0.m(this.label.hashCode() * 31, 31, this.color);
    }

    @Override
    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m("RouteChartEntry(label=", this.label, ", color=", Color.toString_impl(this.color), ", value=").append(this.value).append(")").toString();
    }
}
