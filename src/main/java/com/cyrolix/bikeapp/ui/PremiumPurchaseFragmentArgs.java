/*
 * Navigation arguments for the premium purchase screen: a required PaywallPlacement and an
 * openStatusForPlus flag. fromBundle rebuilds them from a Bundle, defaulting the flag to false and
 * rejecting a missing or null placement. equals, hashCode and toString work on the two fields.
 */
package com.cyrolix.bikeapp.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.purchase.PaywallPlacement;

import java.io.Serializable;

public final class PremiumPurchaseFragmentArgs implements NavArgs {
    public static final PremiumPurchaseFragmentArgs$Companion Companion = new PremiumPurchaseFragmentArgs$Companion();
    public final PaywallPlacement placement;
    public final boolean openStatusForPlus;

    public PremiumPurchaseFragmentArgs(PaywallPlacement placement, boolean openStatusForPlus) {
        this.placement = placement;
        this.openStatusForPlus = openStatusForPlus;
    }

    public static final PremiumPurchaseFragmentArgs fromBundle(Bundle bundle) {
        // Setting the app's class loader lets the Bundle unmarshal app types such as
        // PaywallPlacement when the value is read.
        bundle.setClassLoader(PremiumPurchaseFragmentArgs.class.getClassLoader());
        boolean containsKey = bundle.containsKey("openStatusForPlus");
        boolean z = false;
        if (containsKey) {
            z = bundle.getBoolean("openStatusForPlus");
        }
        if (bundle.containsKey("placement")) {
            // Runs against the class at runtime: if PaywallPlacement is neither Parcelable nor
            // Serializable, an existing "placement" key leads to UnsupportedOperationException
            // instead of a read.
            if (Parcelable.class.isAssignableFrom(PaywallPlacement.class) || Serializable.class.isAssignableFrom(PaywallPlacement.class)) {
                PaywallPlacement paywallPlacement = (PaywallPlacement) bundle.get("placement");
                if (paywallPlacement != null) {
                    return new PremiumPurchaseFragmentArgs(paywallPlacement, z);
                }
                throw new IllegalArgumentException("Argument \"placement\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(PaywallPlacement.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            throw new IllegalArgumentException("Required argument \"placement\" is missing and does not have an android:defaultValue");
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPurchaseFragmentArgs)) {
            return false;
        }
        PremiumPurchaseFragmentArgs premiumPurchaseFragmentArgs = (PremiumPurchaseFragmentArgs) obj;
        // placement is compared by identity (==), not with equals.
        if (this.placement == premiumPurchaseFragmentArgs.placement && this.openStatusForPlus == premiumPurchaseFragmentArgs.openStatusForPlus) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines both fields, 31 times the placement hash plus the flag hash; with
        // openStatusForPlus true, Boolean.hashCode gives 1231, so the result is 31*h + 1231 for a
        // placement hash h.
        return Boolean.hashCode(this.openStatusForPlus) + (this.placement.hashCode() * 31);
    }

    public final String toString() {
        return "PremiumPurchaseFragmentArgs(placement=" + this.placement + ", openStatusForPlus=" + this.openStatusForPlus + ")";
    }
}
