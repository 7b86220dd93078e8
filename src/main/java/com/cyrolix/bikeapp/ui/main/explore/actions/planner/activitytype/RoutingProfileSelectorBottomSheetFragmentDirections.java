package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

/**
 * The sheet's navigation action: the routing profile info.
 */
public abstract class RoutingProfileSelectorBottomSheetFragmentDirections {
    public static final RoutingProfileSelectorBottomSheetFragmentDirections$Companion Companion = new RoutingProfileSelectorBottomSheetFragmentDirections$Companion();

    /** The routing profile info sheet (no arguments). */
    public static NavDirections openRoutingProfileInfo() {
        return new ActionOnlyNavDirections(R.id.openRoutingProfileInfo);
    }
}
