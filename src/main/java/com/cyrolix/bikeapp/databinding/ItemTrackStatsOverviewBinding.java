/*
 * Holds direct references to the views of a track statistics overview item, so callers can fill in
 * distance, duration, speed, date, header, share and badge content without looking views up by id.
 * The constructor only stores each passed view in a public final field. getRoot hands back the
 * ConstraintLayout that was passed in as rootView.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class ItemTrackStatsOverviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout badgesContainer;
    public final HorizontalScrollView badgesIncome;
    public final LoadingErrorView badgesLoadingView;
    public final TextView distanceUnit;
    public final TextView distanceValue;
    public final TextView durationLabel;
    public final TextView durationValue;
    public final ImageView ivShare;
    public final TextView shortRideWarningText;
    public final TextView speedUnit;
    public final TextView speedValue;
    public final TextView tvDate;
    public final TextView tvHeader;
    public final View viewBackground;

    /**
     * No null checks run here, so a null argument leaves its field null and any failure shows up
     * only when that field is used.
     */
    public ItemTrackStatsOverviewBinding(ConstraintLayout rootView, LinearLayout badgesContainer,
            HorizontalScrollView badgesIncome, LoadingErrorView badgesLoadingView,
            TextView distanceUnit, TextView distanceValue, TextView durationLabel, TextView durationValue,
            ImageView ivShare,
            TextView shortRideWarningText, TextView speedUnit, TextView speedValue, TextView tvDate,
            TextView tvHeader,
            View viewBackground) {
        this.rootView = rootView;
        this.badgesContainer = badgesContainer;
        this.badgesIncome = badgesIncome;
        this.badgesLoadingView = badgesLoadingView;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
        this.durationLabel = durationLabel;
        this.durationValue = durationValue;
        this.ivShare = ivShare;
        this.shortRideWarningText = shortRideWarningText;
        this.speedUnit = speedUnit;
        this.speedValue = speedValue;
        this.tvDate = tvDate;
        this.tvHeader = tvHeader;
        this.viewBackground = viewBackground;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
