/*
 * ReroutingLimit tied to the original route's length, given as a per-meter rate plus a minimum
 * count, and compared by value.
 */
package tech.bralafen.navigation.routing;

public final class ReroutingLimit$PerOriginalRouteMeter implements ReroutingLimit {
    public final double perMeter;
    public final int minimumCount;

    /**
     * Arguments come minimumCount first, the reverse of field and toString order. Passing two ints
     * in the wrong order still compiles and silently swaps them.
     */
    public ReroutingLimit$PerOriginalRouteMeter(int minimumCount, double perMeter) {
        this.perMeter = perMeter;
        this.minimumCount = minimumCount;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReroutingLimit$PerOriginalRouteMeter) {
                ReroutingLimit$PerOriginalRouteMeter meter = (ReroutingLimit$PerOriginalRouteMeter) o;
                // Double.compare makes two NaN rates equal and 0.0 unequal to -0.0.
                if (Double.compare(this.perMeter, meter.perMeter) != 0) {
                    return false;
                }
                if (this.minimumCount != meter.minimumCount) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: minimumCount 3 gives 3 + 31 × Double.hashCode(perMeter), consistent with equals
        // because both use the same two fields.
        return Integer.hashCode(this.minimumCount) + Double.hashCode(this.perMeter) * 31;
    }

    public String toString() {
        return "PerOriginalRouteMeter(perMeter=" + this.perMeter + ", minimumCount=" + this.minimumCount + ")";
    }
}
