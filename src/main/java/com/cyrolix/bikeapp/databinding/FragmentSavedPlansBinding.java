/*
 * Holds the views of a saved plans screen and builds itself from an inflated layout. bind looks up
 * five children by id inside nested null checks and casts the given view to ConstraintLayout as
 * the root. It hands all six to the constructor, which only stores them, and getRoot returns that
 * root.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSavedPlansBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView emptyHint;
    public final ConstraintLayout emptyView;
    public final LinearProgressIndicator pbLoading;
    public final SwipeRefreshLayout plansRefreshLayout;
    public final RecyclerView recyclerPlans;

    public FragmentSavedPlansBinding(
            ConstraintLayout rootView,
            TextView emptyHint,
            ConstraintLayout emptyView,
            LinearProgressIndicator pbLoading,
            SwipeRefreshLayout plansRefreshLayout,
            RecyclerView recyclerPlans) {
        this.rootView = rootView;
        this.emptyHint = emptyHint;
        this.emptyView = emptyView;
        this.pbLoading = pbLoading;
        this.plansRefreshLayout = plansRefreshLayout;
        this.recyclerPlans = recyclerPlans;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds fragment_saved_plans (root a ConstraintLayout); fails naming the first missing view. */
    public static FragmentSavedPlansBinding bind(View view) {
        // id changes just before each lookup, so when one returns null the final throw reports
        // that id. For example, with empty_hint, empty_view and pb_loading present but
        // plans_refresh_layout absent, the message names plans_refresh_layout and recycler_plans
        // is never searched.
        int id = R.id.empty_hint;
        TextView emptyHint = ViewBindings.findChildViewById(view, id);
        if (emptyHint != null) {
            id = R.id.empty_view;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView != null) {
                id = R.id.pb_loading;
                LinearProgressIndicator pbLoading = ViewBindings.findChildViewById(view, id);
                if (pbLoading != null) {
                    id = R.id.plans_refresh_layout;
                    SwipeRefreshLayout plansRefreshLayout = ViewBindings.findChildViewById(view, id);
                    if (plansRefreshLayout != null) {
                        id = R.id.recycler_plans;
                        RecyclerView recyclerPlans = ViewBindings.findChildViewById(view, id);
                        if (recyclerPlans != null) {
                            // The root is cast rather than searched, so a root that is not a
                            // ConstraintLayout raises ClassCastException, not the missing-view
                            // message.
                            return new FragmentSavedPlansBinding((ConstraintLayout) view, emptyHint, emptyView, pbLoading, plansRefreshLayout, recyclerPlans);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName supplies the full
        // package:type/entry name, which is appended to the prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
