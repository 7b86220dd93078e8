/*
 * Holds direct references to the views of a ride detail screen so callers can reach them without
 * repeated lookups. The constructor receives every view already resolved and stores each one in a
 * public final field. getRoot then hands back the top-level ConstraintLayout that the ViewBinding
 * interface asks for. Nothing here looks views up, so whoever builds an instance must find the
 * views first and pass them in the constructor's declared order. Many parameters share a type, so
 * a swapped pair of arguments would still compile.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.ui.ride.choice.PreviewRecyclerView;
import com.cyrolix.bikeapp.views.CheckableImageButton;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class FragmentRideDetailBinding implements ViewBinding {
    /**
     * Top-level container returned by getRoot. It is kept apart from mainLayout, which the
     * constructor fills from its own argument, so the two need not be the same view.
     */
    public final ConstraintLayout rootView;
    public final ImageView buttonMore;
    public final ImageView buttonUp;
    public final ProgressBar competitionProgressWheel;
    public final RecyclerView competitionRecycler;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references without
     * containing them, so hiding groupContent hides all its members in one call.
     */
    public final Group groupContent;
    public final ImageView ibMaximizableMode;
    public final ImageView ivSelectedStyle;
    public final ImageView ivSelectedStyleChevron;
    /**
     * Six fields of the same CheckableImageButton type follow. Only their names tell them apart,
     * and in the constructor they must arrive as arguments ten to fifteen in exactly this order.
     */
    public final CheckableImageButton ivSwitchDefault;
    public final CheckableImageButton ivSwitchPollution;
    public final CheckableImageButton ivSwitchSpeed;
    public final CheckableImageButton ivSwitchSteepness;
    public final CheckableImageButton ivSwitchSurface;
    public final CheckableImageButton ivSwitchTraffic;
    public final ComposeView legendCompose;
    public final LoadingErrorView loadingView;
    public final ConstraintLayout mainLayout;
    public final ComposeView mapButtons;
    public final MapView mapView;
    public final Group planViewSwitcherExtension;
    public final Group planViewSwitcherSimple;
    public final Space spacePreview;
    public final View switcherBackground;
    public final ConstraintLayout toggleSelectedStyle;
    public final View topBar;
    public final PreviewRecyclerView trackPager;

    /**
     * Assigns each argument to the field of the same name with no null check. A null passed here
     * surfaces only when a caller later touches that field.
     */
    public FragmentRideDetailBinding(
            ConstraintLayout rootView,
            ImageView buttonMore,
            ImageView buttonUp,
            ProgressBar competitionProgressWheel,
            RecyclerView competitionRecycler,
            Group groupContent,
            ImageView ibMaximizableMode,
            ImageView ivSelectedStyle,
            ImageView ivSelectedStyleChevron,
            CheckableImageButton ivSwitchDefault,
            CheckableImageButton ivSwitchPollution,
            CheckableImageButton ivSwitchSpeed,
            CheckableImageButton ivSwitchSteepness,
            CheckableImageButton ivSwitchSurface,
            CheckableImageButton ivSwitchTraffic,
            ComposeView legendCompose,
            LoadingErrorView loadingView,
            ConstraintLayout mainLayout,
            ComposeView mapButtons,
            MapView mapView,
            Group planViewSwitcherExtension,
            Group planViewSwitcherSimple,
            Space spacePreview,
            View switcherBackground,
            ConstraintLayout toggleSelectedStyle,
            View topBar,
            PreviewRecyclerView trackPager) {
        this.rootView = rootView;
        this.buttonMore = buttonMore;
        this.buttonUp = buttonUp;
        this.competitionProgressWheel = competitionProgressWheel;
        this.competitionRecycler = competitionRecycler;
        this.groupContent = groupContent;
        this.ibMaximizableMode = ibMaximizableMode;
        this.ivSelectedStyle = ivSelectedStyle;
        this.ivSelectedStyleChevron = ivSelectedStyleChevron;
        this.ivSwitchDefault = ivSwitchDefault;
        this.ivSwitchPollution = ivSwitchPollution;
        this.ivSwitchSpeed = ivSwitchSpeed;
        this.ivSwitchSteepness = ivSwitchSteepness;
        this.ivSwitchSurface = ivSwitchSurface;
        this.ivSwitchTraffic = ivSwitchTraffic;
        this.legendCompose = legendCompose;
        this.loadingView = loadingView;
        this.mainLayout = mainLayout;
        this.mapButtons = mapButtons;
        this.mapView = mapView;
        this.planViewSwitcherExtension = planViewSwitcherExtension;
        this.planViewSwitcherSimple = planViewSwitcherSimple;
        this.spacePreview = spacePreview;
        this.switcherBackground = switcherBackground;
        this.toggleSelectedStyle = toggleSelectedStyle;
        this.topBar = topBar;
        this.trackPager = trackPager;
    }

    /**
     * Returns the constructor's first argument, the view ViewBinding users treat as the root of
     * the whole layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
