/*
 * Holds direct, typed references to the views of one inflated layout, so callers reach each chart,
 * metric view, button, progress bar or container through a field instead of looking it up by id. A
 * caller builds it once by passing every view to the constructor in its fixed parameter order.
 * After that the fields never change for the object's life. getRoot hands back the top-level
 * CoordinatorLayout that the other views were taken from.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;
import com.cyrolix.bikeapp.views.CheckableImageButton;

/**
 * Implements ViewBinding so generic code can treat it like any other binding and ask only for its
 * root.
 */
public final class FragmentRouteDetailsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    @NonNull
    public final LinearLayout badgesContainer;
    @NonNull
    public final ConstraintLayout badgesIncome;
    @NonNull
    public final HorizontalScrollView badgesScroll;
    @NonNull
    public final LinearLayout clothingGuide;
    @NonNull
    public final LinearLayout content;
    /**
     * cycled, distance, elevationGain, energy, friendliness, pollution, savedEmissions, time,
     * transfers and walked all share the PlanMetricView type. The compiler therefore cannot catch
     * one being passed in another's constructor slot.
     */
    @NonNull
    public final PlanMetricView cycled;
    @NonNull
    public final PlanMetricView distance;
    /**
     * This is the only LineChart. pollutionChart, stressChart and surfaceChart are
     * HorizontalBarChart, so code filling them needs MPAndroidChart line data for this one and bar
     * data for the other three.
     */
    @NonNull
    public final LineChart elevationChart;
    @NonNull
    public final PlanMetricView elevationGain;
    @NonNull
    public final LinearLayout elevationLayout;
    @NonNull
    public final PlanMetricView energy;
    @NonNull
    public final PlanMetricView friendliness;
    @NonNull
    public final TextView gamePointsError;
    /**
     * The three pollution logo images are separate fields rather than an array, so code that picks
     * one by position has to map First, Second and Third itself.
     */
    @NonNull
    public final ImageView ivPollutionLogoFirst;
    @NonNull
    public final ImageView ivPollutionLogoSecond;
    @NonNull
    public final ImageView ivPollutionLogoThird;
    @NonNull
    public final TextView legDetailsCaption;
    /**
     * A second CoordinatorLayout, held apart from rootView; getRoot never returns this field.
     */
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final LinearLayout metricsRow3;
    @NonNull
    public final MaterialButton navigateButton;
    /**
     * pbActionLoading and pbBadges are plain ProgressBar, while pbLoading is Material's
     * LinearProgressIndicator. The show and hide calls that the Material indicator offers are not
     * available on these two.
     */
    @NonNull
    public final ProgressBar pbActionLoading;
    @NonNull
    public final ProgressBar pbBadges;
    @NonNull
    public final LinearProgressIndicator pbLoading;
    @NonNull
    public final AppCompatImageButton planCollapse;
    @NonNull
    public final AppCompatImageView planIcon;
    @NonNull
    public final CheckableImageButton planSave;
    @NonNull
    public final TextView planTitle;
    @NonNull
    public final PlanMetricView pollution;
    /**
     * Paired by name with pollutionLayout, as stressChart is with stressLayout and surfaceChart
     * with surfaceLayout. Chart and container are separate fields, so each can be reached or
     * changed directly.
     */
    @NonNull
    public final HorizontalBarChart pollutionChart;
    @NonNull
    public final LinearLayout pollutionLayout;
    @NonNull
    public final LinearLayout ptDetailsLegs;
    @NonNull
    public final LinearLayout ptDetailsPanel;
    @NonNull
    public final TextView ptNearestDepartures;
    @NonNull
    public final TextView ptNearestDeparturesCaption;
    @NonNull
    public final LinearLayout ptNearestDeparturesSeparator;
    @NonNull
    public final LinearLayout reportPlanButton;
    @NonNull
    public final LinearLayout safetyLayout;
    @NonNull
    public final PlanMetricView savedEmissions;
    @NonNull
    public final LinearLayout separatorClothes;
    @NonNull
    public final LinearLayout separatorWarnings;
    @NonNull
    public final AppCompatImageButton share;
    @NonNull
    public final TextView shortRideWarningText;
    @NonNull
    public final HorizontalBarChart stressChart;
    @NonNull
    public final LinearLayout stressLayout;
    @NonNull
    public final HorizontalBarChart surfaceChart;
    @NonNull
    public final LinearLayout surfaceLayout;
    @NonNull
    public final PlanMetricView time;
    @NonNull
    public final PlanMetricView transfers;
    @NonNull
    public final TextView tvSafetyScore;
    @NonNull
    public final PlanMetricView walked;
    @NonNull
    public final LinearLayout warningButton;
    
    /**
     * Arguments are positional, and many share a type such as LinearLayout, TextView or
     * PlanMetricView. A swapped pair still compiles and silently binds the wrong view, so match
     * each argument to its parameter by name when editing a caller.
     */
    public FragmentRouteDetailsBinding(
            @NonNull final CoordinatorLayout rootView,
            @NonNull final LinearLayout badgesContainer,
            @NonNull final ConstraintLayout badgesIncome,
            @NonNull final HorizontalScrollView badgesScroll,
            @NonNull final LinearLayout clothingGuide,
            @NonNull final LinearLayout content,
            @NonNull final PlanMetricView cycled,
            @NonNull final PlanMetricView distance,
            @NonNull final LineChart elevationChart,
            @NonNull final PlanMetricView elevationGain,
            @NonNull final LinearLayout elevationLayout,
            @NonNull final PlanMetricView energy,
            @NonNull final PlanMetricView friendliness,
            @NonNull final TextView gamePointsError,
            @NonNull final ImageView ivPollutionLogoFirst,
            @NonNull final ImageView ivPollutionLogoSecond,
            @NonNull final ImageView ivPollutionLogoThird,
            @NonNull final TextView legDetailsCaption,
            @NonNull final CoordinatorLayout mainLayout,
            @NonNull final LinearLayout metricsRow3,
            @NonNull final MaterialButton navigateButton,
            @NonNull final ProgressBar pbActionLoading,
            @NonNull final ProgressBar pbBadges,
            @NonNull final LinearProgressIndicator pbLoading,
            @NonNull final AppCompatImageButton planCollapse,
            @NonNull final AppCompatImageView planIcon,
            @NonNull final CheckableImageButton planSave,
            @NonNull final TextView planTitle,
            @NonNull final PlanMetricView pollution,
            @NonNull final HorizontalBarChart pollutionChart,
            @NonNull final LinearLayout pollutionLayout,
            @NonNull final LinearLayout ptDetailsLegs,
            @NonNull final LinearLayout ptDetailsPanel,
            @NonNull final TextView ptNearestDepartures,
            @NonNull final TextView ptNearestDeparturesCaption,
            @NonNull final LinearLayout ptNearestDeparturesSeparator,
            @NonNull final LinearLayout reportPlanButton,
            @NonNull final LinearLayout safetyLayout,
            @NonNull final PlanMetricView savedEmissions,
            @NonNull final LinearLayout separatorClothes,
            @NonNull final LinearLayout separatorWarnings,
            @NonNull final AppCompatImageButton share,
            @NonNull final TextView shortRideWarningText,
            @NonNull final HorizontalBarChart stressChart,
            @NonNull final LinearLayout stressLayout,
            @NonNull final HorizontalBarChart surfaceChart,
            @NonNull final LinearLayout surfaceLayout,
            @NonNull final PlanMetricView time,
            @NonNull final LinearLayout ptLeg,
            @NonNull final PlanMetricView transfers,
            @NonNull final TextView tvSafetyScore,
            @NonNull final PlanMetricView walked,
            @NonNull final LinearLayout warningButton
    ) {
        // Each assignment keeps a reference to the caller's view object; the views stay part of
        // the hierarchy they were taken from.
        this.rootView = rootView;
        this.badgesContainer = badgesContainer;
        this.badgesIncome = badgesIncome;
        this.badgesScroll = badgesScroll;
        this.clothingGuide = clothingGuide;
        this.content = content;
        this.cycled = cycled;
        this.distance = distance;
        this.elevationChart = elevationChart;
        this.elevationGain = elevationGain;
        this.elevationLayout = elevationLayout;
        this.energy = energy;
        this.friendliness = friendliness;
        this.gamePointsError = gamePointsError;
        this.ivPollutionLogoFirst = ivPollutionLogoFirst;
        this.ivPollutionLogoSecond = ivPollutionLogoSecond;
        this.ivPollutionLogoThird = ivPollutionLogoThird;
        this.legDetailsCaption = legDetailsCaption;
        this.mainLayout = mainLayout;
        this.metricsRow3 = metricsRow3;
        this.navigateButton = navigateButton;
        this.pbActionLoading = pbActionLoading;
        this.pbBadges = pbBadges;
        this.pbLoading = pbLoading;
        this.planCollapse = planCollapse;
        this.planIcon = planIcon;
        this.planSave = planSave;
        this.planTitle = planTitle;
        this.pollution = pollution;
        this.pollutionChart = pollutionChart;
        this.pollutionLayout = pollutionLayout;
        this.ptDetailsLegs = ptDetailsLegs;
        this.ptDetailsPanel = ptDetailsPanel;
        this.ptNearestDepartures = ptNearestDepartures;
        this.ptNearestDeparturesCaption = ptNearestDeparturesCaption;
        this.ptNearestDeparturesSeparator = ptNearestDeparturesSeparator;
        this.reportPlanButton = reportPlanButton;
        this.safetyLayout = safetyLayout;
        this.savedEmissions = savedEmissions;
        this.separatorClothes = separatorClothes;
        this.separatorWarnings = separatorWarnings;
        this.share = share;
        this.shortRideWarningText = shortRideWarningText;
        this.stressChart = stressChart;
        this.stressLayout = stressLayout;
        this.surfaceChart = surfaceChart;
        this.surfaceLayout = surfaceLayout;
        this.time = time;
        this.transfers = transfers;
        this.tvSafetyScore = tvSafetyScore;
        this.walked = walked;
        this.warningButton = warningButton;
    }
    

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without
     * a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
