/*
 * Route geometry for a single point, converted by RouteGeometry into a one-point wire object.
 */
package tech.bralafen.navigation.routing;

import tech.bralafen.navigation.base.SimpleLocation;

public final class PointGeometry extends RouteGeometry {
    public final SimpleLocation point;

    public PointGeometry(SimpleLocation point) {
        this.point = point;
    }
}
