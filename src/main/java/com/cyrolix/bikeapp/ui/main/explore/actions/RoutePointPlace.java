/*
 * Pairs a numeric id with a flow of place data and compares the pair as a value.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class RoutePointPlace {
    public final int id;
    public final ChannelFlowTransformLatest resource;

    public RoutePointPlace(int id, ChannelFlowTransformLatest resource) {
        this.id = id;
        this.resource = resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePointPlace)) {
            return false;
        }
        RoutePointPlace routePointPlace = (RoutePointPlace) obj;
        // The flow is compared by reference, so two objects with equal ids but separately built
        // flows are unequal.
        if (this.id == routePointPlace.id && this.resource == routePointPlace.resource) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, id 2 adds 62 to the flow's hash. Equal objects share the same flow
        // instance, so their hashes always match.
        return this.resource.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return "RoutePointPlace(id=" + this.id + ", resource=" + this.resource + ")";
    }
}
