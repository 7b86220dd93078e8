/*
 * Binds the tracking card layout to typed fields. bind$1 looks up each child of the root by
 * resource id in a fixed order. It stops at the first required view that is absent by throwing a
 * NullPointerException that names it. When every required view is found, it passes the results to
 * the second constructor. The first constructor fills the same fields from layout helper types
 * such as Group, Guideline and Space, and the fields typed View accept the arguments of both.
 * getRoot returns the ConstraintLayout stored at construction.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrolix.bikeapp.R;

public final class ViewCardTrackingBinding implements ViewBinding {
    /**
     * Root of the bound layout; bind$1 casts the view it receives to ConstraintLayout for this
     * field.
     */
    public final ConstraintLayout rootView;

    /**
     * Typed View rather than a concrete widget, like several fields below, since the first
     * constructor supplies a Group here and the second a FloatingActionButton.
     */
    public final View actionFab;
    public final View actionFabAnimation;
    public final ImageView buttonFinish;
    public final View collapseTracking;
    public final TextView distanceLabel;
    public final TextView distanceUnit;
    public final TextView distanceValue;
    /**
     * bind$1 stores whatever its lookups return for layoutDistance and layoutTime, null included,
     * since no check guards either one, so code reading these two must allow for null.
     */
    public final ConstraintLayout layoutDistance;
    public final View layoutTime;
    public final TextView speedLabel;
    public final TextView speedUnit;
    /**
     * speedValue, timeUnit and timeValue hold a TextView, a TextView and a TextSwitcher when bound
     * through bind$1; callers needing text methods must cast.
     */
    public final View speedValue;
    public final View timeUnit;
    public final View timeValue;
    public final View viewBackground;

    /**
     * Assigns each parameter to the field of the same name. Its order differs from the other
     * constructor: for example viewBackground comes before timeValue here, and both are View, so
     * swapping them compiles but binds the wrong views.
     */
    public ViewCardTrackingBinding(ConstraintLayout rootView, Group layoutTime, Group actionFab,
            Guideline actionFabAnimation, Guideline collapseTracking, Guideline speedValue,
            ImageView buttonFinish, ConstraintLayout layoutDistance, Space timeUnit,
            TextView distanceLabel, TextView distanceUnit, TextView distanceValue,
            TextView speedLabel, TextView speedUnit, View viewBackground, View timeValue) {
        this.rootView = rootView;
        this.layoutTime = layoutTime;
        this.actionFab = actionFab;
        this.actionFabAnimation = actionFabAnimation;
        this.collapseTracking = collapseTracking;
        this.speedValue = speedValue;
        this.buttonFinish = buttonFinish;
        this.layoutDistance = layoutDistance;
        this.timeUnit = timeUnit;
        this.distanceLabel = distanceLabel;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
        this.speedLabel = speedLabel;
        this.speedUnit = speedUnit;
        this.viewBackground = viewBackground;
        this.timeValue = timeValue;
    }

    /**
     * Constructor used by bind$1. Parameters follow the alphabetical order of the field names.
     * Runs of one type, such as distanceLabel, distanceUnit and distanceValue or speedLabel,
     * speedUnit and speedValue, let a misordered call compile, so positional order must match this
     * list.
     */
    public ViewCardTrackingBinding(ConstraintLayout rootView,
            FloatingActionButton actionFab,
            LottieAnimationView actionFabAnimation,
            ImageView buttonFinish, ImageButton collapseTracking, TextView distanceLabel,
            TextView distanceUnit, TextView distanceValue,
            ConstraintLayout layoutDistance, ConstraintLayout layoutTime,
            TextView speedLabel, TextView speedUnit, TextView speedValue,
            TextView timeUnit, TextSwitcher timeValue,
            View viewBackground) {
        this.rootView = rootView;
        this.actionFab = actionFab;
        this.actionFabAnimation = actionFabAnimation;
        this.buttonFinish = buttonFinish;
        this.collapseTracking = collapseTracking;
        this.distanceLabel = distanceLabel;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
        this.layoutDistance = layoutDistance;
        this.layoutTime = layoutTime;
        this.speedLabel = speedLabel;
        this.speedUnit = speedUnit;
        this.speedValue = speedValue;
        this.timeUnit = timeUnit;
        this.timeValue = timeValue;
        this.viewBackground = viewBackground;
    }

    /**
     * Returns a binding only when every required child exists. Each required lookup nests inside
     * the previous check, so the first absent view ends the walk and falls through to the throw.
     */
    public static ViewCardTrackingBinding bind$1(View rootView) {
        // id holds the resource id of the lookup last started, which is what the exception names;
        // each step sets it before calling findChildViewById.
        int id = R.id.action_fab;
        FloatingActionButton actionFab = (FloatingActionButton) ViewBindings.findChildViewById(
                rootView, R.id.action_fab);
        // Required: a missing action button fails the bind before anything else is looked up.
        if (actionFab != null) {
            id = R.id.action_fab_animation;
            LottieAnimationView actionFabAnimation = (LottieAnimationView) ViewBindings.findChildViewById(
                    rootView, R.id.action_fab_animation);
            if (actionFabAnimation != null) {
                // No null check follows the barrier lookup, so its absence does not stop binding,
                // and id is reassigned by the next step before the throw could report it.
                id = R.id.barrier_distance;
                Barrier barrierDistance = (Barrier) ViewBindings.findChildViewById(rootView,
                        R.id.barrier_distance);
                id = R.id.button_finish;
                ImageView buttonFinish = (ImageView) ViewBindings.findChildViewById(rootView,
                        R.id.button_finish);
                if (buttonFinish != null) {
                    id = R.id.collapse_tracking;
                    ImageButton collapseTracking = (ImageButton) ViewBindings.findChildViewById(
                            rootView, R.id.collapse_tracking);
                    if (collapseTracking != null) {
                        id = R.id.distance_label;
                        TextView distanceLabel = (TextView) ViewBindings.findChildViewById(
                                rootView, R.id.distance_label);
                        if (distanceLabel != null) {
                            id = R.id.distance_unit;
                            TextView distanceUnit = (TextView) ViewBindings.findChildViewById(
                                    rootView, R.id.distance_unit);
                            if (distanceUnit != null) {
                                id = R.id.distance_value;
                                TextView distanceValue = (TextView) ViewBindings.findChildViewById(
                                        rootView, R.id.distance_value);
                                if (distanceValue != null) {
                                    // Like the barrier, the flow, layoutDistance and layoutTime
                                    // are fetched without a check; a missing one leaves null in
                                    // its local and binding continues.
                                    id = R.id.flow_values;
                                    Flow flowValues = (Flow) ViewBindings.findChildViewById(rootView,
                                            R.id.flow_values);
                                    id = R.id.layout_distance;
                                    ConstraintLayout layoutDistance = (ConstraintLayout) ViewBindings.findChildViewById(
                                            rootView, R.id.layout_distance);
                                    id = R.id.layout_time;
                                    ConstraintLayout layoutTime = (ConstraintLayout) ViewBindings.findChildViewById(
                                            rootView, R.id.layout_time);
                                    // From here on each lookup is required again, in the order
                                    // speed label, unit and value, then the time views.
                                    id = R.id.speed_label;
                                    TextView speedLabel = (TextView) ViewBindings.findChildViewById(
                                            rootView, R.id.speed_label);
                                    if (speedLabel != null) {
                                        id = R.id.speed_unit;
                                        TextView speedUnit = (TextView) ViewBindings.findChildViewById(
                                                rootView, R.id.speed_unit);
                                        if (speedUnit != null) {
                                            id = R.id.speed_value;
                                            TextView speedValue = (TextView) ViewBindings.findChildViewById(
                                                    rootView, R.id.speed_value);
                                            if (speedValue != null) {
                                                // timeLabel must be found for bind$1 to succeed; a
                                                // layout without it fails here.
                                                id = R.id.time_label;
                                                TextView timeLabel = (TextView) ViewBindings.findChildViewById(
                                                        rootView, R.id.time_label);
                                                if (timeLabel != null) {
                                                    id = R.id.time_unit;
                                                    TextView timeUnit = (TextView) ViewBindings.findChildViewById(
                                                            rootView, R.id.time_unit);
                                                    if (timeUnit != null) {
                                                        id = R.id.time_value;
                                                        TextSwitcher timeValue = (TextSwitcher) ViewBindings.findChildViewById(
                                                                rootView, R.id.time_value);
                                                        if (timeValue != null) {
                                                            // The header is the last required text view; its
                                                            // absence throws with the tv_header resource name.
                                                            id = R.id.tv_header;
                                                            TextView tvHeader = (TextView) ViewBindings.findChildViewById(
                                                                    rootView, R.id.tv_header);
                                                            if (tvHeader != null) {
                                                                id = R.id.view_background;
                                                                View viewBackground = ViewBindings.findChildViewById(
                                                                        rootView, R.id.view_background);
                                                                // viewBackground can be any View; this is the final
                                                                // required check before construction.
                                                                if (viewBackground != null) {
                                                                    // The root is cast, not looked up, so a root that is
                                                                    // not a ConstraintLayout throws ClassCastException
                                                                    // here, after all children were found.
                                                                    return new ViewCardTrackingBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            actionFab,
                                                                            actionFabAnimation,
                                                                            buttonFinish,
                                                                            collapseTracking,
                                                                            distanceLabel,
                                                                            distanceUnit,
                                                                            distanceValue,
                                                                            layoutDistance,
                                                                            layoutTime,
                                                                            speedLabel,
                                                                            speedUnit,
                                                                            speedValue,
                                                                            timeUnit,
                                                                            timeValue,
                                                                            viewBackground);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returns null; getResourceName renders the stored id as
        // package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(
                (rootView.getResources()).getResourceName(id)));
    }

    /**
     * Returns the same ConstraintLayout for either constructor, narrowing the interface's View
     * return type.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
