/*
 * Binds the views of the competitions screen layout: app bar, toolbar, competitions list, loading
 * spinner and empty text. inflate builds the tree unattached, adds it to parent when asked and
 * passes it to bind. bind finds each required child by id before the private constructor stores
 * them.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of fragment_competitions (the views CompetitionsFragment uses). */
public final class FragmentCompetitionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppBarLayout appbar;
    public final Toolbar toolbar;
    public final RecyclerView recyclerCompetitions;
    public final ProgressBar pbLoading;
    public final TextView tvEmptyView;

    private FragmentCompetitionsBinding(FrameLayout rootView, AppBarLayout appbar, Toolbar toolbar, RecyclerView recyclerCompetitions, ProgressBar pbLoading, TextView tvEmptyView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.recyclerCompetitions = recyclerCompetitions;
        this.pbLoading = pbLoading;
        this.tvEmptyView = tvEmptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCompetitionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attach false keeps the layout's own root as the returned view, so bind gets the
        // FrameLayout rather than parent. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_competitions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCompetitionsBinding bind(View view) {
        // These ids and the casts in the constructor call share one order: index 2 is the
        // RecyclerView and index 4 the TextView.
        int[] ids = {R.id.appbar, R.id.toolbar, R.id.recycler_competitions, R.id.pb_loading, R.id.tv_empty_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A root that is not a FrameLayout, or a child whose type differs from its cast, throws
        // ClassCastException here.
        return new FragmentCompetitionsBinding((FrameLayout) view, (AppBarLayout) views[0], (Toolbar) views[1], (RecyclerView) views[2], (ProgressBar) views[3], (TextView) views[4]);
    }
}
