/*
 * Holds the views of a route planner screen and binds them from an inflated layout in one step.
 * bind passes the root view, cast to FrameLayout, straight into the constructor together with
 * twenty-nine descendants found through the private helper find. The constructor only stores them,
 * and getRoot returns that root. find either returns a view or throws, so a binding built by bind
 * has every field non-null, and the first id that cannot be found aborts the whole bind.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentRoutePlannerBinding implements ViewBinding {
    /**
     * Root passed as the constructor's first argument and returned by getRoot.
     * routePlannerMainLayout is a different field, found by id beneath it.
     */
    public final FrameLayout rootView;
    /**
     * A ComposeView hosts Jetpack Compose content that callers supply with setContent; the binding
     * only holds the host view.
     */
    public final ComposeView activityLayout;
    public final ImageButton buttonAssistant;
    public final MaterialButton buttonRoundTrip;
    public final MaterialButton buttonRoute;
    public final ImageButton buttonUp;
    public final ComposeView composeProgressOverlay;
    public final ConstraintLayout contentLayout;
    public final ComposeView distanceLayout;
    /**
     * Groups toggle the visibility of the views they reference as one unit, without containing
     * those views.
     */
    public final Group groupRoundTripHint;
    public final Group groupWaypointsDetails;
    public final ImageView ivAddWaypoint;
    public final ImageView ivExchangeDestinations;
    public final ImageView ivMapSelection;
    public final ImageView ivWaypointsAdd;
    public final ImageView ivWaypointsMap;
    public final ConstraintLayout layoutWaypoints;
    public final RecyclerView recyclerRoundTripOrigin;
    public final RecyclerView recyclerSeparateWaypoints;
    public final RecyclerView recyclerWaypoints;
    public final FrameLayout routePlannerMainLayout;
    public final MaterialButton searchButton;
    /**
     * Space views take up room in the layout without drawing anything.
     */
    public final Space spaceButtonInset;
    public final Space spaceSearchButton;
    public final ComposeView statusBarBackground;
    public final TextView tvDestinationError;
    public final TextView tvOriginLabel;
    public final View viewOriginBg;
    public final View viewRoundTripHintLine;
    public final ComposeView waypointsCompose;

    /**
     * Stores every argument unchanged; bind is the path that guarantees they are non-null.
     */
    public FragmentRoutePlannerBinding(
            FrameLayout rootView,
            ComposeView activityLayout,
            ImageButton buttonAssistant,
            MaterialButton buttonRoundTrip,
            MaterialButton buttonRoute,
            ImageButton buttonUp,
            ComposeView composeProgressOverlay,
            ConstraintLayout contentLayout,
            ComposeView distanceLayout,
            Group groupRoundTripHint,
            Group groupWaypointsDetails,
            ImageView ivAddWaypoint,
            ImageView ivExchangeDestinations,
            ImageView ivMapSelection,
            ImageView ivWaypointsAdd,
            ImageView ivWaypointsMap,
            ConstraintLayout layoutWaypoints,
            RecyclerView recyclerRoundTripOrigin,
            RecyclerView recyclerSeparateWaypoints,
            RecyclerView recyclerWaypoints,
            FrameLayout routePlannerMainLayout,
            MaterialButton searchButton,
            Space spaceButtonInset,
            Space spaceSearchButton,
            ComposeView statusBarBackground,
            TextView tvDestinationError,
            TextView tvOriginLabel,
            View viewOriginBg,
            View viewRoundTripHintLine,
            ComposeView waypointsCompose) {
        this.rootView = rootView;
        this.activityLayout = activityLayout;
        this.buttonAssistant = buttonAssistant;
        this.buttonRoundTrip = buttonRoundTrip;
        this.buttonRoute = buttonRoute;
        this.buttonUp = buttonUp;
        this.composeProgressOverlay = composeProgressOverlay;
        this.contentLayout = contentLayout;
        this.distanceLayout = distanceLayout;
        this.groupRoundTripHint = groupRoundTripHint;
        this.groupWaypointsDetails = groupWaypointsDetails;
        this.ivAddWaypoint = ivAddWaypoint;
        this.ivExchangeDestinations = ivExchangeDestinations;
        this.ivMapSelection = ivMapSelection;
        this.ivWaypointsAdd = ivWaypointsAdd;
        this.ivWaypointsMap = ivWaypointsMap;
        this.layoutWaypoints = layoutWaypoints;
        this.recyclerRoundTripOrigin = recyclerRoundTripOrigin;
        this.recyclerSeparateWaypoints = recyclerSeparateWaypoints;
        this.recyclerWaypoints = recyclerWaypoints;
        this.routePlannerMainLayout = routePlannerMainLayout;
        this.searchButton = searchButton;
        this.spaceButtonInset = spaceButtonInset;
        this.spaceSearchButton = spaceSearchButton;
        this.statusBarBackground = statusBarBackground;
        this.tvDestinationError = tvDestinationError;
        this.tvOriginLabel = tvOriginLabel;
        this.viewOriginBg = viewOriginBg;
        this.viewRoundTripHintLine = viewRoundTripHintLine;
        this.waypointsCompose = waypointsCompose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds fragment_route_planner's views; a missing view fails with its id's name. */
    public static FragmentRoutePlannerBinding bind(View view) {
        // Java evaluates these arguments left to right, so the lookups run in the listed order and
        // the first missing id throws before later ones are tried. A view that is found under an
        // id but has another type fails its cast with ClassCastException instead.
        return new FragmentRoutePlannerBinding(
                (FrameLayout) view,
                (ComposeView) find(view, R.id.activity_layout),
                (ImageButton) find(view, R.id.button_assistant),
                (MaterialButton) find(view, R.id.button_roundTrip),
                (MaterialButton) find(view, R.id.button_route),
                (ImageButton) find(view, R.id.button_up),
                (ComposeView) find(view, R.id.compose_progress_overlay),
                (ConstraintLayout) find(view, R.id.content_layout),
                (ComposeView) find(view, R.id.distance_layout),
                (Group) find(view, R.id.group_roundTripHint),
                (Group) find(view, R.id.group_waypointsDetails),
                (ImageView) find(view, R.id.iv_addWaypoint),
                (ImageView) find(view, R.id.iv_exchangeDestinations),
                (ImageView) find(view, R.id.iv_mapSelection),
                (ImageView) find(view, R.id.iv_waypointsAdd),
                (ImageView) find(view, R.id.iv_waypointsMap),
                (ConstraintLayout) find(view, R.id.layout_waypoints),
                (RecyclerView) find(view, R.id.recycler_round_trip_origin),
                (RecyclerView) find(view, R.id.recycler_separateWaypoints),
                (RecyclerView) find(view, R.id.recycler_waypoints),
                (FrameLayout) find(view, R.id.route_planner_main_layout),
                (MaterialButton) find(view, R.id.search_button),
                (Space) find(view, R.id.space_button_inset),
                (Space) find(view, R.id.space_searchButton),
                (ComposeView) find(view, R.id.status_bar_background),
                (TextView) find(view, R.id.tv_destinationError),
                (TextView) find(view, R.id.tv_originLabel),
                find(view, R.id.view_originBg),
                find(view, R.id.view_roundTripHintLine),
                (ComposeView) find(view, R.id.waypoints_compose));
    }

    /**
     * Searches root's descendants for id through ViewBindings.findChildViewById and throws
     * NullPointerException when it is absent. The message is built from the resource name, which
     * Android returns in package:type/entry form. Because the return type is View, each caller in
     * bind does its own cast.
     */
    private static View find(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return found;
    }
}
