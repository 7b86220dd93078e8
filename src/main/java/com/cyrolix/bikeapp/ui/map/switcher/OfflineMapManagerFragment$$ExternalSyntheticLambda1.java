/*
 * Two actions for the offline map manager dialog, chosen by classId: 0 navigates from the
 * offlineMapManager destination through the openOfflineMapSelector action, and any other value
 * dismisses the fragment. Both return Unit.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.NavHostFragment;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfflineMapManagerFragment$$ExternalSyntheticLambda1 implements Function0 {
    public final byte classId;
    public final OfflineMapManagerFragment fragment;

    public OfflineMapManagerFragment$$ExternalSyntheticLambda1(OfflineMapManagerFragment offlineMapManagerFragment, byte b) {
        this.classId = b;
        this.fragment = offlineMapManagerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        OfflineMapManagerFragment offlineMapManagerFragment = this.fragment;
        switch (i) {
            case 0:
                // Uses the fragment's NavHostController and names R.id.offlineMapManager as the
                // origin that safeNavigateFrom receives along with the action.
                ViewUtils.safeNavigateFrom((NavHostController) NavHostFragment.findNavController(offlineMapManagerFragment), R.id.offlineMapManager, new ActionOnlyNavDirections(R.id.openOfflineMapSelector));
                break;
            // Every classId other than 0 lands here.
            default:
                // Closes the dialog, with state loss not allowed.
                offlineMapManagerFragment.dismiss();
                break;
        }
        return unit;
    }
}
