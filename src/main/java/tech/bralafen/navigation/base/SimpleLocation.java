package tech.bralafen.navigation.base;

/**
 * Immutable latitude and longitude pair compared by value.
 */
public final class SimpleLocation implements LatLonLocation {
    public final double lat;
    public final double lon;

    public SimpleLocation(double latitude, double longitude) {
        this.lat = latitude;
        this.lon = longitude;
    }

    @Override // tech.bralafen.navigation.base.LatLonLocation
    public final double getLat() {
        return this.lat;
    }

    @Override // tech.bralafen.navigation.base.LatLonLocation
    public final double getLon() {
        return this.lon;
    }

    public final String toString() {
        return "[" + this.lat + ", " + this.lon + "]";
    }

    public final int hashCode() {
        return (Double.hashCode(this.lat) * 31) + Double.hashCode(this.lon);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleLocation)) {
            return false;
        }
        SimpleLocation simpleLocation = (SimpleLocation) obj;
        // Double.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0. This matches
        // Double.hashCode.
        return Double.compare(this.lat, simpleLocation.lat) == 0 && Double.compare(this.lon, simpleLocation.lon) == 0;
    }
}
