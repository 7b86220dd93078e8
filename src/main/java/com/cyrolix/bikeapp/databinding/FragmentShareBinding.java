/*
 * Holds the views of a share screen and can inflate its layout. inflate creates the layout from
 * its resource and optionally adds it to parent. It then finds seventeen descendants with
 * findViewById and passes them, with the root, to the first constructor. A second constructor
 * fills the same fields from a different set of argument types, including other binding classes.
 * The broad field types (View, ViewGroup, TextView, Object) accept either set, and getRoot returns
 * the stored root.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;

public final class FragmentShareBinding implements ViewBinding {
    /**
     * Private, unlike every other field, so the root is reachable only through getRoot.
     */
    private final View rootView;
    public final View buttonShare;
    public final View checkboxAvgSpeed;
    /**
     * Typed as Object, so callers must cast before use. The first constructor stores a
     * MaterialCheckBox here, the second an ItemImageBinding.
     */
    public final Object checkboxDistance;
    public final View checkboxDuration;
    public final View checkboxElevationGain;
    public final View checkboxEnergy;
    public final View checkboxMaxSpeed;
    public final ImageView ivClose;
    public final ConstraintLayout mainLayout;
    /**
     * Declared as ViewGroup, which fits both the ViewPager2 from the first constructor and the
     * Toolbar from the second.
     */
    public final ViewGroup pagerPictures;
    /**
     * TextView is a common supertype of SwitchMaterial and of the plain TextView that the second
     * constructor stores here.
     */
    public final TextView switchTheme;
    public final PlanMetricView viewAvgSpeed;
    public final PlanMetricView viewDistance;
    public final PlanMetricView viewDuration;
    public final View viewElevationGain;
    public final View viewEnergy;
    /**
     * Object again: it holds a PlanMetricView from the first constructor or a
     * PublicTrackUpvotesBinding from the second.
     */
    public final Object viewMaxSpeed;

    /**
     * Used by inflate. Each argument goes to the field of the same name, widened to that field's
     * declared type.
     */
    public FragmentShareBinding(
            ConstraintLayout layout,
            MaterialButton buttonShare,
            MaterialCheckBox checkboxAvgSpeed,
            MaterialCheckBox checkboxDistance,
            MaterialCheckBox checkboxDuration,
            MaterialCheckBox checkboxElevationGain,
            MaterialCheckBox checkboxEnergy,
            MaterialCheckBox checkboxMaxSpeed,
            ImageView ivClose,
            ConstraintLayout mainLayout,
            ViewPager2 pagerPictures,
            SwitchMaterial switchTheme,
            PlanMetricView viewAvgSpeed,
            PlanMetricView viewDistance,
            PlanMetricView viewDuration,
            PlanMetricView viewElevationGain,
            PlanMetricView viewEnergy,
            PlanMetricView viewMaxSpeed) {
        this.rootView = layout;
        this.buttonShare = buttonShare;
        this.checkboxAvgSpeed = checkboxAvgSpeed;
        this.checkboxDistance = checkboxDistance;
        this.checkboxDuration = checkboxDuration;
        this.checkboxElevationGain = checkboxElevationGain;
        this.checkboxEnergy = checkboxEnergy;
        this.checkboxMaxSpeed = checkboxMaxSpeed;
        this.ivClose = ivClose;
        this.mainLayout = mainLayout;
        this.pagerPictures = pagerPictures;
        this.switchTheme = switchTheme;
        this.viewAvgSpeed = viewAvgSpeed;
        this.viewDistance = viewDistance;
        this.viewDuration = viewDuration;
        this.viewElevationGain = viewElevationGain;
        this.viewEnergy = viewEnergy;
        this.viewMaxSpeed = viewMaxSpeed;
    }

    /**
     * Takes its arguments in a different order and of different types, yet assigns each one to the
     * field of the same name. For example, an AppBarLayout becomes buttonShare and a Toolbar
     * becomes pagerPictures.
     */
    public FragmentShareBinding(
            CoordinatorLayout layout,
            AppBarLayout buttonShare,
            PlanMetricView viewAvgSpeed,
            ConstraintLayout mainLayout,
            CoordinatorLayout checkboxAvgSpeed,
            PlanMetricView viewDistance,
            ImageView ivClose,
            ItemImageBinding checkboxDistance,
            RecyclerView checkboxDuration,
            RecyclerView checkboxElevationGain,
            PlanMetricView viewDuration,
            View checkboxEnergy,
            SwipeRefreshLayout checkboxMaxSpeed,
            Toolbar pagerPictures,
            TextView switchTheme,
            TextView viewElevationGain,
            TextView viewEnergy,
            PublicTrackUpvotesBinding viewMaxSpeed) {
        this.rootView = layout;
        this.buttonShare = buttonShare;
        this.viewAvgSpeed = viewAvgSpeed;
        this.mainLayout = mainLayout;
        this.checkboxAvgSpeed = checkboxAvgSpeed;
        this.viewDistance = viewDistance;
        this.ivClose = ivClose;
        this.checkboxDistance = checkboxDistance;
        this.checkboxDuration = checkboxDuration;
        this.checkboxElevationGain = checkboxElevationGain;
        this.viewDuration = viewDuration;
        this.checkboxEnergy = checkboxEnergy;
        this.checkboxMaxSpeed = checkboxMaxSpeed;
        this.pagerPictures = pagerPictures;
        this.switchTheme = switchTheme;
        this.viewElevationGain = viewElevationGain;
        this.viewEnergy = viewEnergy;
        this.viewMaxSpeed = viewMaxSpeed;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates fragment_share (declared nowhere; ShareFragment's binding) with the screen's views. */
    public static FragmentShareBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets LayoutInflater build layout
        // params from parent while leaving the actual add to the next step. parent may be null
        // only when attachToParent is false, since addView would otherwise be called on null.
        View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.fragment_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id that is not under root, and that null is stored
        // without a check. A view of another type fails its cast with ClassCastException.
        return new FragmentShareBinding((ConstraintLayout) root,
                (MaterialButton) root.findViewById(com.cyrolix.bikeapp.R.id.button_share),
                (MaterialCheckBox) root.findViewById(com.cyrolix.bikeapp.R.id.checkbox_avg_speed),
                (MaterialCheckBox) root.findViewById(com.cyrolix.bikeapp.R.id.checkbox_distance),
                (MaterialCheckBox) root.findViewById(com.cyrolix.bikeapp.R.id.checkbox_duration),
                (MaterialCheckBox) root.findViewById(com.cyrolix.bikeapp.R.id.checkbox_elevation_gain),
                (MaterialCheckBox) root.findViewById(com.cyrolix.bikeapp.R.id.checkbox_energy),
                (MaterialCheckBox) root.findViewById(com.cyrolix.bikeapp.R.id.checkbox_max_speed),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_close),
                (ConstraintLayout) root.findViewById(com.cyrolix.bikeapp.R.id.main_layout),
                (ViewPager2) root.findViewById(com.cyrolix.bikeapp.R.id.pager_pictures),
                (SwitchMaterial) root.findViewById(com.cyrolix.bikeapp.R.id.switch_theme),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.view_avg_speed),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.view_distance),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.view_duration),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.view_elevation_gain),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.view_energy),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.view_max_speed));
    }
}
