/*
 * Holds the views of a public profile screen: a LinearLayout root, several TextView fields, plain
 * View fields, and two Object fields that can carry either a nested binding or a view. inflate()
 * builds view_public_profile, first constructs a ViewRadioRowBinding from three views inside
 * avatar_layout, then looks up every other child by ID and passes everything to the LinearLayout
 * constructor in one call. The other two constructors take widgets that were already found, for
 * different layouts, and store them in their own field order.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.cyrolix.bikeapp.ui.games.BadgeRecycler;
import com.cyrolix.bikeapp.ui.user.badges.BadgeProgressView;

/**
 * All twenty fields are final, so every constructor assigns each one exactly once.
 */
public final class ViewPublicProfileBinding implements ViewBinding {
    /**
     * Declared as Object because the constructors store either a nested binding here (a
     * ViewRadioRowBinding from inflate) or a progress bar or Group, so callers must cast to
     * whatever the constructor they used supplied.
     */
    public final Object avatarLayout;
    public final View badgesContent;
    public final View badgesRecycler;
    public final TextView distanceUnit;
    public final TextView distanceValue;
    public final TextView editProfileButton;
    public final View editProfileButtonSpace;
    public final View feedErrorIcon;
    /**
     * Also Object: it receives an ItemUrlBinding, a FrameLayout or a LinearLayout depending on the
     * constructor.
     */
    public final Object feedErrorLayout;
    public final TextView feedErrorText;
    public final View followersBox;
    public final View headerActivity;
    public final View heroRibbon;
    public final TextView motto;
    public final TextView nickname;
    public final View regionBox;
    public final View regionName;
    public final View ridesUnit;
    public final View ridesValue;
    /**
     * Typed LinearLayout; the first two constructors store an AppBarLayout here, which the
     * Material library defines as a LinearLayout subclass, and getRoot returns this view.
     */
    public final LinearLayout rootView;

