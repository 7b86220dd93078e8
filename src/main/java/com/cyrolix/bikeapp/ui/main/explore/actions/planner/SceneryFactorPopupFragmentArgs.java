/*
 * Holds the arguments of the scenery factor popup, read from the navigation Bundle by fromBundle.
 * That method checks each key before building the object and throws IllegalArgumentException
 * naming the first problem, so an instance it builds has a non-null sourceScreen.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavArgs;



public final class SceneryFactorPopupFragmentArgs implements NavArgs {
    public static final SceneryFactorPopupFragmentArgs$Companion Companion = new SceneryFactorPopupFragmentArgs$Companion();
    public final boolean sourceIsRoundTrip;
    public final String sourceScreen;

    public SceneryFactorPopupFragmentArgs(String sourceScreen, boolean sourceIsRoundTrip) {
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    public final String toString() {
        return "SceneryFactorPopupFragmentArgs(sourceScreen=" + this.sourceScreen + ", sourceIsRoundTrip=" + this.sourceIsRoundTrip + ")";
    }

    public final int hashCode() {
        // For sourceScreen "a" (hash 97) and sourceIsRoundTrip false: 97 * 31 + 1237 = 4244.
        return (this.sourceScreen.hashCode() * 31) + Boolean.hashCode(this.sourceIsRoundTrip);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SceneryFactorPopupFragmentArgs)) {
            return false;
        }
        SceneryFactorPopupFragmentArgs that = (SceneryFactorPopupFragmentArgs) other;
        return this.sourceScreen.equals(that.sourceScreen) && this.sourceIsRoundTrip == that.sourceIsRoundTrip;
    }

    public static final SceneryFactorPopupFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader before any read, so the Bundle unparcels its values with this
        // app's classes.
        bundle.setClassLoader(SceneryFactorPopupFragmentArgs.class.getClassLoader());
        // Checks run in order: key present, value non-null, then flag present. The first failure
        // throws with its message.
        if (bundle.containsKey("sourceScreen")) {
            String sourceScreen = bundle.getString("sourceScreen");
            // A key present with a null value, as from putString("sourceScreen", null), fails here
            // with the non-null message.
            if (sourceScreen != null) {
                if (bundle.containsKey("sourceIsRoundTrip")) {
                    // The containsKey check comes first because getBoolean returns false for a
                    // missing key, which would hide an absent flag.
                    return new SceneryFactorPopupFragmentArgs(sourceScreen, bundle.getBoolean("sourceIsRoundTrip"));
                }
                // Example: a bundle holding only sourceScreen "map" ends here.
                throw new IllegalArgumentException("Required argument \"sourceIsRoundTrip\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"sourceScreen\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"sourceScreen\" is missing and does not have an android:defaultValue");
    }
}
