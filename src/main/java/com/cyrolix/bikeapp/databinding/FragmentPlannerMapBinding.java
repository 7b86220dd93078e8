/*
 * Binds the planner map screen's views, among them the Mapbox map view, a ComposeView of map
 * buttons and the box around the search button. inflate builds the tree unattached, adds it to
 * parent when asked and passes it to bind. bind requires all six children, while the public
 * constructor takes its views as given with no checks of its own.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;
import com.mapbox.maps.MapView;

/** Binding of fragment_planner_map (the planner map screen): the views PlannerMapFragment binds. */
public final class FragmentPlannerMapBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Declared as a plain View, so the layout may use any view class for the back-to-list control.
     */
    public final View backToListButton;
    public final Button buttonSearch;
    public final TextView locationProblemBanner;
    public final ComposeView mapButtons;
    public final MapView mapView;
    public final FrameLayout searchFabBox;

    public FragmentPlannerMapBinding(
            FrameLayout rootView,
            View backToListButton,
            Button buttonSearch,
            TextView locationProblemBanner,
            ComposeView mapButtons,
            MapView mapView,
            FrameLayout searchFabBox) {
        this.rootView = rootView;
        this.backToListButton = backToListButton;
        this.buttonSearch = buttonSearch;
        this.locationProblemBanner = locationProblemBanner;
        this.mapButtons = mapButtons;
        this.mapView = mapView;
        this.searchFabBox = searchFabBox;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPlannerMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the FrameLayout root itself for bind. addView then
        // attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_planner_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds fragment_planner_map (root a FrameLayout); fails naming the first missing view. */
    public static FragmentPlannerMapBinding bind(View view) {
        // Each lookup runs only if the previous one succeeded, and each first stores its id in id.
        // The throw at the end therefore reports exactly the first missing view, in the order
        // back_to_list_button, button_search, location_problem_banner, map_buttons, map_view,
        // search_fab_box. For example, a layout without map_view stops there with id set to
        // map_view, and search_fab_box is never looked up.
        int id = R.id.back_to_list_button;
        View backToListButton = ViewBindings.findChildViewById(view, id);
        if (backToListButton != null) {
            id = R.id.button_search;
            Button buttonSearch = ViewBindings.findChildViewById(view, id);
            if (buttonSearch != null) {
                id = R.id.location_problem_banner;
                TextView locationProblemBanner = ViewBindings.findChildViewById(view, id);
                if (locationProblemBanner != null) {
                    id = R.id.map_buttons;
                    ComposeView mapButtons = ViewBindings.findChildViewById(view, id);
                    if (mapButtons != null) {
                        id = R.id.map_view;
                        MapView mapView = ViewBindings.findChildViewById(view, id);
                        if (mapView != null) {
                            id = R.id.search_fab_box;
                            FrameLayout searchFabBox = ViewBindings.findChildViewById(view, id);
                            if (searchFabBox != null) {
                                return new FragmentPlannerMapBinding((FrameLayout) view, backToListButton, buttonSearch, locationProblemBanner, mapButtons, mapView, searchFabBox);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
