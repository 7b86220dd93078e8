/*
 * Binds a layout made of an app bar, a tab strip and a ViewPager2 under a CoordinatorLayout root.
 * bind looks up the three children in a fixed order and builds the binding only if all of them are
 * found.
 */
package com.cyrolix.bikeapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import com.cyrolix.bikeapp.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the root, the app bar, the tab strip and the pager as passed.
 */
public final class FragmentAchievementsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentAchievementsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appbar = appBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Binds fragment_achievements; fails naming the first required view that is missing. */
    public static FragmentAchievementsBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception at the end names the
        // view that failed. For example, a missing tab strip leaves id at R.id.tabLayout, and the
        // message names it.
        int id = R.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(view, id);
        if (appbar != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // Only the root needs an explicit cast; the children already take their types
                    // from findChildViewById's generic return.
                    return new FragmentAchievementsBinding((CoordinatorLayout) view, appbar, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
