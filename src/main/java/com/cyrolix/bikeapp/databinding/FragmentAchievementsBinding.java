package com.cyrolix.bikeapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the app bar, the tab strip and the pager as passed. No root view is stored.
 */
public final class FragmentAchievementsBinding implements ViewBinding {
    public final AppBarLayout appbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentAchievementsBinding(AppBarLayout appBarLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.appbar = appBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
