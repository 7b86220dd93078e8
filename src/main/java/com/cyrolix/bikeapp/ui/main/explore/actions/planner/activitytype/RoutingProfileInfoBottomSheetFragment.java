package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment;

/**
 * Bottom sheet whose whole view is Compose content hosted by the shared selector-popup base: the
 * routing profiles (RoutingProfileInfoKt).
 */
public final class RoutingProfileInfoBottomSheetFragment extends SelectorPopupBaseFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return RoutingProfileInfoKt.routingProfileInfoView(this);
    }
}
