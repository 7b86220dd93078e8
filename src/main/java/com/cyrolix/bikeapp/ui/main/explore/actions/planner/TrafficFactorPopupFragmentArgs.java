/*
 * Holds two navigation arguments, a non-null sourceScreen string and a sourceIsRoundTrip flag, and
 * rebuilds them from a Bundle through fromBundle. fromBundle checks each key before it calls the
 * constructor. equals, hashCode and toString treat the object as a value over both fields, so two
 * instances holding the same pair compare equal and hash alike.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class TrafficFactorPopupFragmentArgs implements NavArgs {

    public static final TrafficFactorPopupFragmentArgs$Companion Companion = new TrafficFactorPopupFragmentArgs$Companion();
    public final String sourceScreen;
    public final boolean sourceIsRoundTrip;

    public TrafficFactorPopupFragmentArgs(String sourceScreen, boolean sourceIsRoundTrip) {
        this.sourceScreen = sourceScreen;
        this.sourceIsRoundTrip = sourceIsRoundTrip;
    }

    /**
     * Checks run in this order: the sourceScreen key exists, its value is non-null, then the
     * sourceIsRoundTrip key exists. The first check that fails throws IllegalArgumentException.
     * For the boolean only the key's presence is checked, so a key holding a non-boolean value
     * reads as false through Bundle.getBoolean.
     */
    public static final TrafficFactorPopupFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read, so the Bundle can unparcel its contents.
        bundle.setClassLoader(TrafficFactorPopupFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("sourceScreen")) {
            throw new IllegalArgumentException("Required argument \"sourceScreen\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("sourceScreen");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"sourceScreen\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("sourceIsRoundTrip")) {
            throw new IllegalArgumentException("Required argument \"sourceIsRoundTrip\" is missing and does not have an android:defaultValue");
        }
        return new TrafficFactorPopupFragmentArgs(string, bundle.getBoolean("sourceIsRoundTrip"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrafficFactorPopupFragmentArgs)) {
            return false;
        }
        TrafficFactorPopupFragmentArgs trafficFactorPopupFragmentArgs = (TrafficFactorPopupFragmentArgs) obj;
        if (this.sourceScreen.equals(trafficFactorPopupFragmentArgs.sourceScreen) && this.sourceIsRoundTrip == trafficFactorPopupFragmentArgs.sourceIsRoundTrip) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes sourceScreen.hashCode() * 31 + Boolean.hashCode(flag); the 0 * 31 term adds
        // nothing. For a screen string whose hash is 97 with the flag true: 97 * 31 = 3007, plus
        // 1231 gives 4238. With the flag false it is 3007 + 1237 = 4244.
        return Boolean.hashCode(this.sourceIsRoundTrip) + ((this.sourceScreen.hashCode() + (0 * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TrafficFactorPopupFragmentArgs(sourceScreen=" + this.sourceScreen + ", sourceIsRoundTrip=" + this.sourceIsRoundTrip + ")";
    }
}
