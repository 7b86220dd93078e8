/*
 * Base of the two route geometry kinds; converts either kind into its network wire form. A
 * PointGeometry becomes a PointGeometryWire with one TrackLocation. A LineStringGeometry becomes a
 * SegmentGeometryWire with one TrackLocation per point, in the same order. Only latitude and
 * longitude are carried; the other five TrackLocation arguments are always null.
 */
package tech.bralafen.navigation.routing;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import tech.bralafen.navigation.base.LatLonLocation;
import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.routing.network.model.GeometryLocationWire;
import tech.bralafen.navigation.routing.network.model.PointGeometryWire;
import tech.bralafen.navigation.routing.network.model.SegmentGeometryWire;
import tech.bralafen.navigation.routing.network.model.TrackLocation;

public abstract class RouteGeometry {

    public final GeometryLocationWire toWire() {
        List list;
        if (this instanceof PointGeometry) {
            SimpleLocation simpleLocation = ((PointGeometry) this).point;
            return new PointGeometryWire(new TrackLocation(simpleLocation.getLat(), simpleLocation.getLon(), null, null, null, null, null));
        }
        if (this instanceof LineStringGeometry) {
            list = ((LineStringGeometry) this).lineString;
            // Presized to the point count so the loop adds without regrowing.
            ArrayList arrayList = new ArrayList(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                LatLonLocation latLonLocation = (LatLonLocation) it.next();
                // Each element must be a non-null LatLonLocation. A null element throws
                // NullPointerException here, and another type throws ClassCastException on the
                // cast above.
                latLonLocation.getClass();
                arrayList.add(new TrackLocation(latLonLocation.getLat(), latLonLocation.getLon(), null, null, null, null, null));
            }
            return new SegmentGeometryWire(arrayList);
        }
        // Geometry subclasses other than the two handled above have no wire form.
        throw new NoWhenBranchMatchedException();
    }
}
