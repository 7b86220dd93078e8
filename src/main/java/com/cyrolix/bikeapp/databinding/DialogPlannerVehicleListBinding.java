/*
 * Holds the add button and the list of the planner vehicle dialog layout. inflate builds the tree,
 * finds the two children by id and passes them to the public constructor. Callers can also use
 * that constructor with views they already have.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolix.bikeapp.R;

/** View binding of dialog_planner_vehicle_list (the vehicle list dialog): add button and list. */
public final class DialogPlannerVehicleListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button addButton;
    public final RecyclerView recyclerView;

    public DialogPlannerVehicleListBinding(FrameLayout rootView, Button addButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogPlannerVehicleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater.inflate adds the view and returns parent.
        // The just-added view is therefore taken back as parent's last child.
        View root = inflater.inflate(R.layout.dialog_planner_vehicle_list, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new DialogPlannerVehicleListBinding((FrameLayout) root, root.findViewById(R.id.add_button),
            root.findViewById(R.id.recycler_view));
    }
}
