/*
 * Wraps one of two no-argument actions on an OfflineMapManagerFragment, chosen by the variant
 * fixed at construction. Variant 0 navigates from the offline map manager destination to the
 * offline map selector, and any other variant dismisses the fragment. invoke returns Unit in both
 * cases.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavHostController;

import coil3.util.UtilsKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfflineMapManagerFragmentLambda1 implements Function0 {
    /**
     * The value 0 selects navigation, and every other value selects dismissal.
     */
    public final int variant;
    public final OfflineMapManagerFragment fragment;

    public OfflineMapManagerFragmentLambda1(OfflineMapManagerFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        OfflineMapManagerFragment offlineMapManagerFragment = this.fragment;
        switch (this.variant) {
            case 0:
                // Open the offline map selector
                NavHostController controller = UtilsKt.findNavController(offlineMapManagerFragment);
                // Hands ViewUtils.safeNavigateFrom the offlineMapManager destination id and an
                // argument-free action-only direction.
                ViewUtils.safeNavigateFrom(controller, R.id.offlineMapManager, new ActionOnlyNavDirections(R.id.openOfflineMapSelector));
                break;
            default:
                // Close the dialog
                offlineMapManagerFragment.dismiss();
                break;
        }
        return unit;
    }
}
