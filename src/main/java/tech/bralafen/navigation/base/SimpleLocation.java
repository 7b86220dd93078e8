/*
 * Latitude/longitude value types behind LatLonLocation. SimpleLocation compares by coordinates
 * alone, while the nested Via subclass of WithMetadata also carries an optional name that takes
 * part in its equality. A Via and a SimpleLocation never compare equal, even at the same
 * coordinates.
 */
package tech.bralafen.navigation.base;

public final class SimpleLocation implements LatLonLocation {
    public final double lat;
    public final double lon;

    public SimpleLocation(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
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

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
     * Double.hashCode, so equal locations always hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleLocation)) {
            return false;
        }
        SimpleLocation simpleLocation = (SimpleLocation) obj;
        return Double.compare(this.lat, simpleLocation.lat) == 0 && Double.compare(this.lon, simpleLocation.lon) == 0;
    }

    /**
     * A location that carries what the plan knows about it.
     */
    public abstract static class WithMetadata implements LatLonLocation {
        public final double lat;
        public final double lon;

        /**
         * Package-private, so only classes in this package can add new kinds of metadata.
         */
        WithMetadata(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public final double getLat() {
            return lat;
        }

        @Override
        public final double getLon() {
            return lon;
        }

        /** An intermediate waypoint of a plan, with its optional name. */
        public static final class Via extends WithMetadata {
            public final String name;

            public Via(double lat, double lon, String name) {
                super(lat, lon);
                this.name = name;
            }

            public String getName() {
                return name;
            }

            /**
             * Objects.equals lets two Vias with null names compare equal, and a Via with a name
             * never equals one without.
             */
            @Override
            public boolean equals(Object o) {
                return o instanceof Via && Double.compare(lat, ((Via) o).lat) == 0
                        && Double.compare(lon, ((Via) o).lon) == 0 && java.util.Objects.equals(name, ((Via) o).name);
            }

            @Override
            public int hashCode() {
                // Objects.hash boxes the coordinates, and their Double.hashCode agrees with the
                // Double.compare test in equals.
                return java.util.Objects.hash(lat, lon, name);
            }

            @Override
            public String toString() {
                return "Via[" + lat + ", " + lon + ", " + name + "]";
            }
        }
    }
}
