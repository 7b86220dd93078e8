/*
 * Stores the views of several different layouts in one class, and classId tells which layout a
 * given instance came from. The dedicated constructors fix classId to 0, 1, 3, 4, 5 or 7, and a
 * generic constructor takes it from the caller. Field names stay the same across forms while the
 * views behind them change class, so code that reads a field must check classId or the runtime
 * type before casting. bind is the only path here that finds views itself, and it builds the
 * classId 0 form.
 */
package com.cyrolix.bikeapp.databinding;

import com.cyrolix.bikeapp.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class FragmentFeedBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int classId;
    /**
     * Holds a RelativeLayout, ConstraintLayout or CoordinatorLayout root depending on the
     * constructor, so it is typed as the shared ViewGroup.
     */
    public final ViewGroup rootView;
    public final View feedMainLayout;
    public final View addUser;
    public final View appbar;
    public final View avatar;
    public final View feedPager;
    /**
     * Typed Object because the forms store different classes here: a Toolbar in 0 and 5, a
     * TextView in 1, 3 and 7, and a Guideline in 4.
     */
    public final Object fragmentFeedToolbar;
    public final TextView title;
    /**
     * Holds a TabLayout in forms 0 and 5, a TextView in 1 and 7, and a plain View in 3 and 4.
     */
    public final Object tabLayout;

    /**
     * classId comes from the caller, so it must match the layout whose views are passed, or
     * later casts can fail.
     */
    public FragmentFeedBinding(ViewGroup rootView, ViewGroup feedMainLayout, View addUser, ViewGroup appbar, View avatar, View feedPager, Object fragmentFeedToolbar, TextView title, Object tabLayout, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.feedMainLayout = feedMainLayout;
        this.addUser = addUser;
        this.appbar = appbar;
        this.avatar = avatar;
        this.feedPager = feedPager;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.title = title;
        this.tabLayout = tabLayout;
    }

    /**
     * Every branch returns rootView as it is, so the layouts built with a RelativeLayout or
     * CoordinatorLayout root, such as ids 0, 1 and 5, get their root too.
     */
    public final ViewGroup getRoot() {
        switch (this.classId) {
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Fixes classId to 1; here the root is a RelativeLayout.
     */
    public FragmentFeedBinding(RelativeLayout rootView, MaterialButton feedMainLayout, MaterialButton addUser, EditText appbar, Group avatar, ProgressBar feedPager, TextView title, TextView fragmentFeedToolbar, TextView tabLayout) {
        this.classId = 1;
        this.rootView = rootView;
        this.feedMainLayout = feedMainLayout;
        this.addUser = addUser;
        this.appbar = appbar;
        this.avatar = avatar;
        this.feedPager = feedPager;
        this.title = title;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.tabLayout = tabLayout;
    }

    /**
     * In the classId 7 form, appbar holds a Barrier and feedPager a TextView, so neither can be
     * used as an app bar or a pager.
     */
    public FragmentFeedBinding(ConstraintLayout rootView, ImageView avatar, FrameLayout feedMainLayout, Barrier appbar, TextView title, TextView feedPager, ImageButton addUser, TextView fragmentFeedToolbar, TextView tabLayout) {
        this.classId = 7;
        this.rootView = rootView;
        this.avatar = avatar;
        this.feedMainLayout = feedMainLayout;
        this.appbar = appbar;
        this.title = title;
        this.feedPager = feedPager;
        this.addUser = addUser;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.tabLayout = tabLayout;
    }

    /**
     * In classId 4, feedMainLayout is a ConstraintLayout Flow, and both feedPager and
     * fragmentFeedToolbar hold Guidelines.
     */
    public FragmentFeedBinding(ConstraintLayout rootView, Flow feedMainLayout, MaterialButton addUser, MaterialButton appbar, TextView title, Guideline feedPager, Guideline fragmentFeedToolbar, ImageView avatar, View tabLayout) {
        this.classId = 4;
        this.rootView = rootView;
        this.feedMainLayout = feedMainLayout;
        this.addUser = addUser;
        this.appbar = appbar;
        this.title = title;
        this.feedPager = feedPager;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.avatar = avatar;
        this.tabLayout = tabLayout;
    }

    /**
     * classId 3 also stores Guidelines, here in appbar and feedPager, with a MaterialButton in
     * feedMainLayout.
     */
    public FragmentFeedBinding(ConstraintLayout rootView, MaterialButton feedMainLayout, Guideline appbar, Guideline feedPager, ImageButton addUser, ImageView avatar, TextView title, TextView fragmentFeedToolbar, View tabLayout) {
        this.classId = 3;
        this.rootView = rootView;
        this.feedMainLayout = feedMainLayout;
        this.appbar = appbar;
        this.feedPager = feedPager;
        this.addUser = addUser;
        this.avatar = avatar;
        this.title = title;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.tabLayout = tabLayout;
    }

    /**
     * classId 5 holds a ViewPager rather than the ViewPager2 of form 0, and a LoadingErrorView in
     * addUser. Pager code must not assume one class for feedPager.
     */
    public FragmentFeedBinding(CoordinatorLayout rootView, CoordinatorLayout feedMainLayout, TextView title, LoadingErrorView addUser, TabLayout tabLayout, TextView appbar, TextView avatar, Toolbar fragmentFeedToolbar, ViewPager feedPager) {
        this.classId = 5;
        this.rootView = rootView;
        this.feedMainLayout = feedMainLayout;
        this.title = title;
        this.addUser = addUser;
        this.tabLayout = tabLayout;
        this.appbar = appbar;
        this.avatar = avatar;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.feedPager = feedPager;
    }

    /**
     * The classId 0 form is the only one whose field classes match their names, and bind calls
     * this constructor.
     */
    public FragmentFeedBinding(CoordinatorLayout rootView, ImageButton addUser, AppBarLayout appbar, ImageView avatar, CoordinatorLayout feedMainLayout, ViewPager2 feedPager, Toolbar fragmentFeedToolbar, TabLayout tabLayout, TextView title) {
        this.classId = 0;
        this.rootView = rootView;
        this.addUser = addUser;
        this.appbar = appbar;
        this.avatar = avatar;
        this.feedMainLayout = feedMainLayout;
        this.feedPager = feedPager;
        this.fragmentFeedToolbar = fragmentFeedToolbar;
        this.tabLayout = tabLayout;
        this.title = title;
    }

    /** Binds fragment_feed (the classId 0 form); a missing view fails as generated bindings do. */
    public static FragmentFeedBinding bind(View view) {
        // Order matters here. bind casts views[i] by position, so add_user must stay at index 0,
        // appbar at 1, and so on up to title at 7. Changing this array without changing the cast
        // list casts the wrong views.
        int[] ids = {R.id.add_user, R.id.appbar, R.id.avatar, R.id.feed_main_layout, R.id.feed_pager,
                R.id.fragment_feed_toolbar, R.id.tabLayout, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches through the children of view, so the root's own id is not
            // matched.
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first id that is not found. For example, if appbar is
                // missing, i is 1 and the message carries the resource name of R.id.appbar.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root cast runs only after all eight ids are found. A root that is not a
        // CoordinatorLayout therefore fails here with ClassCastException, not with the
        // missing-view message.
        return new FragmentFeedBinding((CoordinatorLayout) view, (ImageButton) views[0], (AppBarLayout) views[1],
                (ImageView) views[2], (CoordinatorLayout) views[3], (ViewPager2) views[4], (Toolbar) views[5],
                (TabLayout) views[6], (TextView) views[7]);
    }
}
