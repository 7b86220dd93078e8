/*
 * Carries one timestamp, in epoch milliseconds, as the argument of a navigation destination.
 * fromBundle rebuilds it from the destination's Bundle and fails if the key is absent. Equality,
 * hash and text form all rest on that single long value.
 */
package com.cyrolix.bikeapp.ui.plus;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PlusActivatedDialogArgs implements NavArgs {
    public static final PlusActivatedDialogArgs$Companion Companion = new PlusActivatedDialogArgs$Companion();

    public final long plusUntilEpochMilliseconds;

    public PlusActivatedDialogArgs(long plusUntilEpochMilliseconds) {
        this.plusUntilEpochMilliseconds = plusUntilEpochMilliseconds;
    }

    public static final PlusActivatedDialogArgs fromBundle(Bundle bundle) {
        // The class loader is set before anything is read, so that unparcelling the Bundle's
        // contents can resolve the app's classes.
        bundle.setClassLoader(PlusActivatedDialogArgs.class.getClassLoader());
        if (bundle.containsKey("plusUntilEpochMilliseconds")) {
            return new PlusActivatedDialogArgs(bundle.getLong("plusUntilEpochMilliseconds"));
        }
        // No default value exists, so an absent key is an error rather than silently becoming a
        // zero timestamp.
        throw new IllegalArgumentException("Required argument \"plusUntilEpochMilliseconds\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlusActivatedDialogArgs)) {
            return false;
        }
        return this.plusUntilEpochMilliseconds == ((PlusActivatedDialogArgs) obj).plusUntilEpochMilliseconds;
    }

    public final int hashCode() {
        // This agrees with equals: two args holding the same millisecond value always hash alike.
        return Long.hashCode(this.plusUntilEpochMilliseconds);
    }

    public final String toString() {
        return "PlusActivatedDialogArgs(plusUntilEpochMilliseconds=" + this.plusUntilEpochMilliseconds + ")";
    }
}
