/*
 * View binding for a post detail screen that keeps typed references to the views of one inflated
 * layout, so callers skip repeated lookups. inflate builds the view tree, looks up each child by
 * id and passes the results to the first constructor, which tags the binding with classId 0. The
 * second constructor, tagged 1, takes a PublicTrackUpvotesBinding for recyclerUrls instead, so
 * that field is typed Object and a reader must check classId before casting it. getRoot returns
 * the root CoordinatorLayout for either kind.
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

public final class FragmentFeedPostDetailBinding implements ViewBinding {
   // Selects which constructor built this binding
   public final int classId;
   @NonNull
   public final AppBarLayout appbar;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final CoordinatorLayout coordinator;
   @NonNull
   public final ImageView ivAvatar;
   /**
    * Nested binding, not a View; inflate builds it from the new_comment_layout child.
    */
   @NonNull
   public final FragmentHomeBinding newCommentLayout;
   @NonNull
   public final RecyclerView recyclerComments;
   @NonNull
   public final RecyclerView recyclerImages;
   /**
    * Holds a RecyclerView when classId is 0 and a PublicTrackUpvotesBinding when classId is 1.
    */
   @NonNull
   public final Object recyclerUrls;
   /**
    * A separate field from coordinator, though both are CoordinatorLayouts; getRoot returns this
    * one.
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
   /**
    * Nested binding built from the upvote_box child rather than a plain view.
    */
   @NonNull
   public final PublicTrackUpvotesBinding upvoteBox;

   /**
    * After rootView, the parameters follow the field names in alphabetical order. Several of them
    * share a type, with three RecyclerViews and three TextViews, so a swapped argument still
    * compiles and binds the wrong view.
    */
   public FragmentFeedPostDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinator, @NonNull ImageView ivAvatar, @NonNull FragmentHomeBinding newCommentLayout, @NonNull RecyclerView recyclerComments, @NonNull RecyclerView recyclerImages, @NonNull RecyclerView recyclerUrls, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull TextView tvBody, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull PublicTrackUpvotesBinding upvoteBox) {
      this.classId = 0;
      this.rootView = rootView;
      this.appbar = appbar;
      this.contentLayout = contentLayout;
      this.coordinator = coordinator;
      this.ivAvatar = ivAvatar;
      this.newCommentLayout = newCommentLayout;
      this.recyclerComments = recyclerComments;
      this.recyclerImages = recyclerImages;
      this.recyclerUrls = recyclerUrls;
      this.swipeRefresh = swipeRefresh;
      this.toolbar = toolbar;
      this.tvBody = tvBody;
      this.tvTime = tvTime;
      this.tvTitle = tvTitle;
      this.upvoteBox = upvoteBox;
   }

   /**
    * Takes the same fields, but recyclerUrls moves to fifth place, right after coordinator, and is
    * a PublicTrackUpvotesBinding. Because upvoteBox has that type too, mixing up those two
    * arguments compiles without error.
    */
   public FragmentFeedPostDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinator, @NonNull PublicTrackUpvotesBinding recyclerUrls, @NonNull ImageView ivAvatar, @NonNull FragmentHomeBinding newCommentLayout, @NonNull RecyclerView recyclerComments, @NonNull RecyclerView recyclerImages, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull TextView tvBody, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull PublicTrackUpvotesBinding upvoteBox) {
      this.classId = 1;
      this.rootView = rootView;
      this.appbar = appbar;
      this.contentLayout = contentLayout;
      this.coordinator = coordinator;
      this.recyclerUrls = recyclerUrls;
      this.ivAvatar = ivAvatar;
      this.newCommentLayout = newCommentLayout;
      this.recyclerComments = recyclerComments;
      this.recyclerImages = recyclerImages;
      this.swipeRefresh = swipeRefresh;
      this.toolbar = toolbar;
      this.tvBody = tvBody;
      this.tvTime = tvTime;
      this.tvTitle = tvTitle;
      this.upvoteBox = upvoteBox;
   }

   @NonNull
   public View getRoot() {
      // Both branches return rootView, so the result is the same whichever constructor built the
      // binding.
      switch(this.classId) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }

   /** Inflates fragment_feed_post_detail (FeedPostDetailFragment's binding; declared nowhere) with the screen's views. */
   @NonNull
   public static FragmentFeedPostDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      // Passes parent and attachToParent straight to LayoutInflater.inflate; the View it returns
      // is then used as the CoordinatorLayout root and searched for each child id.
      View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.fragment_feed_post_detail, parent, attachToParent);
      // The arguments follow the first constructor's order, so a binding made here always has
      // classId 0 and a RecyclerView in recyclerUrls. The new-comment and upvote children go
      // through their own binding factories rather than a cast.
      return new FragmentFeedPostDetailBinding((CoordinatorLayout) root,
            (AppBarLayout) root.findViewById(com.cyrolix.bikeapp.R.id.appbar),
            (ConstraintLayout) root.findViewById(com.cyrolix.bikeapp.R.id.content_layout),
            (CoordinatorLayout) root.findViewById(com.cyrolix.bikeapp.R.id.coordinator),
            (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_avatar),
            FragmentHomeBinding.bindNewComment(root.findViewById(com.cyrolix.bikeapp.R.id.new_comment_layout)),
            (RecyclerView) root.findViewById(com.cyrolix.bikeapp.R.id.recycler_comments),
            (RecyclerView) root.findViewById(com.cyrolix.bikeapp.R.id.recycler_images),
            (RecyclerView) root.findViewById(com.cyrolix.bikeapp.R.id.recycler_urls),
            (SwipeRefreshLayout) root.findViewById(com.cyrolix.bikeapp.R.id.swipeRefresh),
            (Toolbar) root.findViewById(com.cyrolix.bikeapp.R.id.toolbar),
            (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_body),
            (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_time),
            (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_title),
            PublicTrackUpvotesBinding.bind(root.findViewById(com.cyrolix.bikeapp.R.id.upvote_box)));
   }
}
