/*
 * Gathers the views of three different layouts into one binding type: each constructor stores its
 * own widgets in the shared fields and sets classId 0, 1 or 2 so getRoot knows where the root
 * sits. Most fields are typed View so they can accept unrelated widgets, and callers cast a field
 * to what their constructor supplied. No inflate method is defined here, so instances come from
 * direct constructor calls.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView;
import com.cyrolix.bikeapp.ui.ride.choice.PreviewRecyclerView;
import com.cyrolix.bikeapp.views.CheckableImageButton;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class ItemRoutePreviewBinding implements ViewBinding {
    /**
     * Holds a CoordinatorLayout for classIds 0 and 2 but an ImageView for classId 1, so getRoot
     * does not use it for classId 1.
     */
    public final View rootView;
    public final View buttonChoose;
    public final View rideTime;
    public final View walked;
    public final Group cycled;
    public final View ivSave;
    public final View tvCycledUnit;
    public final View tvCycledValue;
    public final View tvDistanceUnit;
    public final View tvDistanceValue;
    public final View tvDurationValue;
    public final View tvHeader;
    public final View tvRideTime;
    public final View tvRideTimeValue;
    /**
     * Typed ViewGroup because it receives a ComposeView for classIds 0 and 1 and a TextInputLayout
     * for classId 2.
     */
    public final ViewGroup ivEdit;
    public final View tvSuitability;
    public final ConstraintLayout plusAd;
    public final View ivInfoSmall;
    public final View tvSuitabilityUnit;
    public final View distance;
    public final View duration;
    public final View tvSuitabilityValue;
    public final View tvWalkedUnit;
    public final View tvWalkedValue;
    // Identifies which layout this shared binding class was created for.
    public final int classId;
    /**
     * Root for classId 1; the other two constructors also fill it with a ConstraintLayout, which
     * getRoot does not return for them.
     */
    public final ConstraintLayout mainLayout;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // classId 1 returns mainLayout directly; 0 and 2 (through default) cast rootView to
        // CoordinatorLayout, which throws ClassCastException if that field holds anything else.
        // Example: the constructor whose first parameter is a ConstraintLayout sets classId 1, so
        // getRoot returns that first argument.
        switch (this.classId) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
                return this.mainLayout;
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }

    /**
     * classId 1 variant: the first argument becomes mainLayout and the root, and the map view,
     * compose views and PreviewRecyclerView land in fields whose widget type is known only from
     * this signature, so read them by position here.
     */
    public ItemRoutePreviewBinding(ConstraintLayout mainLayout, ImageView rootView, ImageView buttonChoose, ProgressBar rideTime, RecyclerView walked, Group cycled, ImageView ivSave, ImageView tvCycledUnit, ImageView tvCycledValue, CheckableImageButton tvDistanceUnit, CheckableImageButton tvDistanceValue, CheckableImageButton tvDurationValue, CheckableImageButton tvHeader, CheckableImageButton tvRideTime, CheckableImageButton tvRideTimeValue, ComposeView ivEdit, LoadingErrorView tvSuitability, ConstraintLayout plusAd, ComposeView ivInfoSmall, MapView tvSuitabilityUnit, Group distance, Group duration, Space tvSuitabilityValue, ConstraintLayout tvWalkedUnit, PreviewRecyclerView tvWalkedValue) {
        this.classId = 1;
        this.mainLayout = mainLayout;
        this.rootView = rootView;
        this.buttonChoose = buttonChoose;
        this.rideTime = rideTime;
        this.walked = walked;
        this.cycled = cycled;
        this.ivSave = ivSave;
        this.tvCycledUnit = tvCycledUnit;
        this.tvCycledValue = tvCycledValue;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDistanceValue = tvDistanceValue;
        this.tvDurationValue = tvDurationValue;
        this.tvHeader = tvHeader;
        this.tvRideTime = tvRideTime;
        this.tvRideTimeValue = tvRideTimeValue;
        this.ivEdit = ivEdit;
        this.tvSuitability = tvSuitability;
        this.plusAd = plusAd;
        this.ivInfoSmall = ivInfoSmall;
        this.tvSuitabilityUnit = tvSuitabilityUnit;
        this.distance = distance;
        this.duration = duration;
        this.tvSuitabilityValue = tvSuitabilityValue;
        this.tvWalkedUnit = tvWalkedUnit;
        this.tvWalkedValue = tvWalkedValue;
    }

    /**
     * classId 2 variant: rootView takes the CoordinatorLayout root, while other fields hold an
     * AppBarLayout, a PlannerDropdownView, text inputs, a progress indicator, a RecyclerView and a
     * Toolbar; getRoot reaches this id through its default branch.
     */
    public ItemRoutePreviewBinding(CoordinatorLayout rootView, AppBarLayout distance, PlannerDropdownView duration, CoordinatorLayout rideTime, TextInputEditText walked, TextInputLayout ivEdit, Group cycled, CheckableImageButton ivInfoSmall, ImageView ivSave, ConstraintLayout mainLayout, TextInputEditText tvDistanceValue, TextInputLayout tvDurationValue, CheckableImageButton tvHeader, CircularProgressIndicator tvRideTime, Button tvRideTimeValue, LinearLayout tvSuitability, RecyclerView tvSuitabilityUnit, CheckableImageButton tvSuitabilityValue, MaterialButton buttonChoose, NestedScrollView tvWalkedUnit, ConstraintLayout plusAd, Toolbar tvWalkedValue, TextView tvCycledUnit, TextView tvCycledValue, TextView tvDistanceUnit) {
        this.classId = 2;
        this.rootView = rootView;
        this.distance = distance;
        this.duration = duration;
        this.rideTime = rideTime;
        this.walked = walked;
        this.ivEdit = ivEdit;
        this.cycled = cycled;
        this.ivInfoSmall = ivInfoSmall;
        this.ivSave = ivSave;
        this.mainLayout = mainLayout;
        this.tvDistanceValue = tvDistanceValue;
        this.tvDurationValue = tvDurationValue;
        this.tvHeader = tvHeader;
        this.tvRideTime = tvRideTime;
        this.tvRideTimeValue = tvRideTimeValue;
        this.tvSuitability = tvSuitability;
        this.tvSuitabilityUnit = tvSuitabilityUnit;
        this.tvSuitabilityValue = tvSuitabilityValue;
        this.buttonChoose = buttonChoose;
        this.tvWalkedUnit = tvWalkedUnit;
        this.plusAd = plusAd;
        this.tvWalkedValue = tvWalkedValue;
        this.tvCycledUnit = tvCycledUnit;
        this.tvCycledValue = tvCycledValue;
        this.tvDistanceUnit = tvDistanceUnit;
    }

    /**
     * classId 0 variant: mostly TextViews for labels and values, Groups for distance, duration,
     * rideTime, walked and cycled, and ComposeViews for ivEdit, ivInfoSmall and ivSave, with the
     * CoordinatorLayout root in rootView.
     */
    public ItemRoutePreviewBinding(CoordinatorLayout rootView, MaterialButton buttonChoose, Group cycled, Group distance, Group duration, ComposeView ivEdit, ComposeView ivInfoSmall, ComposeView ivSave, ConstraintLayout mainLayout, ConstraintLayout plusAd, Group rideTime, TextView tvCycledUnit, TextView tvCycledValue, TextView tvDistanceUnit, TextView tvDistanceValue, TextView tvDurationValue, TextView tvHeader, TextView tvRideTime, TextView tvRideTimeValue, TextView tvSuitability, TextView tvSuitabilityUnit, TextView tvSuitabilityValue, TextView tvWalkedUnit, TextView tvWalkedValue, Group walked) {
        this.classId = 0;
        this.rootView = rootView;
        this.buttonChoose = buttonChoose;
        this.cycled = cycled;
        this.distance = distance;
        this.duration = duration;
        this.ivEdit = ivEdit;
        this.ivInfoSmall = ivInfoSmall;
        this.ivSave = ivSave;
        this.mainLayout = mainLayout;
        this.plusAd = plusAd;
        this.rideTime = rideTime;
        this.tvCycledUnit = tvCycledUnit;
        this.tvCycledValue = tvCycledValue;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDistanceValue = tvDistanceValue;
        this.tvDurationValue = tvDurationValue;
        this.tvHeader = tvHeader;
        this.tvRideTime = tvRideTime;
        this.tvRideTimeValue = tvRideTimeValue;
        this.tvSuitability = tvSuitability;
        this.tvSuitabilityUnit = tvSuitabilityUnit;
        this.tvSuitabilityValue = tvSuitabilityValue;
        this.tvWalkedUnit = tvWalkedUnit;
        this.tvWalkedValue = tvWalkedValue;
        this.walked = walked;
    }
}