    /**
     * Maps a coordinator-based layout: the ItemUrlBinding goes to feedErrorLayout, the
     * ContentLoadingProgressBar to avatarLayout, the two ProgressBars to badgesRecycler and
     * ridesUnit, and the seven TextViews to distanceUnit through regionName in argument order.
     */
    public ViewPublicProfileBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, ItemUrlBinding itemUrlBinding, View view2, Group group, ImageView imageView, ConstraintLayout constraintLayout, ContentLoadingProgressBar contentLoadingProgressBar, ProgressBar progressBar, ProgressBar progressBar2, View view3, RecyclerView recyclerView, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = appBarLayout;
        this.badgesContent = view;
        this.feedErrorLayout = itemUrlBinding;
        this.followersBox = view2;
        this.headerActivity = group;
        this.heroRibbon = imageView;
        this.regionBox = constraintLayout;
        this.avatarLayout = contentLoadingProgressBar;
        this.badgesRecycler = progressBar;
        this.ridesUnit = progressBar2;
        this.ridesValue = view3;
        this.editProfileButtonSpace = recyclerView;
        this.feedErrorIcon = toolbar;
        this.distanceUnit = textView;
        this.distanceValue = textView2;
        this.editProfileButton = textView3;
        this.feedErrorText = textView4;
        this.motto = textView5;
        this.nickname = textView6;
        this.regionName = textView7;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * For another coordinator-based layout: the two Groups go to regionBox and avatarLayout, the
     * ComposeView to regionName, the Toolbar to heroRibbon and the FrameLayout to feedErrorLayout.
     */
    public ViewPublicProfileBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, TextView textView, CoordinatorLayout coordinatorLayout2, FrameLayout frameLayout, TextView textView2, TextView textView3, ShapeableImageView shapeableImageView, BadgeProgressView badgeProgressView, TextView textView4, AppCompatImageView appCompatImageView, Group group, Group group2, ConstraintLayout constraintLayout, ComposeView composeView, ContentLoadingProgressBar contentLoadingProgressBar, TextView textView5, View view, ShapeableImageView shapeableImageView2, Toolbar toolbar, TextView textView6) {
        this.rootView = appBarLayout;
        this.distanceUnit = textView;
        this.badgesContent = coordinatorLayout2;
        this.feedErrorLayout = frameLayout;
        this.distanceValue = textView2;
        this.editProfileButton = textView3;
        this.followersBox = shapeableImageView;
        this.headerActivity = badgeProgressView;
        this.feedErrorText = textView4;
        this.feedErrorIcon = appCompatImageView;
        this.regionBox = group;
        this.avatarLayout = group2;
        this.badgesRecycler = constraintLayout;
        this.regionName = composeView;
        this.ridesUnit = contentLoadingProgressBar;
        this.motto = textView5;
        this.ridesValue = view;
        this.editProfileButtonSpace = shapeableImageView2;
        this.heroRibbon = toolbar;
        this.nickname = textView6;
    }

    /**
     * Used by inflate(): after the root, arguments map onto fields in the order the fields are
     * declared, so a new view must be inserted at the matching position in the field list, this
     * signature and the inflate call.
     */
    public ViewPublicProfileBinding(LinearLayout linearLayout, ViewRadioRowBinding viewRadioRowBinding, LinearLayout linearLayout2, BadgeRecycler badgeRecycler, TextView textView, TextView textView2, TextView textView3, Space space, AppCompatImageView appCompatImageView, LinearLayout linearLayout3, TextView textView4, LinearLayout linearLayout4, LinearLayout linearLayout5, ImageView imageView, TextView textView5, TextView textView6, LinearLayout linearLayout6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = linearLayout;
        this.avatarLayout = viewRadioRowBinding;
        this.badgesContent = linearLayout2;
        this.badgesRecycler = badgeRecycler;
        this.distanceUnit = textView;
        this.distanceValue = textView2;
        this.editProfileButton = textView3;
        this.editProfileButtonSpace = space;
        this.feedErrorIcon = appCompatImageView;
        this.feedErrorLayout = linearLayout3;
        this.feedErrorText = textView4;
        this.followersBox = linearLayout4;
        this.headerActivity = linearLayout5;
        this.heroRibbon = imageView;
        this.motto = textView5;
        this.nickname = textView6;
        this.regionBox = linearLayout6;
        this.regionName = textView7;
        this.ridesUnit = textView8;
        this.ridesValue = textView9;
    }

    /**
     * Inflates view_public_profile and binds it with the constructor of its own views; the avatar
     * include (avatar, bike type, level) goes into the merged ViewRadioRowBinding as title, icon and
     * description.
     */
    public static ViewPublicProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when attachToParent is true; in
        // that case parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.view_public_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups here use findViewById with no null check: if avatar_layout is absent, avatar is
        // null and the next statement throws NullPointerException.
        android.view.ViewGroup avatar = root.findViewById(com.cyrolix.bikeapp.R.id.avatar_layout);
        ViewRadioRowBinding avatarLayout = new ViewRadioRowBinding(avatar,
                (ImageView) avatar.findViewById(com.cyrolix.bikeapp.R.id.avatar),
                (AppCompatImageView) avatar.findViewById(com.cyrolix.bikeapp.R.id.bike_type_icon),
                (TextView) avatar.findViewById(com.cyrolix.bikeapp.R.id.user_level));
        // A missing child ID here does not throw; findViewById returns null and that field stays
        // null, while a view of the wrong class throws ClassCastException at its cast. The root
        // must itself be a LinearLayout.
        return new ViewPublicProfileBinding((LinearLayout) root, avatarLayout,
                (LinearLayout) root.findViewById(com.cyrolix.bikeapp.R.id.badges_content),
                (BadgeRecycler) root.findViewById(com.cyrolix.bikeapp.R.id.badges_recycler),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.distance_unit),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.distance_value),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.edit_profile_button),
                (Space) root.findViewById(com.cyrolix.bikeapp.R.id.edit_profile_button_space),
                (AppCompatImageView) root.findViewById(com.cyrolix.bikeapp.R.id.feed_error_icon),
                (LinearLayout) root.findViewById(com.cyrolix.bikeapp.R.id.feed_error_layout),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.feed_error_text),
                (LinearLayout) root.findViewById(com.cyrolix.bikeapp.R.id.followers_box),
                (LinearLayout) root.findViewById(com.cyrolix.bikeapp.R.id.header_activity),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.hero_ribbon),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.motto),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.nickname),
                (LinearLayout) root.findViewById(com.cyrolix.bikeapp.R.id.region_box),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.region_name),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.rides_unit),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.rides_value));
    }
}
