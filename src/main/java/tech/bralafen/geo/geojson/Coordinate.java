/*
 * Holds an immutable longitude/latitude pair that serializes through Coordinate2DSerializer as a
 * two-number list.
 */
package tech.bralafen.geo.geojson;



import kotlinx.serialization.Serializable;

@Serializable(with = Coordinate2DSerializer.class)
public final class Coordinate {
    public static final Coordinate$Companion Companion = new Coordinate$Companion();
    public final double lat;
    public final double lon;

    /**
     * The arguments come longitude first, the same order Coordinate2DSerializer reads and writes,
     * so swapping them at a call site silently swaps the axes.
     */
    public Coordinate(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.lon, coordinate.lon) != 0) {
            return false;
        }
        return Double.compare(this.lat, coordinate.lat) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.lat) + (Double.hashCode(this.lon) * 31);
    }

    public final String toString() {
        return "Coordinate(lon=" + this.lon + ", lat=" + this.lat + ")";
    }
}
