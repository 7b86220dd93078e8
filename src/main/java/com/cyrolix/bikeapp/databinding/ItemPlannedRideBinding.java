/*
 * Holds the views of one planned ride row: the plan title, the value and label texts for distance,
 * duration and suitability, their unit texts, and two guidelines. It is built only through its
 * public constructor, from views the caller supplies, which it stores without checks. getRoot
 * returns the LinearLayout root.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** View binding of item_planned_ride (PlannedRideAdapter's row): a LinearLayout root. */
public final class ItemPlannedRideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Guideline lineSecond;
    public final Guideline lineThird;
    public final TextView tvDistance;
    public final TextView tvDistanceLabel;
    public final TextView tvDistanceUnit;
    /**
     * Duration has a value and a label but, unlike distance and suitability, no unit text.
     */
    public final TextView tvDuration;
    public final TextView tvDurationLabel;
    public final TextView tvPlanTitle;
    public final TextView tvSuitability;
    public final TextView tvSuitabilityLabel;
    public final TextView tvSuitabilityUnit;

    /**
     * Arguments go to fields in the order they are declared, and all twelve are stored as given,
     * null included.
     */
    public ItemPlannedRideBinding(LinearLayout rootView, Guideline lineSecond, Guideline lineThird, TextView tvDistance, TextView tvDistanceLabel, TextView tvDistanceUnit, TextView tvDuration, TextView tvDurationLabel, TextView tvPlanTitle, TextView tvSuitability, TextView tvSuitabilityLabel, TextView tvSuitabilityUnit) {
        this.rootView = rootView;
        this.lineSecond = lineSecond;
        this.lineThird = lineThird;
        this.tvDistance = tvDistance;
        this.tvDistanceLabel = tvDistanceLabel;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDuration = tvDuration;
        this.tvDurationLabel = tvDurationLabel;
        this.tvPlanTitle = tvPlanTitle;
        this.tvSuitability = tvSuitability;
        this.tvSuitabilityLabel = tvSuitabilityLabel;
        this.tvSuitabilityUnit = tvSuitabilityUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
