/*
 * No-argument callback bound to a hilliness popup fragment, with its behaviour picked by the byte
 * classId given at construction: 0 dismisses the fragment, and any other value opens the premium
 * purchase flow with the PullLockedFeature paywall placement.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;


import com.cyrolix.bikeapp.purchase.PaywallPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HillinessFactorPopupAction implements Function0 {
    public final byte classId;
    public final HillinessFactorPopupFragment fragment;

    public HillinessFactorPopupAction(HillinessFactorPopupFragment hillinessFactorPopupFragment, byte classId) {
        this.classId = classId;
        this.fragment = hillinessFactorPopupFragment;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit.INSTANCE, so callers get no result either way.
        switch (this.classId) {
            case 0:
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default:
                PaywallPlacement paywallPlacement = PaywallPlacement.PullLockedFeature;
                PlannerPopupsKt.openPremiumPurchase(this.fragment, paywallPlacement);
                return Unit.INSTANCE;
        }
    }
}
