/*
 * Runs one of two actions on a traffic factor popup fragment when it is invoked as a no-argument
 * function, chosen by the integer fixed at construction; either way it returns Unit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyrolix.bikeapp.revenuecat.RevenueCatPaywallPlacement;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

public final class TrafficFactorPopupFragmentAction implements Function0 {
    // 0 dismisses the popup, anything else opens the premium purchase
    public final int classId;
    public final TrafficFactorPopupFragment fragment;

    public TrafficFactorPopupFragmentAction(TrafficFactorPopupFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The fragment is held through its bottom sheet supertype, which is all both branches
        // need.
        BottomSheetDialogFragment fragment = this.fragment;
        switch (classId) {
            case 0:
                fragment.dismiss();
                return unit;
            default:
                // Any nonzero value, for example 1, lands here and passes the PremiumFeatureBanner
                // placement to the purchase flow.
                CloseableKt.openPremiumPurchase(fragment, RevenueCatPaywallPlacement.PremiumFeatureBanner);
                return unit;
        }
    }
}
