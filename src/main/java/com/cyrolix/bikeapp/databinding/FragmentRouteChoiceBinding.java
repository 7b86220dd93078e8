/*
 * View binding for a route choice screen built around a map. It stores typed references to a
 * MapView, a ViewPager2, toolbar controls, six CheckableImageButton switches and four ComposeView
 * hosts, and getRoot returns the root CoordinatorLayout. It only holds the references handed to
 * its constructor and has no inflate or bind helper, so the caller must look up each view and pass
 * it in.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.views.CheckableImageButton;

public final class FragmentRouteChoiceBinding implements ViewBinding {
   @NonNull
   public final ImageView buttonMore;
   @NonNull
   public final ImageView buttonUp;
   /**
    * One of four ComposeView fields, with legendCompose, mapButtons and planInfoComposeView, whose
    * content is supplied through Compose rather than by the XML layout.
    */
   @NonNull
   public final ComposeView composeOverlay;
   /**
    * A separate field from rootView, although both are CoordinatorLayouts; getRoot returns
    * rootView.
    */
   @NonNull
   public final CoordinatorLayout coordinatorLayout;
   /**
    * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
    * of every view it references.
    */
   @NonNull
   public final Group groupEditProgress;
   @NonNull
   public final ImageView ibMaximizableMode;
   @NonNull
   public final ImageView ivSelectedStyle;
   @NonNull
   public final ImageView ivSelectedStyleChevron;
   /**
    * The first of six CheckableImageButton switches, ivSwitchMatch through ivSwitchTraffic;
    * because they share a type, they are easy to mix up as constructor arguments.
    */
   @NonNull
   public final CheckableImageButton ivSwitchMatch;
   @NonNull
   public final CheckableImageButton ivSwitchPeek;
   @NonNull
   public final CheckableImageButton ivSwitchPollution;
   @NonNull
   public final CheckableImageButton ivSwitchSteepness;
   @NonNull
   public final CheckableImageButton ivSwitchSurface;
   @NonNull
   public final CheckableImageButton ivSwitchTraffic;
   @NonNull
   public final ComposeView legendCompose;
   @NonNull
   public final ConstraintLayout mainLayout;
   @NonNull
   public final ComposeView mapButtons;
   @NonNull
   public final ProgressBar mapProgressWheel;
   /**
    * The binding only keeps this reference and does nothing with the map's lifecycle itself.
    */
   @NonNull
   public final MapView mapView;
   @NonNull
   public final ViewPager2 pagerRouteChoice;
   @NonNull
   public final ComposeView planInfoComposeView;
   @NonNull
   public final CoordinatorLayout rootView;
   @NonNull
   public final Space spacePreview;
   @NonNull
   public final LinearLayout switcherButtons;
   @NonNull
   public final ConstraintLayout toggleSelectedStyle;
   @NonNull
   public final ConstraintLayout topToolbar;

   /**
    * After rootView, the arguments follow the field names alphabetically. Many of them share a
    * type, with five ImageViews, six CheckableImageButtons, four ComposeViews and three
    * ConstraintLayouts, so a shifted argument still compiles but binds the wrong view.
    */
   public FragmentRouteChoiceBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView buttonMore, @NonNull ImageView buttonUp, @NonNull ComposeView composeOverlay, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Group groupEditProgress, @NonNull ImageView ibMaximizableMode, @NonNull ImageView ivSelectedStyle, @NonNull ImageView ivSelectedStyleChevron, @NonNull CheckableImageButton ivSwitchMatch, @NonNull CheckableImageButton ivSwitchPeek, @NonNull CheckableImageButton ivSwitchPollution, @NonNull CheckableImageButton ivSwitchSteepness, @NonNull CheckableImageButton ivSwitchSurface, @NonNull CheckableImageButton ivSwitchTraffic, @NonNull ComposeView legendCompose, @NonNull ConstraintLayout mainLayout, @NonNull ComposeView mapButtons, @NonNull ProgressBar mapProgressWheel, @NonNull MapView mapView, @NonNull ViewPager2 pagerRouteChoice, @NonNull ComposeView planInfoComposeView, @NonNull Space spacePreview, @NonNull LinearLayout switcherButtons, @NonNull ConstraintLayout toggleSelectedStyle, @NonNull ConstraintLayout topToolbar) {
      this.rootView = rootView;
      this.buttonMore = buttonMore;
      this.buttonUp = buttonUp;
      this.composeOverlay = composeOverlay;
      this.coordinatorLayout = coordinatorLayout;
      this.groupEditProgress = groupEditProgress;
      this.ibMaximizableMode = ibMaximizableMode;
      this.ivSelectedStyle = ivSelectedStyle;
      this.ivSelectedStyleChevron = ivSelectedStyleChevron;
      this.ivSwitchMatch = ivSwitchMatch;
      this.ivSwitchPeek = ivSwitchPeek;
      this.ivSwitchPollution = ivSwitchPollution;
      this.ivSwitchSteepness = ivSwitchSteepness;
      this.ivSwitchSurface = ivSwitchSurface;
      this.ivSwitchTraffic = ivSwitchTraffic;
      this.legendCompose = legendCompose;
      this.mainLayout = mainLayout;
      this.mapButtons = mapButtons;
      this.mapProgressWheel = mapProgressWheel;
      this.mapView = mapView;
      this.pagerRouteChoice = pagerRouteChoice;
      this.planInfoComposeView = planInfoComposeView;
      this.spacePreview = spacePreview;
      this.switcherButtons = switcherButtons;
      this.toggleSelectedStyle = toggleSelectedStyle;
      this.topToolbar = topToolbar;
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
