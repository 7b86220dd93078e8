/*
 * An immutable latitude/longitude pair with value equality. The three-argument constructor is the
 * path Location$$serializer uses, and it insists that both coordinates were decoded.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Location {
    public static final Location$Companion Companion = new Location$Companion();
    public final double lat;
    public final double lon;

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /** Used by the serializer; both bits of {@code seenMask} must be set. */
    public Location(double lat, double lon, int seenMask) {
        // Both bits are required. For example, seenMask 1 (lat only) gives 1 & 3 = 1, so the
        // missing-field exception is thrown; the throw after it is never reached.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, Location$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        // Unlike ==, Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which
        // keeps equals consistent with hashCode.
        if (Double.compare(this.lat, location.lat) != 0) {
            return false;
        }
        return Double.compare(this.lon, location.lon) == 0;
    }

    @Override
    public final int hashCode() {
        // This equals 31 * hash(lat) + hash(lon).
        return Double.hashCode(this.lon) + (Double.hashCode(this.lat) * 31);
    }

    @Override
    public final String toString() {
        return "Location(lat=" + this.lat + ", lon=" + this.lon + ")";
    }
}
