/*
 * Immutable sample of an elevation at a distance. Both fields are compared with Double.compare, so
 * NaN values match each other and 0.0 differs from -0.0, as in Double.hashCode.
 */
package tech.bralafen.navigation.base.routing;


/**
 * A point with a distance and the elevation at that distance.
 */
public final class ElevationPoint {
    public final double distance;

    public final double elevation;

    public ElevationPoint(double distance, double elevation) {
        this.distance = distance;
        this.elevation = elevation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ElevationPoint)) {
                return false;
            }
            ElevationPoint elevationPoint = (ElevationPoint) obj;
            if (Double.compare(this.distance, elevationPoint.distance) != 0 || Double.compare(this.elevation, elevationPoint.elevation) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Result is the distance hash times 31 plus the elevation hash, so swapping the two values
        // generally gives a different hash.
        return Double.hashCode(this.elevation) + (Double.hashCode(this.distance) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ElevationPoint(distance=");
        sb.append(this.distance);
        sb.append(", elevation=");
        return sb.append(this.elevation).append(")").toString();
    }
}
