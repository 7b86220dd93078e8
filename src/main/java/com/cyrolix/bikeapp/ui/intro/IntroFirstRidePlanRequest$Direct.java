/*
 * Value type for a plan request that has both an origin and a destination. Equality, hashing and
 * text are all built from the two locations.
 */
package com.cyrolix.bikeapp.ui.intro;

import tech.bralafen.navigation.base.SimpleLocation;

public final class IntroFirstRidePlanRequest$Direct implements IntroFirstRidePlanRequest {
    public final SimpleLocation origin;
    public final SimpleLocation destination;

    public IntroFirstRidePlanRequest$Direct(SimpleLocation origin, SimpleLocation destination) {
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both locations must match by their own equals. A Loop with the same origin is never
        // equal, because the type check fails first.
        return (obj instanceof IntroFirstRidePlanRequest$Direct) && this.origin.equals(((IntroFirstRidePlanRequest$Direct) obj).origin) && this.destination.equals(((IntroFirstRidePlanRequest$Direct) obj).destination);
    }

    @Override
    public final SimpleLocation getOrigin() {
        return this.origin;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * origin hash + destination hash, so swapping origin and destination
        // generally changes the result. Both fields are dereferenced, so a null location throws
        // here.
        return this.destination.hashCode() + (this.origin.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Direct(origin=" + this.origin + ", destination=" + this.destination + ")";
    }
}
