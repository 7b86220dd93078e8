/*
 * Navigation arguments for the hilliness popup: a required non-null sourceScreen string and a
 * required sourceIsRoundTrip flag. fromBundle rebuilds them from a Bundle and rejects a missing or
 * null value with IllegalArgumentException, while equals, hashCode and toString treat the two
 * fields as one value.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavArgs;



public final class HillinessFactorPopupFragmentArgs implements NavArgs {
    public static final HillinessFactorPopupFragmentArgs$Companion Companion = new HillinessFactorPopupFragmentArgs$Companion();
    public final boolean sourceIsRoundTrip;
    public final String sourceScreen;

    public HillinessFactorPopupFragmentArgs(String sourceScreen, boolean sourceIsRoundTrip) {
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    /**
     * Checks run in a fixed order: sourceScreen presence, then sourceScreen non-null, then
     * sourceIsRoundTrip presence. Each failure throws with its message.
     */
    public static final HillinessFactorPopupFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Set before any read so that values stored in the bundle are unpacked with the app's
        // class loader.
        bundle.setClassLoader(HillinessFactorPopupFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("sourceScreen")) {
            throw new IllegalArgumentException("Required argument \"sourceScreen\" is missing and does not have an android:defaultValue");
        } else {
            // getString yields null both for a key mapped to null and for a value of another type,
            // and both cases land in the null check below.
            String string = bundle.getString("sourceScreen");
            if (string == null) {
                throw new IllegalArgumentException(
                        "Argument \"sourceScreen\" is marked as non-null but was passed a null value.");
            } else if (!bundle.containsKey("sourceIsRoundTrip")) {
                throw new IllegalArgumentException("Required argument \"sourceIsRoundTrip\" is missing and does not have an android:defaultValue");
            } else {
                // Presence is checked first because getBoolean alone returns false for a missing
                // key, which could not be told apart from a real false.
                return new HillinessFactorPopupFragmentArgs(string, bundle.getBoolean("sourceIsRoundTrip"));
            }
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HillinessFactorPopupFragmentArgs)) {
            return false;
        }
        HillinessFactorPopupFragmentArgs hillinessFactorPopupFragmentArgs =
                (HillinessFactorPopupFragmentArgs) obj;
        return this.sourceScreen.equals(hillinessFactorPopupFragmentArgs.sourceScreen) && this.sourceIsRoundTrip == hillinessFactorPopupFragmentArgs.sourceIsRoundTrip;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so args with the same screen
        // differ in hash by 6 between the two flag values.
        return Boolean.hashCode(this.sourceIsRoundTrip) + (this.sourceScreen.hashCode() * 31);
    }

    public final String toString() {
        return "HillinessFactorPopupFragmentArgs(sourceScreen=" + this.sourceScreen + ", sourceIsRoundTrip=" + this.sourceIsRoundTrip + ")";
    }
}
