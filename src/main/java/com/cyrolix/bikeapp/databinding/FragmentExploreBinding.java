/*
 * Gives the explore screen's code one object of view references, stored in final fields and
 * exposed through getRoot. Three constructors fill the same nineteen fields from different sets of
 * widget types and in different parameter orders. The concrete class behind a field therefore
 * depends on which constructor made the binding. Only the second uses the most specific widget
 * types, such as MapView for mapView and FloatingActionButton for the map buttons.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

public final class FragmentExploreBinding implements ViewBinding {
    /**
     * Every field except debugZoomLevel and tvChallengeMessage is typed View, so callers must cast
     * to reach widget-specific methods; those two always receive TextViews.
     */
    public final View rootView;
    public final View exploreMainLayout;
    public final View buttonPlanner;
    public final View currentLocationButton;
    public final View layerButton;
    public final View searchFab;
    public final View tripsButton;
    public final View ivAvatar;
    public final View mapFloats;
    public final View ivChallenge;
    public final View ivCloseChallenge;
    public final TextView debugZoomLevel;
    public final TextView tvChallengeMessage;
    public final View ivPlusBadge;
    public final View mapView;
    public final View plusAd;
    public final View viewMapDiscoveryHelper;
    public final View progressOverlay;
    public final View activeChallenge;

    /**
     * Takes Space placeholders for several map controls and the avatar, MaterialButtons for
     * activeChallenge and mapFloats, and a plain View for mapView. The parameter order differs
     * from the field order, so arguments must follow the order declared here.
     */
    public FragmentExploreBinding(CoordinatorLayout rootView, ComposeView plusAd, MaterialButton activeChallenge, MaterialButton mapFloats, MaterialButton buttonPlanner, ImageButton currentLocationButton,
                                  CoordinatorLayout exploreMainLayout, Space layerButton, Space searchFab, Space tripsButton, Space ivAvatar, Space ivChallenge, TextView debugZoomLevel, TextView tvChallengeMessage, TextView ivCloseChallenge, TextView ivPlusBadge, View viewMapDiscoveryHelper, View mapView, View progressOverlay) {
        this.rootView = rootView;
        this.plusAd = plusAd;
        this.activeChallenge = activeChallenge;
        this.mapFloats = mapFloats;
        this.buttonPlanner = buttonPlanner;
        this.currentLocationButton = currentLocationButton;
        this.exploreMainLayout = exploreMainLayout;
        this.layerButton = layerButton;
        this.searchFab = searchFab;
        this.tripsButton = tripsButton;
        this.ivAvatar = ivAvatar;
        this.ivChallenge = ivChallenge;
        this.debugZoomLevel = debugZoomLevel;
        this.tvChallengeMessage = tvChallengeMessage;
        this.ivCloseChallenge = ivCloseChallenge;
        this.ivPlusBadge = ivPlusBadge;
        this.viewMapDiscoveryHelper = viewMapDiscoveryHelper;
        this.mapView = mapView;
        this.progressOverlay = progressOverlay;
    }

    /**
     * Parameters after rootView are in alphabetical order by name, and each control gets a
     * concrete widget type: MapView, FloatingActionButtons, ImageViews and a RelativeLayout
     * progress overlay.
     */
    public FragmentExploreBinding(CoordinatorLayout rootView, ConstraintLayout activeChallenge, ExtendedFloatingActionButton buttonPlanner, FloatingActionButton currentLocationButton, TextView debugZoomLevel, CoordinatorLayout exploreMainLayout, ImageView ivAvatar, ImageView ivChallenge, ImageView ivCloseChallenge, ImageView ivPlusBadge, FloatingActionButton layerButton, ConstraintLayout mapFloats, MapView mapView, ComposeView plusAd, RelativeLayout progressOverlay, FloatingActionButton searchFab, FloatingActionButton tripsButton, TextView tvChallengeMessage, View viewMapDiscoveryHelper) {
        this.rootView = rootView;
        this.activeChallenge = activeChallenge;
        this.buttonPlanner = buttonPlanner;
        this.currentLocationButton = currentLocationButton;
        this.debugZoomLevel = debugZoomLevel;
        this.exploreMainLayout = exploreMainLayout;
        this.ivAvatar = ivAvatar;
        this.ivChallenge = ivChallenge;
        this.ivCloseChallenge = ivCloseChallenge;
        this.ivPlusBadge = ivPlusBadge;
        this.layerButton = layerButton;
        this.mapFloats = mapFloats;
        this.mapView = mapView;
        this.plusAd = plusAd;
        this.progressOverlay = progressOverlay;
        this.searchFab = searchFab;
        this.tripsButton = tripsButton;
        this.tvChallengeMessage = tvChallengeMessage;
        this.viewMapDiscoveryHelper = viewMapDiscoveryHelper;
    }

    /**
     * Here activeChallenge comes first and the root is a ConstraintLayout Group rather than a
     * layout. The map controls are Guidelines, and mapView and plusAd are TextViews, so getRoot
     * returns that Group.
     */
    public FragmentExploreBinding(ConstraintLayout activeChallenge, Group rootView, Group exploreMainLayout, Guideline buttonPlanner, Guideline currentLocationButton, Guideline layerButton, Guideline searchFab, Guideline tripsButton, ImageView ivAvatar, ConstraintLayout mapFloats, Space ivChallenge, Space ivCloseChallenge, TextView debugZoomLevel, TextView tvChallengeMessage, TextView ivPlusBadge, TextView mapView, TextView plusAd, View viewMapDiscoveryHelper, View progressOverlay) {
        this.activeChallenge = activeChallenge;
        this.rootView = rootView;
        this.exploreMainLayout = exploreMainLayout;
        this.buttonPlanner = buttonPlanner;
        this.currentLocationButton = currentLocationButton;
        this.layerButton = layerButton;
        this.searchFab = searchFab;
        this.tripsButton = tripsButton;
        this.ivAvatar = ivAvatar;
        this.mapFloats = mapFloats;
        this.ivChallenge = ivChallenge;
        this.ivCloseChallenge = ivCloseChallenge;
        this.debugZoomLevel = debugZoomLevel;
        this.tvChallengeMessage = tvChallengeMessage;
        this.ivPlusBadge = ivPlusBadge;
        this.mapView = mapView;
        this.plusAd = plusAd;
        this.viewMapDiscoveryHelper = viewMapDiscoveryHelper;
        this.progressOverlay = progressOverlay;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
