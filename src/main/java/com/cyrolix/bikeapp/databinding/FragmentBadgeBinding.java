/*
 * Gathers the views of a badge layout into thirteen public fields. The first constructor fills
 * them from a CoordinatorLayout root with an app bar, progress bars and a toolbar. The second
 * fills them from a ConstraintLayout root with images, groups and text views, which is why several
 * fields are typed View, ViewGroup or Object. bind takes the second route: it looks up eleven
 * children by id in a fixed order, throws naming the first one missing, and otherwise passes the
 * root in as rootView, mainLayout and progressBarBadge.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.R;

public final class FragmentBadgeBinding implements ViewBinding {
    /**
     * ViewGroup is the common type of the CoordinatorLayout and ConstraintLayout roots that the
     * two constructors receive.
     */
    public final ViewGroup rootView;
    public final View appbar;
    public final View badgeBackground;
    /**
     * Object because it holds either an ItemUrlBinding, which is not a View, or a Group.
     */
    public final Object badgeLayout;
    public final ConstraintLayout mainLayout;
    public final View progressBadge;
    public final View pbLoading;
    public final View progressBarBadge;
    public final TextView tvBadgeDescription;
    public final TextView tvBadgeTitle;
    public final View toolbar;
    public final TextView tvCurrentValue;
    public final TextView tvMaxValue;

    /**
     * The CoordinatorLayout root is the binding's root. Every other argument goes to the field of the
     * matching name.
     */
    public FragmentBadgeBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, ItemUrlBinding itemUrlBinding, ConstraintLayout constraintLayout, ContentLoadingProgressBar contentLoadingProgressBar, ProgressBar progressBadge, ProgressBar progressBarBadge, Toolbar toolbar, TextView tvBadgeDescription, TextView tvBadgeTitle, TextView tvCurrentValue, TextView tvMaxValue) {
        this.rootView = coordinatorLayout;
        this.appbar = appBarLayout;
        this.badgeBackground = view;
        this.badgeLayout = itemUrlBinding;
        this.mainLayout = constraintLayout;
        this.pbLoading = contentLoadingProgressBar;
        this.progressBadge = progressBadge;
        this.progressBarBadge = progressBarBadge;
        this.toolbar = toolbar;
        this.tvBadgeDescription = tvBadgeDescription;
        this.tvBadgeTitle = tvBadgeTitle;
        this.tvCurrentValue = tvCurrentValue;
        this.tvMaxValue = tvMaxValue;
    }

    /**
     * The ConstraintLayout argument becomes both rootView and mainLayout; each other argument goes
     * to the field of its parameter's name, e.g. the Group pbLoading to pbLoading.
     */
    public FragmentBadgeBinding(ConstraintLayout mainLayout, ImageView appbar, Group badgeLayout, Group pbLoading, ImageView progressBadge, TextView tvBadgeDescription, TextView tvBadgeTitle, ConstraintLayout progressBarBadge, TextView tvCurrentValue, TextView tvMaxValue, View badgeBackground, TextView toolbar) {
        this.rootView = mainLayout;
        this.mainLayout = mainLayout;
        this.appbar = appbar;
        this.badgeLayout = badgeLayout;
        this.pbLoading = pbLoading;
        this.progressBadge = progressBadge;
        this.tvBadgeDescription = tvBadgeDescription;
        this.tvBadgeTitle = tvBadgeTitle;
        this.progressBarBadge = progressBarBadge;
        this.tvCurrentValue = tvCurrentValue;
        this.tvMaxValue = tvMaxValue;
        this.badgeBackground = badgeBackground;
        this.toolbar = toolbar;
    }

    public static FragmentBadgeBinding bind(View view) {
        // id is set to each view's id before its lookup, so when a check fails, control drops out
        // of the nested ifs to the throw with id naming that view. For example, if only
        // hero_ribbon is absent, the message names hero_ribbon.
        int id = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar != null) {
            id = R.id.group_placeholder;
            Group groupPlaceholder = (Group) ViewBindings.findChildViewById(view, R.id.group_placeholder);
            if (groupPlaceholder != null) {
                id = R.id.group_user;
                Group groupUser = (Group) ViewBindings.findChildViewById(view, R.id.group_user);
                if (groupUser != null) {
                    id = R.id.hero_ribbon;
                    ImageView heroRibbon = (ImageView) ViewBindings.findChildViewById(view, R.id.hero_ribbon);
                    if (heroRibbon != null) {
                        id = R.id.iv_avatarPlaceholder;
                        // This view must be present for binding to succeed, but the result is only
                        // null-checked and kept in no field.
                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_avatarPlaceholder)) != null) {
                            id = R.id.leaderboard_nickname;
                            TextView leaderboardNickname = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_nickname);
                            if (leaderboardNickname != null) {
                                id = R.id.leaderboard_position;
                                TextView leaderboardPosition = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_position);
                                if (leaderboardPosition != null) {
                                    // A root that is not a ConstraintLayout throws
                                    // ClassCastException here, but only after the first seven
                                    // lookups succeed; an earlier missing view still ends in the
                                    // missing-view exception.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    id = R.id.leaderboard_unit;
                                    TextView leaderboardUnit = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_unit);
                                    if (leaderboardUnit != null) {
                                        id = R.id.leaderboard_value;
                                        TextView leaderboardValue = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_value);
                                        if (leaderboardValue != null) {
                                            id = R.id.placeholderText;
                                            View placeholderText = ViewBindings.findChildViewById(view, R.id.placeholderText);
                                            if (placeholderText != null) {
                                                id = R.id.tv_userLevel;
                                                TextView tvUserLevel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_userLevel);
                                                if (tvUserLevel != null) {
                                                    // Maps by position: avatar to appbar, the two groups
                                                    // to badgeLayout and pbLoading, heroRibbon to
                                                    // progressBadge, nickname and position to
                                                    // tvBadgeDescription and tvBadgeTitle, unit and
                                                    // value to tvCurrentValue and tvMaxValue,
                                                    // placeholderText to badgeBackground, tvUserLevel to
                                                    // toolbar, and the root a second time to
                                                    // progressBarBadge.
                                                    return new FragmentBadgeBinding(constraintLayout, avatar, groupPlaceholder, groupUser, heroRibbon, leaderboardNickname, leaderboardPosition, constraintLayout, leaderboardUnit, leaderboardValue, placeholderText, tvUserLevel);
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
        // getResourceName turns the id left by the failed lookup into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ViewGroup getRoot() {
        return this.rootView;
    }
}
