/*
 * Holds a ConstraintLayout root and the ViewPager2 inside it, both passed in by the caller;
 * getRoot returns that stored root as is, and nothing here looks views up or inflates a layout.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentIntroBinding implements ViewBinding {
    public final ViewPager2 viewPager;
    public final ConstraintLayout rootView;

    public FragmentIntroBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
