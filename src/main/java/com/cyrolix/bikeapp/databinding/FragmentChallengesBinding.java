/*
 * Binds a challenges layout under a CoordinatorLayout root. inflate creates the layout, adds it to
 * the parent only when asked, and passes the root to bind. bind looks up six required children in
 * a loop and builds the binding only if all of them are present.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentChallengesBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final CoordinatorLayout challengesMainLayout;
    public final ContentLoadingProgressBar pbLoading;
    public final RecyclerView recyclerChallenges;
    public final Toolbar toolbar;
    public final TextView tvEmptyView;

    /**
     * The first CoordinatorLayout is the root. challengesMainLayout comes in as
     * a separate argument, although the same instance may be passed for both.
     */
    public FragmentChallengesBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CoordinatorLayout challengesMainLayout, ContentLoadingProgressBar contentLoadingProgressBar, RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        this.rootView = coordinatorLayout;
        this.appbar = appBarLayout;
        this.challengesMainLayout = challengesMainLayout;
        this.pbLoading = contentLoadingProgressBar;
        this.recyclerChallenges = recyclerView;
        this.toolbar = toolbar;
        this.tvEmptyView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static FragmentChallengesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // bind casts that root to CoordinatorLayout; the root is added by hand afterwards. parent
        // may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChallengesBinding bind(View view) {
        // Order matters: views[k] holds the view for ids[k], and the casts below rely on those
        // positions. Adding or moving an id means updating the matching cast and constructor
        // argument.
        int[] ids = {R.id.appbar, R.id.challenges_main_layout, R.id.pb_loading, R.id.recycler_challenges, R.id.toolbar, R.id.tv_emptyView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Fails on the first missing id in array order; e.g. with only pb_loading absent,
                // the first two lookups succeed and the message names pb_loading.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentChallengesBinding((CoordinatorLayout) view, (AppBarLayout) views[0], (CoordinatorLayout) views[1],
                (ContentLoadingProgressBar) views[2], (RecyclerView) views[3], (Toolbar) views[4], (TextView) views[5]);
    }
}
