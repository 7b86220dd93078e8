/*
 * Holds a root ViewGroup and eight child views typed as plain View, filled by several constructors
 * that each put a different set of widgets into the same fields. inflate() builds the view_feed
 * layout, checks seven required children and stores them, with the CoordinatorLayout root used as
 * both rootView and coordinator. bind() instead checks twelve children under a ConstraintLayout
 * root and keeps eight of them. Both factories set missingId before each lookup and throw
 * NullPointerException naming the first absent ID, so a binding they return never holds a null
 * field.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.LoadingErrorView;
import com.cyrolix.bikeapp.views.StackedItemsView;

/**
 * The nine fields are final, so each constructor must assign every one of them once; the layout
 * constructor at the end does this for the two fields it has no widget for by setting them to
 * null.
 */
public final class ViewFeedBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View coordinator;
    public final View appbar;
    public final View fragmentProfileToolbar;
    public final View list;
    public final View loading;
    public final View spaceBnv;
    public final View spaceSnackbar;
    public final View swipeLayout;

    /**
     * Matches inflate(): the same CoordinatorLayout arrives as both the first and the third
     * argument, the SwipeRefreshLayout goes to swipeLayout, and the two plain Views go to spaceBnv
     * and spaceSnackbar.
     */
    public ViewFeedBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout2, Toolbar toolbar, RecyclerView recyclerView, LoadingErrorView loadingErrorView, View view, View view2, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = coordinatorLayout;
        this.appbar = appBarLayout;
        this.coordinator = coordinatorLayout2;
        this.fragmentProfileToolbar = toolbar;
        this.list = recyclerView;
        this.loading = loadingErrorView;
        this.spaceBnv = view;
        this.spaceSnackbar = view2;
        this.swipeLayout = swipeRefreshLayout;
    }

    /**
     * For a tabbed layout: the TabLayout is stored in list, the ViewPager in swipeLayout and the
     * first TextView in appbar, so callers must cast each field to the widget this constructor put
     * there.
     */
    public ViewFeedBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout2, TextView textView, LoadingErrorView loadingErrorView, TabLayout tabLayout, TextView textView2, TextView textView3, Toolbar toolbar, ViewPager viewPager) {
        this.rootView = coordinatorLayout;
        this.coordinator = coordinatorLayout2;
        this.appbar = textView;
        this.loading = loadingErrorView;
        this.list = tabLayout;
        this.spaceBnv = textView2;
        this.spaceSnackbar = textView3;
        this.fragmentProfileToolbar = toolbar;
        this.swipeLayout = viewPager;
    }

    /**
     * The two StackedItemsView arguments go to coordinator and swipeLayout, the Group to
     * fragmentProfileToolbar and the second TextView to list.
     */
    public ViewFeedBinding(ConstraintLayout constraintLayout, StackedItemsView stackedItemsView, TextView textView, Group group, LoadingErrorView loadingErrorView, View view2, TextView textView2, StackedItemsView stackedItemsView2, View view3) {
        this.rootView = constraintLayout;
        this.coordinator = stackedItemsView;
        this.appbar = textView;
        this.fragmentProfileToolbar = group;
        this.loading = loadingErrorView;
        this.spaceBnv = view2;
        this.list = textView2;
        this.swipeLayout = stackedItemsView2;
        this.spaceSnackbar = view3;
    }

    /**
     * Used by bind(): the trailing plain View becomes spaceBnv, while the four TextViews fill
     * list, loading, spaceSnackbar and swipeLayout in argument order.
     */
    public ViewFeedBinding(ConstraintLayout constraintLayout, Group group, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootView = constraintLayout;
        this.coordinator = group;
        this.appbar = appCompatImageView;
        this.fragmentProfileToolbar = appCompatImageView2;
        this.list = textView;
        this.loading = textView2;
        this.spaceSnackbar = textView3;
        this.swipeLayout = textView4;
        this.spaceBnv = view;
    }

    /**
     * Twelve lookups run in a fixed order, and the first null ends the chain. missingId is set before each
     * lookup, so the error names exactly that ID and none of the later ones are searched.
     */
    public static ViewFeedBinding bind(View view) {
        int missingId = R.id.barrier_bottom;
        // The Barrier is only checked for presence and the result is dropped, so the layout must
        // contain barrier_bottom even though no field keeps it.
        if (((Barrier) ViewBindings.findChildViewById(view, R.id.barrier_bottom)) != null) {
            missingId = R.id.group_team;
            Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_team);
            if (group != null) {
                missingId = R.id.iv_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
                if (appCompatImageView != null) {
                    missingId = R.id.space_bottom;
                    // space_bottom, and space_teamLabel on the next check, are likewise presence
                    // checks whose results are not kept.
                    if (((Space) ViewBindings.findChildViewById(view, R.id.space_bottom)) != null) {
                        missingId = R.id.space_teamLabel;
                        if (((Space) ViewBindings.findChildViewById(view, R.id.space_teamLabel)) != null) {
                            missingId = R.id.trophy;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.trophy);
                            if (appCompatImageView2 != null) {
                                missingId = R.id.tv_name;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                if (textView != null) {
                                    missingId = R.id.tv_teamLabel;
                                    // tv_teamLabel is required but not stored; if it is missing,
                                    // the exception names it like any other absent view.
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_teamLabel)) != null) {
                                        missingId = R.id.tv_userPosition;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_userPosition);
                                        if (textView2 != null) {
                                            missingId = R.id.tv_userValue;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_userValue);
                                            if (textView3 != null) {
                                                missingId = R.id.tv_userValueUnit;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_userValueUnit);
                                                if (textView4 != null) {
                                                    missingId = R.id.view_background;
                                                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.view_background);
                                                    if (findChildViewById != null) {
                                                        // Worked mapping of the result: group_team to
                                                        // coordinator, iv_icon to appbar, trophy to
                                                        // fragmentProfileToolbar, tv_name to list,
                                                        // tv_userPosition to loading, tv_userValue to
                                                        // spaceSnackbar, tv_userValueUnit to swipeLayout and
                                                        // view_background to spaceBnv. The root cast throws
                                                        // ClassCastException if view is not a
                                                        // ConstraintLayout.
                                                        return new ViewFeedBinding((ConstraintLayout) view, group, appCompatImageView, appCompatImageView2, textView, textView2, textView3, textView4, findChildViewById);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFeedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and may be null; the
        // caller must add getRoot() to a parent itself.
        View inflate = layoutInflater.inflate(R.layout.view_feed, viewGroup, false);
        int missingId = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appbar);
        if (appBarLayout != null) {
            // The root cast happens only after appbar is found, so a root that is not a
            // CoordinatorLayout throws ClassCastException rather than the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
            missingId = R.id.fragment_profile_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.fragment_profile_toolbar);
            if (toolbar != null) {
                missingId = R.id.list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
                if (recyclerView != null) {
                    missingId = R.id.loading;
                    LoadingErrorView loadingErrorView = (LoadingErrorView) ViewBindings.findChildViewById(inflate, R.id.loading);
                    if (loadingErrorView != null) {
                        missingId = R.id.space_bnv;
                        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.space_bnv);
                        if (findChildViewById != null) {
                            missingId = R.id.space_snackbar;
                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.space_snackbar);
                            if (findChildViewById2 != null) {
                                missingId = R.id.swipe_layout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_layout);
                                if (swipeRefreshLayout != null) {
                                    // coordinatorLayout is passed twice, so rootView and
                                    // coordinator refer to the same view object.
                                    return new ViewFeedBinding(coordinatorLayout, appBarLayout, coordinatorLayout, toolbar, recyclerView, loadingErrorView, findChildViewById, findChildViewById2, swipeRefreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if list is missing, missingId is still R.id.list when the chain falls through,
        // and loading, space_bnv and the later IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Three ImageViews fill coordinator, appbar and fragmentProfileToolbar, the RecyclerView fills
     * list, and four TextViews fill loading, spaceBnv, spaceSnackbar and swipeLayout.
     */
    public ViewFeedBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.coordinator = imageView;
        this.appbar = imageView2;
        this.fragmentProfileToolbar = imageView3;
        this.list = recyclerView;
        this.loading = textView;
        this.spaceBnv = textView2;
        this.spaceSnackbar = textView3;
        this.swipeLayout = textView4;
    }

    /**
     * Differs from the previous constructor only in that fragmentProfileToolbar takes the first
     * TextView instead of a third ImageView; the remaining arguments map straight onto the fields
     * in order.
     */
    public ViewFeedBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.coordinator = imageView;
        this.appbar = imageView2;
        this.list = recyclerView;
        this.fragmentProfileToolbar = textView;
        this.loading = textView2;
        this.spaceBnv = textView3;
        this.spaceSnackbar = textView4;
        this.swipeLayout = textView5;
    }

    /**
     * The MaterialButton goes to coordinator, the TextInputEditText to list, the TextInputLayout
     * to spaceBnv, the MaterialToolbar to spaceSnackbar and the Group to loading.
     */
    public ViewFeedBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MaterialButton materialButton, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, CoordinatorLayout coordinatorLayout2, Group group, TextInputLayout textInputLayout, MaterialToolbar materialToolbar, TextView textView) {
        this.appbar = appBarLayout;
        this.coordinator = materialButton;
        this.fragmentProfileToolbar = constraintLayout;
        this.list = textInputEditText;
        this.rootView = coordinatorLayout2;
        this.loading = group;
        this.spaceBnv = textInputLayout;
        this.spaceSnackbar = materialToolbar;
        this.swipeLayout = textView;
    }

    /**
     * item_saved_plan (SavedPlanAdapter, layout 3): iv_delete into coordinator, tv_distance into
     * appbar, tv_distance_unit into fragmentProfileToolbar, tv_duration into list, tv_planTitle into
     * loading and tv_suitability into swipeLayout.
     */
    public ViewFeedBinding(LinearLayout linearLayout, ImageView delete, TextView distance, TextView distanceUnit, TextView duration, TextView title, TextView suitability, int layout) {
        this.rootView = linearLayout;
        this.coordinator = delete;
        this.appbar = distance;
        this.fragmentProfileToolbar = distanceUnit;
        this.list = duration;
        this.loading = title;
        this.swipeLayout = suitability;
        // Both fields are final and must be assigned even though this layout supplies nothing for
        // them, so callers using this constructor get null from spaceBnv and spaceSnackbar and
        // must check for it.
        this.spaceBnv = null;
        this.spaceSnackbar = null;
    }
}
