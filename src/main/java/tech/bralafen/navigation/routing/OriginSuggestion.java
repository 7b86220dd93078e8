/*
 * Value holder for one suggested origin location. Equality and hash follow the wrapped location
 * alone. The location is not null-checked, yet equals and hashCode dereference it, so it must be
 * non-null before either is called.
 */
package tech.bralafen.navigation.routing;

import tech.bralafen.navigation.base.SimpleLocation;

public final class OriginSuggestion {
    public final SimpleLocation location;

    public OriginSuggestion(SimpleLocation location) {
        this.location = location;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OriginSuggestion) {
                if (this.location.equals(((OriginSuggestion) o).location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.location.hashCode();
    }

    public String toString() {
        return "OriginSuggestion(location=" + this.location + ")";
    }
}
