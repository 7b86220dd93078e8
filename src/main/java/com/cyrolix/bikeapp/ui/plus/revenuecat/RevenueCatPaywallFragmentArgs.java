/*
 * Holds the single PaywallRequest argument of the paywall destination. fromBundle rebuilds it from
 * the navigation Bundle and throws for a missing key and, separately, for a null value. Equality,
 * hash and text form all delegate to the request.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.purchase.PaywallRequest;

import java.io.Serializable;

public final class RevenueCatPaywallFragmentArgs implements NavArgs {
    public static final RevenueCatPaywallFragmentArgs$Companion Companion = new RevenueCatPaywallFragmentArgs$Companion();

    public final PaywallRequest request;

    public RevenueCatPaywallFragmentArgs(PaywallRequest request) {
        this.request = request;
    }

    public static final RevenueCatPaywallFragmentArgs fromBundle(Bundle bundle) {
        // The loader is set before bundle.get, so that a parcelled PaywallRequest can be
        // unparcelled with the app's classes.
        bundle.setClassLoader(RevenueCatPaywallFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("request")) {
            Class<PaywallRequest> cls = PaywallRequest.class;
            // A bundle can only return Parcelable or Serializable objects. For any other type the
            // message names the class.
            if (!Parcelable.class.isAssignableFrom(cls) && !Serializable.class.isAssignableFrom(cls)) {
                throw new UnsupportedOperationException(cls.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // Bundle.get returns Object, and this cast throws ClassCastException if the stored
            // value is not a PaywallRequest.
            PaywallRequest paywallRequest = (PaywallRequest) bundle.get("request");
            if (paywallRequest != null) {
                return new RevenueCatPaywallFragmentArgs(paywallRequest);
            }
            // A key that is present but mapped to null gets its own error, distinct from the
            // missing-key case below.
            throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
        }
        // No default value exists, so the argument is mandatory.
        throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatPaywallFragmentArgs)) {
            return false;
        }
        // This relies on request being non-null. fromBundle enforces that, but the constructor
        // does not check it.
        return this.request.equals(((RevenueCatPaywallFragmentArgs) obj).request);
    }

    public final int hashCode() {
        return this.request.hashCode();
    }

    public final String toString() {
        return "RevenueCatPaywallFragmentArgs(request=" + this.request + ")";
    }
}
