/*
 * Request parameters for origin suggestions: an approximate location, a required routing profile,
 * and an optional shape, all compared by value.
 */
package tech.bralafen.navigation.routing;

import tech.bralafen.navigation.base.SimpleLocation;

public final class OriginSuggestionRequest {
    public final SimpleLocation approximateLocation;
    public final RoutingFactorProfile profile;
    public final OriginSuggestionShape shape;

    public OriginSuggestionRequest(SimpleLocation approximateLocation, RoutingFactorProfile profile, OriginSuggestionShape shape) {
        // Only profile is null-checked here; this throws NullPointerException for a null profile.
        // approximateLocation is not checked, yet equals and hashCode dereference it, so it must
        // also be non-null.
        profile.getClass();
        this.approximateLocation = approximateLocation;
        this.profile = profile;
        this.shape = shape;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OriginSuggestionRequest) {
                OriginSuggestionRequest request = (OriginSuggestionRequest) o;
                // profile and shape are enums, so identity comparison is exact, and two null
                // shapes count as equal.
                if (!this.approximateLocation.equals(request.approximateLocation) || this.profile != request.profile) {
                    return false;
                }
                if (this.shape != request.shape) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 961 is 31 × 31, so the hash steps past one term that adds nothing, matching the
        // desiredLengthMeters entry that toString always prints as null. A null shape also adds 0.
        int approximateLocation = this.approximateLocation.hashCode() * 31; int profile = (this.profile.hashCode() + approximateLocation) * 961; OriginSuggestionShape shape = this.shape; if (shape != null) {
            return profile + shape.hashCode();
        } else {
            return profile + 0;
        }
    }

    public String toString() {
        // desiredLengthMeters always prints as null because no such field is held.
        return "OriginSuggestionRequest(approximateLocation=" + this.approximateLocation + ", profile=" + this.profile + ", desiredLengthMeters=" + ((Object) null) + ", shape=" + this.shape + ")";
    }
}
