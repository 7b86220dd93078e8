/*
 * Turns an InfoNode's latitude and longitude in degrees into a unit vector on the sphere, so
 * nearest-neighbour search can compare points by straight-line distance with no longitude
 * wrap-around.
 */
package tech.bralafen.navigation.core.graph;

import tech.bralafen.navigation.base.SimpleLocation;

/** Transforms data into the spherical vector form used in the {@link KDTree}. */
public final class InfoNodeDimensionExtractor {
    public static final InfoNodeDimensionExtractor INSTANCE = new InfoNodeDimensionExtractor();

    public static double[] getDimensionValues(Object o) {
        InfoNode node = (InfoNode) o;
        if (node == null) {
            throw new NullPointerException();
        }
        SimpleLocation location = node.location;
        // The factor is pi/180, converting degrees to radians.
        double lat = location.lat * 0.017453292519943295d;
        double lon = location.lon * 0.017453292519943295d;
        double cos = Math.cos(lat);
        // Example: latitude 0, longitude 90 gives about (0, 1, 0), and latitude 90 gives (0, 0, 1)
        // for any longitude.
        return new double[]{Math.cos(lon) * cos, cos * Math.sin(lon), Math.sin(lat)};
    }
}
