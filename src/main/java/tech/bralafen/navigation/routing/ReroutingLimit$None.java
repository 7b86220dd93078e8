/*
 * Singleton ReroutingLimit meaning no limit. INSTANCE is the shared value, but equals accepts any
 * None, and hashCode is a fixed constant consistent with that.
 */
package tech.bralafen.navigation.routing;

public final class ReroutingLimit$None implements ReroutingLimit {
    public static final ReroutingLimit$None INSTANCE = new ReroutingLimit$None();

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReroutingLimit$None) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 2039304091;
    }

    public String toString() {
        return "None";
    }
}
