/*
 * A value holder that pairs a user's location with where its off-screen marker sits: a map Point,
 * a bearing and a Mapbox view annotation anchor. All four fields take part in equality, in hashing
 * and in the text form.
 */
package com.cyrolix.bikeapp.ui.ride;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;

import com.mapbox.geojson.Point;
import com.mapbox.maps.ViewAnnotationAnchor;
import com.cyrolix.bikeapp.data.repository.UserLocation;

public final class OffScreenUserLocation {
    public final ViewAnnotationAnchor anchor;
    public final double markerBearing;
    public final Point markerLocation;
    public final UserLocation userLocation;

    public OffScreenUserLocation(UserLocation userLocation, Point markerLocation, double markerBearing, ViewAnnotationAnchor anchor) {
        this.userLocation = userLocation;
        this.markerLocation = markerLocation;
        this.markerBearing = markerBearing;
        this.anchor = anchor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffScreenUserLocation)) {
            return false;
        }
        OffScreenUserLocation offScreenUserLocation = (OffScreenUserLocation) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which plain ==
        // would not.
        return this.userLocation.equals(offScreenUserLocation.userLocation) && this.markerLocation.equals(offScreenUserLocation.markerLocation) && Double.compare(this.markerBearing, offScreenUserLocation.markerBearing) == 0 && this.anchor == offScreenUserLocation.anchor;
    }

    public final int hashCode() {
        // userLocation and markerLocation are folded with the 31 multiplier, and that sum is
        // passed with the bearing to the m call; the anchor hash is then added.
        return this.anchor.hashCode() + Format$$ExternalSyntheticOutline0.m(this.markerBearing, (this.markerLocation.hashCode() + (this.userLocation.hashCode() * 31)) * 31, 31);
    }

    public final String toString() {
        return "OffScreenUserLocation(userLocation=" + this.userLocation + ", markerLocation=" + this.markerLocation + ", markerBearing=" + this.markerBearing + ", anchor=" + this.anchor + ")";
    }
}
