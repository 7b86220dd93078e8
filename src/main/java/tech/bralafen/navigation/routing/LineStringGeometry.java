/*
 * Route geometry holding a non-null list of points, each read as a LatLonLocation when converted
 * to wire form.
 */
package tech.bralafen.navigation.routing;

import java.util.List;

public final class LineStringGeometry extends RouteGeometry {
    public final List lineString;

    public LineStringGeometry(List lineString) {
        lineString.getClass();
        this.lineString = lineString;
    }
}
