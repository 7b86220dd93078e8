/*
 * Wraps a mutable route target flow as one route point input and tags it with a running number
 * taken from the shared ViewUtils counter.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import com.cyrolix.bikeapp.core.utils.ViewUtils;
import com.cyrolix.bikeapp.pojos.RouteTarget;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RoutePointInput {
    public final MutableStateFlow<RouteTarget> location;
    public final int id;

    public RoutePointInput(MutableStateFlow<RouteTarget> location) {
        this.location = location;
        this.id = ViewUtils.idValue++;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePointInput)) {
            return false;
        }
        RoutePointInput routePointInput = (RoutePointInput) obj;
        // Equality and hashCode depend only on the wrapped flow instance, not on id. Two inputs
        // that wrap the same flow are therefore equal even when their ids differ.
        return this.location == routePointInput.location;
    }

    @Override
    public final int hashCode() {
        return this.location.hashCode();
    }

    @Override
    public final String toString() {
        return "RoutePointInput(location=" + this.location + ")";
    }
}
