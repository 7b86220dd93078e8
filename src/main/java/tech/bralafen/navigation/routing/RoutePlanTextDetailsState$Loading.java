/*
 * Singleton Loading state. INSTANCE is the shared value, equality is by type alone, and the hash
 * is a fixed constant.
 */
package tech.bralafen.navigation.routing;

public final class RoutePlanTextDetailsState$Loading implements RoutePlanTextDetailsState {
    public static final RoutePlanTextDetailsState$Loading INSTANCE = new RoutePlanTextDetailsState$Loading();

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RoutePlanTextDetailsState$Loading) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1340979513;
    }

    public String toString() {
        return "Loading";
    }
}
