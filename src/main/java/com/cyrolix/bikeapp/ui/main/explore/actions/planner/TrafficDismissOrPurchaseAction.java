/*
 * Callback for TrafficFactorPopupFragment: action code 0 dismisses the popup sheet, and every
 * other code sends the user to premium purchase with the PullLockedFeature placement, each call
 * returning Unit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyrolix.bikeapp.purchase.PaywallPlacement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrafficDismissOrPurchaseAction implements Function0 {
    // 0 closes the popup, any other value opens the premium purchase screen
    public final byte action;
    /**
     * The popup that receives the dismiss or purchase call.
     */
    public final TrafficFactorPopupFragment fragment;

    public TrafficDismissOrPurchaseAction(TrafficFactorPopupFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        BottomSheetDialogFragment sheet = this.fragment;
        switch (action) {
            case 0:
                sheet.dismiss();
                return unit;
            default:
                // Passes the sheet and a fixed placement, so every purchase opened from this popup
                // reports PullLockedFeature.
                PlannerPopupsKt.openPremiumPurchase(sheet, PaywallPlacement.PullLockedFeature);
                return unit;
        }
    }
}
