/*
 * View binding for a track detail screen. Its one constructor stores typed references to each view
 * and to two nested bindings, and getRoot returns the root CoordinatorLayout. There is no inflate
 * or bind helper, so whatever builds it must look up every view and pass it in.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;

public final class FragmentFeedTrackDetailBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout appbar;
   /**
    * avgSpeed, distance and rideTime all share the PlanMetricView type, so nothing but argument
    * position tells them apart.
    */
   @NonNull
   public final PlanMetricView avgSpeed;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final CoordinatorLayout coordinator;
   @NonNull
   public final PlanMetricView distance;
   @NonNull
   public final ImageView ivAvatar;
   /**
    * These are nested bindings, not Views, both here and for upvoteBox below.
    */
   @NonNull
   public final FragmentHomeBinding newCommentLayout;
   @NonNull
   public final RecyclerView recyclerComments;
   @NonNull
   public final RecyclerView recyclerImages;
   @NonNull
   public final PlanMetricView rideTime;
   /**
    * A separate field from coordinator; getRoot returns only this one.
    */
   @NonNull
   public final CoordinatorLayout rootView;
   @NonNull
   public final SwipeRefreshLayout swipeRefresh;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final TextView tvBody;
   @NonNull
   public final TextView tvTime;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final PublicTrackUpvotesBinding upvoteBox;

   /**
    * After rootView, the arguments run in alphabetical field order. Same-typed arguments, such as
    * three PlanMetricViews, two RecyclerViews and three TextViews, can be swapped without a
    * compile error and then bind the wrong view.
    */
   public FragmentFeedTrackDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull PlanMetricView avgSpeed, @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinator, @NonNull PlanMetricView distance, @NonNull ImageView ivAvatar, @NonNull FragmentHomeBinding newCommentLayout, @NonNull RecyclerView recyclerComments, @NonNull RecyclerView recyclerImages, @NonNull PlanMetricView rideTime, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull TextView tvBody, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull PublicTrackUpvotesBinding upvoteBox) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.avgSpeed = avgSpeed;
      this.contentLayout = contentLayout;
      this.coordinator = coordinator;
      this.distance = distance;
      this.ivAvatar = ivAvatar;
      this.newCommentLayout = newCommentLayout;
      this.recyclerComments = recyclerComments;
      this.recyclerImages = recyclerImages;
      this.rideTime = rideTime;
      this.swipeRefresh = swipeRefresh;
      this.toolbar = toolbar;
      this.tvBody = tvBody;
      this.tvTime = tvTime;
      this.tvTitle = tvTitle;
      this.upvoteBox = upvoteBox;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
