/*
 * One Function0 class serves three fragment callbacks chosen by kind: 0 supplies the view model
 * factory, 1 pops the back stack to close the screen, and any other value opens the RevenueCat
 * paywall.
 */
package com.cyrolix.bikeapp.ui.plus.management;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavHostController;

import coil.util._Collections;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollConditionCompanionExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.purchase.PaywallPlacement;
import com.cyrolix.bikeapp.purchase.PaywallRequest;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlusStatusFragmentExternalSyntheticLambda0 implements Function0 {
    public final byte kind;
    public final PlusStatusFragment fragment;

    public PlusStatusFragmentExternalSyntheticLambda0(PlusStatusFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch returns Unit except kind 0, whose result is the factory object.
        switch (kind) {
            case 0:
                {
                    // Read when the view model is first built, so it returns null if that happens
                    // before onAttach.
                    return fragment.factory;
                }
            case 1:
                {
                    _Collections.findNavController(fragment).popBackStack();
                    return unit;
                }
            default:
                {
                    // Opens the paywall with the request passed as a navigation argument
                    NavHostController controller = _Collections.findNavController(fragment);
                    // Packs a standard paywall request for the PullPlusStatus placement under the
                    // key request.
                    PaywallRequest.Standard request = new PaywallRequest.Standard(PaywallPlacement.PullPlusStatus,
                            true);
                    Bundle bundle = new Bundle();
                    // The argument type is checked at runtime: Parcelable is preferred and
                    // Serializable is the fallback. Any other type reports an error and returns
                    // null without navigating.
                    if (Parcelable.class.isAssignableFrom(PaywallRequest.class)) {
                        bundle.putParcelable("request", request);
                    } else {
                        if (!Serializable.class.isAssignableFrom(PaywallRequest.class)) {
                            AutoScrollConditionCompanionExternalSyntheticLambda0.m(PaywallRequest.class.getName()
                                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
                            return null;
                        }
                        bundle.putSerializable("request", (Serializable) (Object) request);
                    }
                    controller.navigate(R.id.openRevenueCatPaywall, bundle, null);
                    return unit;
                }
        }
    }
}
