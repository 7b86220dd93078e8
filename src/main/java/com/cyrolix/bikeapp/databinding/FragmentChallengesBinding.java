package com.cyrolix.bikeapp.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
}
