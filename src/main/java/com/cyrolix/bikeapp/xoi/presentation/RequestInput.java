/*
 * Value holder pairing a center location with a search radius; equality and hashing cover both
 * fields, so inputs with the same center and radius compare equal and hash alike.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import tech.bralafen.navigation.base.LatLonLocation;

public final class RequestInput {
    public final LatLonLocation center;
    public final double radius;

    public RequestInput(LatLonLocation center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestInput)) return false;
        RequestInput requestInput = (RequestInput) other;
        // Double.compare treats NaN radii as equal and separates 0.0 from -0.0, which matches
        // Double.hashCode.
        return this.center.equals(requestInput.center) && Double.compare(this.radius, requestInput.radius) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.radius) + (this.center.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RequestInput(center=" + this.center + ", radius=" + this.radius + ")";
    }
}
