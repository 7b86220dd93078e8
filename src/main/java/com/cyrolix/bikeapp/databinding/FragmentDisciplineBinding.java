/*
 * Holds the views of a discipline screen for either of two layout variants, picked by which
 * constructor runs. Each constructor stamps classId and copies its arguments into one shared set
 * of final fields. Those fields are typed as broadly as both variants need (View, ViewGroup,
 * Object). getRoot hands back the CoordinatorLayout root for either variant.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.cyrolix.bikeapp.ui.user.badges.BadgeProgressView;

/**
 * Two layouts share these fields; the same name can hold a different view type in each, so read
 * classId before casting any View or Object field.
 */
public final class FragmentDisciplineBinding implements ViewBinding {
   // Tells which of the merged layouts this binding holds.
   public final int classId;
   public final AppBarLayout appbar;
   public final View badgeBackground;
   /**
    * Layout 0 stores an ItemImageBinding here, layout 1 a ShapeableImageView; cast only after
    * checking classId.
    */
   public final Object badgeLayout;
   /**
    * Layout 0 passes a plain View here, while layout 1 passes a CoordinatorLayout.
    */
   public final View dividerVertical;
   public final Group groupLeaderboard;
   /**
    * An ImageView in layout 0; a BadgeProgressView in layout 1.
    */
   public final View ivLeaderboard;
   public final ConstraintLayout mainLayout;
   public final ContentLoadingProgressBar pbLoading;
   /**
    * A ProgressBar in layout 0; an AppCompatImageView in layout 1.
    */
   public final View progressBadge;
   /**
    * A ProgressBar in layout 0; a Group in layout 1, so calling progress methods needs a classId
    * check first.
    */
   public final View progressBarBadge;
   /**
    * Any View in layout 0; a FrameLayout in layout 1.
    */
   public final View rankingRipple;
   /**
    * A RecyclerView in layout 0; a ComposeView in layout 1, so adapter code applies only when
    * classId is 0.
    */
   public final ViewGroup recyclerChallenges;
   public final CoordinatorLayout rootView;
   public final Toolbar toolbar;
   public final TextView tvBadgeDescription;
   public final TextView tvBadgeTitle;
   public final TextView tvCurrentValue;
   public final TextView tvLeaderboard;
   public final TextView tvLeaderboardUnit;
   public final TextView tvMaxValue;
   /**
    * A TextView in layout 0; a ShapeableImageView in layout 1, so setting text on it only works
    * for layout 0.
    */
   public final View tvRanking;

   /**
    * Builds the layout 0 variant and stores each argument in the field of the same name. Many
    * parameters share the TextView or View type, so swapping two arguments still compiles but
    * binds the wrong view.
    */
   public FragmentDisciplineBinding(CoordinatorLayout rootView, AppBarLayout appbar, View badgeBackground, ItemImageBinding badgeLayout, View dividerVertical, Group groupLeaderboard, ImageView ivLeaderboard, ConstraintLayout mainLayout, ContentLoadingProgressBar pbLoading, ProgressBar progressBadge, ProgressBar progressBarBadge, View rankingRipple, RecyclerView recyclerChallenges, Toolbar toolbar, TextView tvBadgeDescription, TextView tvBadgeTitle, TextView tvCurrentValue, TextView tvLeaderboard, TextView tvLeaderboardUnit, TextView tvMaxValue, TextView tvRanking) {
      this.classId = 0;
      this.rootView = rootView;
      this.appbar = appbar;
      this.badgeBackground = badgeBackground;
      this.badgeLayout = badgeLayout;
      this.dividerVertical = dividerVertical;
      this.groupLeaderboard = groupLeaderboard;
      this.ivLeaderboard = ivLeaderboard;
      this.mainLayout = mainLayout;
      this.pbLoading = pbLoading;
      this.progressBadge = progressBadge;
      this.progressBarBadge = progressBarBadge;
      this.rankingRipple = rankingRipple;
      this.recyclerChallenges = recyclerChallenges;
      this.toolbar = toolbar;
      this.tvBadgeDescription = tvBadgeDescription;
      this.tvBadgeTitle = tvBadgeTitle;
      this.tvCurrentValue = tvCurrentValue;
      this.tvLeaderboard = tvLeaderboard;
      this.tvLeaderboardUnit = tvLeaderboardUnit;
      this.tvMaxValue = tvMaxValue;
      this.tvRanking = tvRanking;
   }

   /**
    * Builds the layout 1 variant. Its parameter order differs from the layout 0 constructor, so
    * callers must follow this signature and not the field order. Several arguments also have types
    * that differ from their layout 0 counterparts, for example a ComposeView for
    * recyclerChallenges.
    */
   public FragmentDisciplineBinding(CoordinatorLayout rootView, AppBarLayout appbar, TextView tvBadgeDescription, CoordinatorLayout dividerVertical, FrameLayout rankingRipple, TextView tvBadgeTitle, TextView tvCurrentValue, ShapeableImageView badgeLayout, BadgeProgressView ivLeaderboard, TextView tvLeaderboard, AppCompatImageView progressBadge, Group groupLeaderboard, Group progressBarBadge, ConstraintLayout mainLayout, ComposeView recyclerChallenges, ContentLoadingProgressBar pbLoading, TextView tvLeaderboardUnit, View badgeBackground, ShapeableImageView tvRanking, Toolbar toolbar, TextView tvMaxValue) {
      this.classId = 1;
      this.rootView = rootView;
      this.appbar = appbar;
      this.tvBadgeDescription = tvBadgeDescription;
      this.dividerVertical = dividerVertical;
      this.rankingRipple = rankingRipple;
      this.tvBadgeTitle = tvBadgeTitle;
      this.tvCurrentValue = tvCurrentValue;
      this.badgeLayout = badgeLayout;
      this.ivLeaderboard = ivLeaderboard;
      this.tvLeaderboard = tvLeaderboard;
      this.progressBadge = progressBadge;
      this.groupLeaderboard = groupLeaderboard;
      this.progressBarBadge = progressBarBadge;
      this.mainLayout = mainLayout;
      this.recyclerChallenges = recyclerChallenges;
      this.pbLoading = pbLoading;
      this.tvLeaderboardUnit = tvLeaderboardUnit;
      this.badgeBackground = badgeBackground;
      this.tvRanking = tvRanking;
      this.toolbar = toolbar;
      this.tvMaxValue = tvMaxValue;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView, so the result is the same CoordinatorLayout whatever
      // classId holds.
      switch(this.classId) {
      case 0:
         return this.rootView;
      default:
         return this.rootView;
      }
   }
}
