/*
 * Singleton Unavailable state. INSTANCE is the shared value, equality is by type alone, and the
 * hash is a fixed constant.
 */
package tech.bralafen.navigation.routing;

public final class RoutePlanTextDetailsState$Unavailable implements RoutePlanTextDetailsState {
    public static final RoutePlanTextDetailsState$Unavailable INSTANCE = new RoutePlanTextDetailsState$Unavailable();

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RoutePlanTextDetailsState$Unavailable) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1445172787;
    }

    public String toString() {
        return "Unavailable";
    }
}
