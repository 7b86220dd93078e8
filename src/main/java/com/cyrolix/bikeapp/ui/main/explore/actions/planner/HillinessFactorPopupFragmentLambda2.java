/*
 * A no-argument callback tied to one hilliness factor popup fragment. The action id fixed at
 * construction decides which of two effects each invoke runs on that fragment. Either way the
 * result is Unit, so the caller gets only the side effect.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import com.cyrolix.bikeapp.revenuecat.RevenueCatPaywallPlacement;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

public final class HillinessFactorPopupFragmentLambda2 implements Function0 {
    /**
     * Set once in the constructor. Only 0 is treated specially, and values such as 1 or -1 both
     * take the purchase branch.
     */
    public final int actionId;
    public final HillinessFactorPopupFragment fragment;

    public HillinessFactorPopupFragmentLambda2(HillinessFactorPopupFragment hillinessFactorPopupFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = hillinessFactorPopupFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HillinessFactorPopupFragment hillinessFactorPopupFragment = this.fragment;
        // 0 closes the popup, anything else opens the premium purchase
        switch (this.actionId) {
            case 0:
                hillinessFactorPopupFragment.dismiss();
                return unit;
            default:
                // The placement passed is always PremiumFeatureBanner, whatever the non-zero id
                // was.
                CloseableKt.openPremiumPurchase(hillinessFactorPopupFragment, RevenueCatPaywallPlacement.PremiumFeatureBanner);
                return unit;
        }
    }
}
