package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

/**
 * Declares no navigation actions; Companion is its sole member.
 */
public abstract class RoutingProfileSelectorBottomSheetFragmentDirections {
    public static final RoutingProfileSelectorBottomSheetFragmentDirections$Companion Companion = new RoutingProfileSelectorBottomSheetFragmentDirections$Companion();
}
