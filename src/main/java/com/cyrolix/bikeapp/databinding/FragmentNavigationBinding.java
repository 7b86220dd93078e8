/*
 * Keeps references to the widgets of a navigation screen and is built by one of three
 * constructors. These take quite different widget sets for the same thirteen field names. Each
 * field's declared type is broad enough for every constructor's argument: ViewGroup where all
 * three pass containers, View where some pass leaf widgets, and Object where non-view objects are
 * passed. Each constructor only assigns, so the concrete class a field holds depends entirely on
 * which constructor ran. Callers must cast to that class before using widget-specific methods.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.insets.ProtectionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;

public final class FragmentNavigationBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final ViewGroup coordinatorLayout;
    @NonNull
    public final View debugMarkerBearing;
    @NonNull
    public final View fabTtf;
    @NonNull
    public final View followButton;
    /**
     * Gets a ComposeView from the first constructor and a PlanMetricView or PlannerDropdownView
     * from the others; navigationComposeOverlay, settingsCompose and topInfo vary the same way.
     */
    @NonNull
    public final ViewGroup mapView;
    @NonNull
    public final ViewGroup navigationComposeOverlay;
    /**
     * Object because the first constructor stores a ViewRadioRowBinding, the second a
     * PlanMetricView and the third a SwitchMaterial; test with instanceof before casting.
     */
    @NonNull
    public final Object powerSavingPanel;
    @NonNull
    public final View protectionLayout;
    @NonNull
    public final ViewGroup settingsCompose;
    @NonNull
    public final ViewGroup topInfo;
    /**
     * Holds an AppbarBinding, a TextView or a Toolbar depending on the constructor, which is why
     * it is declared as Object rather than a view type.
     */
    @NonNull
    public final Object weakGps;

    /**
     * Here the root is a ProtectionLayout and three fields receive ComposeViews. The
     * protectionLayout argument is also a ProtectionLayout; whether it is the same object as
     * rootView depends on the caller.
     */
    public FragmentNavigationBinding(@NonNull ProtectionLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView debugMarkerBearing, @NonNull FloatingActionButton fabTtf, @NonNull LinearLayout followButton, @NonNull ComposeView mapView, @NonNull ComposeView navigationComposeOverlay, @NonNull ViewRadioRowBinding powerSavingPanel, @NonNull ProtectionLayout protectionLayout, @NonNull ComposeView settingsCompose, @NonNull LinearLayout topInfo, @NonNull AppbarBinding weakGps) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.debugMarkerBearing = debugMarkerBearing;
        this.fabTtf = fabTtf;
        this.followButton = followButton;
        this.mapView = mapView;
        this.navigationComposeOverlay = navigationComposeOverlay;
        this.powerSavingPanel = powerSavingPanel;
        this.protectionLayout = protectionLayout;
        this.settingsCompose = settingsCompose;
        this.topInfo = topInfo;
        this.weakGps = weakGps;
    }

    /**
     * The parameter order differs from the other two forms; for example, protectionLayout comes
     * fourth and weakGps last. Positional arguments therefore cannot be moved between
     * constructors, and most slots here take PlanMetricView instances.
     */
    public FragmentNavigationBinding(@NonNull AppBarLayout layout, @NonNull PlanMetricView rootView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout protectionLayout, @NonNull RecyclerView coordinatorLayout, @NonNull PlanMetricView fabTtf, @NonNull View followButton, @NonNull PlanMetricView topInfo, @NonNull PlanMetricView mapView, @NonNull PlanMetricView navigationComposeOverlay, @NonNull Toolbar settingsCompose, @NonNull PlanMetricView powerSavingPanel, @NonNull TextView debugMarkerBearing, @NonNull TextView weakGps) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.debugMarkerBearing = debugMarkerBearing;
        this.fabTtf = fabTtf;
        this.followButton = followButton;
        this.mapView = mapView;
        this.navigationComposeOverlay = navigationComposeOverlay;
        this.powerSavingPanel = powerSavingPanel;
        this.protectionLayout = protectionLayout;
        this.settingsCompose = settingsCompose;
        this.topInfo = topInfo;
        this.weakGps = weakGps;
    }

    /**
     * Built from form-style widgets: text inputs, dropdowns, a switch and a Toolbar.
     * powerSavingPanel receives a SwitchMaterial here, so a cast to ViewRadioRowBinding, valid
     * after the first constructor, throws ClassCastException on an instance built by this one.
     */
    public FragmentNavigationBinding(@NonNull AppBarLayout rootView, @NonNull MaterialButton protectionLayout, @NonNull TextInputEditText contentLayout, @NonNull Group debugMarkerBearing, @NonNull LinearLayout followButton, @NonNull TextInputEditText fabTtf, @NonNull CoordinatorLayout coordinatorLayout, @NonNull PlannerDropdownView topInfo, @NonNull PlannerDropdownView mapView, @NonNull PlannerDropdownView navigationComposeOverlay, @NonNull PlannerDropdownView settingsCompose, @NonNull SwitchMaterial powerSavingPanel, @NonNull Toolbar weakGps) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.debugMarkerBearing = debugMarkerBearing;
        this.fabTtf = fabTtf;
        this.followButton = followButton;
        this.mapView = mapView;
        this.navigationComposeOverlay = navigationComposeOverlay;
        this.powerSavingPanel = powerSavingPanel;
        this.protectionLayout = protectionLayout;
        this.settingsCompose = settingsCompose;
        this.topInfo = topInfo;
        this.weakGps = weakGps;
    }

    /** The form fragment_navigation inflates to (see inflate). */
    private FragmentNavigationBinding(@NonNull ProtectionLayout rootView, @NonNull View contentLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView debugMarkerBearing, @NonNull FloatingActionButton fabTtf, @NonNull LinearLayout followButton, @NonNull ComposeView mapView, @NonNull ComposeView navigationComposeOverlay, @NonNull PowerSavingInfoBinding powerSavingPanel, @NonNull ProtectionLayout protectionLayout, @NonNull ComposeView settingsCompose, @NonNull LinearLayout topInfo, @NonNull WeakGpsBinding weakGps) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.debugMarkerBearing = debugMarkerBearing;
        this.fabTtf = fabTtf;
        this.followButton = followButton;
        this.mapView = mapView;
        this.navigationComposeOverlay = navigationComposeOverlay;
        this.powerSavingPanel = powerSavingPanel;
        this.protectionLayout = protectionLayout;
        this.settingsCompose = settingsCompose;
        this.topInfo = topInfo;
        this.weakGps = weakGps;
    }

    /** Inflates fragment_navigation (the ride screen) and binds its views. */
    public static FragmentNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentNavigationBinding((ProtectionLayout) root, root.findViewById(R.id.content_layout), root.findViewById(R.id.coordinator_layout), root.findViewById(R.id.debug_marker_bearing), root.findViewById(R.id.fab_ttf), root.findViewById(R.id.follow_button), root.findViewById(R.id.map_view), root.findViewById(R.id.navigation_compose_overlay), PowerSavingInfoBinding.bind(root.findViewById(R.id.power_saving_panel)), root.findViewById(R.id.protection_layout), root.findViewById(R.id.settings_compose), root.findViewById(R.id.top_info), new WeakGpsBinding(0, root.findViewById(R.id.weak_gps)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ViewGroup getRoot() {
        return this.rootView;
    }
}
