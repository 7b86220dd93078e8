/*
 * Value type for a plan request defined by a single origin. Equality, hashing and text come from
 * that origin alone.
 */
package com.cyrolix.bikeapp.ui.intro;

import tech.bralafen.navigation.base.SimpleLocation;

public final class IntroFirstRidePlanRequest$Loop implements IntroFirstRidePlanRequest {
    public final SimpleLocation origin;

    public IntroFirstRidePlanRequest$Loop(SimpleLocation origin) {
        this.origin = origin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IntroFirstRidePlanRequest$Loop) {
            return this.origin.equals(((IntroFirstRidePlanRequest$Loop) obj).origin);
        }
        return false;
    }

    @Override
    public final SimpleLocation getOrigin() {
        return this.origin;
    }

    @Override
    public final int hashCode() {
        // This matches equals, which compares only the origin. A null origin throws here, because
        // the field is dereferenced.
        return this.origin.hashCode();
    }

    @Override
    public final String toString() {
        return "Loop(origin=" + this.origin + ")";
    }
}
