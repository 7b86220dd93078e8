/*
 * A navigation action that carries one PaywallRequest.Standard. getActionId names the action, and
 * getArguments packs the request into a Bundle under the key "request". equals and hashCode both
 * delegate to the request, so request must be non-null for them to work.
 */
package com.cyrolix.bikeapp.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.purchase.PaywallRequest;

import java.io.Serializable;

public final class PremiumPurchaseFragmentDirections$OpenRevenueCatPaywall implements NavDirections {
    public final PaywallRequest.Standard request;

    public PremiumPurchaseFragmentDirections$OpenRevenueCatPaywall(PaywallRequest.Standard request) {
        this.request = request;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPurchaseFragmentDirections$OpenRevenueCatPaywall)) {
            return false;
        }
        PremiumPurchaseFragmentDirections$OpenRevenueCatPaywall premiumPurchaseFragmentDirections$OpenRevenueCatPaywall = (PremiumPurchaseFragmentDirections$OpenRevenueCatPaywall) obj;
        // Calls equals on this.request, so a null request here throws NullPointerException.
        if (this.request.equals(premiumPurchaseFragmentDirections$OpenRevenueCatPaywall.request)) {
            return true;
        }
        return false;
    }

    public final int getActionId() {
        return R.id.openRevenueCatPaywall;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Checks the PaywallRequest supertype, not Standard; Parcelable takes priority, so
        // Serializable is used only when the type is not Parcelable.
        if (Parcelable.class.isAssignableFrom(PaywallRequest.class)) {
            bundle.putParcelable("request", this.request);
        } else {
            if (!Serializable.class.isAssignableFrom(PaywallRequest.class)) {
                // Neither interface implemented means the arguments cannot be built, and
                // navigation with this action fails with this exception.
                throw new UnsupportedOperationException(PaywallRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("request", (Serializable) (Object) this.request);
        }
        return bundle;
    }

    public final int hashCode() {
        return this.request.hashCode();
    }

    public final String toString() {
        return "OpenRevenueCatPaywall(request=" + this.request + ")";
    }
}
