/*
 * Holds the required CyclingTip argument for a guide detail destination, read from a Bundle under
 * the key "tip" by fromBundle. Each failed check hands its message to a helper call. If that call
 * returns, fromBundle returns null. So a caller can get null when the key is missing, when
 * CyclingTip is not storable, or when the stored value is null. Equality, hashing and the string
 * form depend on tip alone.
 */
package com.cyrolix.bikeapp.ui.main.guide;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.api.backend.CyclingTip;

import java.io.Serializable;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class OldGuideDetailFragmentArgs implements NavArgs {
    public static final OldGuideDetailFragmentArgs$Companion Companion_2 = new OldGuideDetailFragmentArgs$Companion();
    public final CyclingTip tip;

    static {
        // Touches CyclingTip so that its class is initialized together with this one.
        CyclingTip.Companion companion = CyclingTip.Companion;
    }

    public OldGuideDetailFragmentArgs(CyclingTip cyclingTip) {
        this.tip = cyclingTip;
    }

    public static final OldGuideDetailFragmentArgs fromBundle(Bundle bundle) {
        // Set before any read so the bundle can rebuild the stored CyclingTip from this app's
        // classes.
        bundle.setClassLoader(OldGuideDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("tip")) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Required argument \"tip\" is missing and does not have an android:defaultValue");
            return null;
        }
        // CyclingTip.class is fixed, so this outcome is the same on every call.
        if (!Parcelable.class.isAssignableFrom(CyclingTip.class) && !Serializable.class.isAssignableFrom(CyclingTip.class)) {
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(CyclingTip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        // The key was found above, so null here means a null value was stored. A value of another
        // type makes the cast throw ClassCastException.
        CyclingTip cyclingTip = (CyclingTip) bundle.get("tip");
        if (cyclingTip != null) {
            return new OldGuideDetailFragmentArgs(cyclingTip);
        }
        Buffer$$ExternalSyntheticBUOutline0.m$4("Argument \"tip\" is marked as non-null but was passed a null value.");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal exactly when the tips are equal under CyclingTip.equals, consistent with
            // hashCode.
            return (obj instanceof OldGuideDetailFragmentArgs) && this.tip.equals(((OldGuideDetailFragmentArgs) obj).tip);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tip.hashCode();
    }

    @Override
    public final String toString() {
        return "OldGuideDetailFragmentArgs(tip=" + this.tip + ")";
    }
}
