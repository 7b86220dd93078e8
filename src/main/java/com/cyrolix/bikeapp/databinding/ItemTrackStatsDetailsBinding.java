/*
 * Gathers the views of a ride statistics detail item: metric tiles, a line chart, horizontal bar
 * charts for pollution, stress and surface, a photo list, badge rows, and buttons for safer routes
 * and similar rides. The one constructor copies each argument into the final field of the same
 * name, and getRoot returns the FrameLayout given first. No lookup or null check happens here, so
 * whoever builds the instance supplies every view.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;

public final class ItemTrackStatsDetailsBinding implements ViewBinding {
    /**
     * Typed as FrameLayout rather than View so getRoot can return it without a cast.
     */
    public final FrameLayout rootView;
    /**
     * One of eight PlanMetricView tiles, alongside avgSpeed, distance, elevationGain, energy,
     * maxSpeed, savedEmissions and time.
     */
    public final PlanMetricView avgPollution;
    public final PlanMetricView avgSpeed;
    public final LinearLayout badgesContainer;
    public final LinearLayout badgesIncome;
    public final TextView bikeTypeText;
    public final MaterialButton buttonSaferRoute;
    public final MaterialButton buttonSimilarRides;
    /**
     * The only LineChart; the other three charts are HorizontalBarChart.
     */
    public final LineChart chart;
    public final LinearLayout content;
    public final PlanMetricView distance;
    public final PlanMetricView elevationGain;
    public final PlanMetricView energy;
    public final LinearLayout funFactLayout;
    public final TextView funFactText;
    public final LinearLayout gamePointsSeparator;
    public final ImageView ivPollutionLogoFirst;
    public final ImageView ivPollutionLogoSecond;
    public final ImageView ivPollutionLogoThird;
    public final TextView mapMatchingStatus;
    public final PlanMetricView maxSpeed;
    /**
     * Each bar chart (pollution, stress, surface) is paired with a LinearLayout field named after
     * the same topic.
     */
    public final HorizontalBarChart pollutionChart;
    public final LinearLayout pollutionLayout;
    public final RecyclerView recyclerPhotos;
    public final TextView saferRouteLabel;
    public final LinearLayout safetyLayout;
    public final PlanMetricView savedEmissions;
    public final View separatorPhotos;
    public final TextView shortRideWarningText;
    public final HorizontalBarChart stressChart;
    public final LinearLayout stressLayout;
    public final HorizontalBarChart surfaceChart;
    public final LinearLayout surfaceLayout;
    public final SwitchMaterial switchMapMatchedStats;
    /**
     * A Space, which draws nothing and only takes up room in the layout.
     */
    public final Space thirdRowThirdPlaceSpace;
    public final PlanMetricView time;
    public final TextView tvNoSimilarRides;
    public final TextView tvSafetyScore;
    public final TextView tvSimilarRidesTitle;

    /**
     * Argument positions matter, because many arguments share a type (TextView, LinearLayout,
     * PlanMetricView) and a swapped pair still compiles. A TextView parameter named view sits
     * between time and tvNoSimilarRides and has no field, which makes tvNoSimilarRides the 38th of
     * 40 arguments. All other arguments map one to one onto the 39 fields in declaration order.
     */
    public ItemTrackStatsDetailsBinding(FrameLayout rootView, PlanMetricView avgPollution, PlanMetricView avgSpeed, LinearLayout badgesContainer, LinearLayout badgesIncome, TextView bikeTypeText, MaterialButton buttonSaferRoute, MaterialButton buttonSimilarRides, LineChart chart, LinearLayout content, PlanMetricView distance, PlanMetricView elevationGain, PlanMetricView energy, LinearLayout funFactLayout, TextView funFactText, LinearLayout gamePointsSeparator, ImageView ivPollutionLogoFirst, ImageView ivPollutionLogoSecond, ImageView ivPollutionLogoThird, TextView mapMatchingStatus, PlanMetricView maxSpeed, HorizontalBarChart pollutionChart, LinearLayout pollutionLayout, RecyclerView recyclerPhotos, TextView saferRouteLabel, LinearLayout safetyLayout, PlanMetricView savedEmissions, View separatorPhotos, TextView shortRideWarningText, HorizontalBarChart stressChart, LinearLayout stressLayout, HorizontalBarChart surfaceChart, LinearLayout surfaceLayout, SwitchMaterial switchMapMatchedStats, Space thirdRowThirdPlaceSpace, PlanMetricView time, TextView view, TextView tvNoSimilarRides, TextView tvSafetyScore, TextView tvSimilarRidesTitle) {
        // Assignments follow field declaration order. The order has no effect, since each is an
        // independent write to a final field.
        this.rootView = rootView;
        this.avgPollution = avgPollution;
        this.avgSpeed = avgSpeed;
        this.badgesContainer = badgesContainer;
        this.badgesIncome = badgesIncome;
        this.bikeTypeText = bikeTypeText;
        this.buttonSaferRoute = buttonSaferRoute;
        this.buttonSimilarRides = buttonSimilarRides;
        this.chart = chart;
        this.content = content;
        this.distance = distance;
        this.elevationGain = elevationGain;
        this.energy = energy;
        this.funFactLayout = funFactLayout;
        this.funFactText = funFactText;
        this.gamePointsSeparator = gamePointsSeparator;
        this.ivPollutionLogoFirst = ivPollutionLogoFirst;
        this.ivPollutionLogoSecond = ivPollutionLogoSecond;
        this.ivPollutionLogoThird = ivPollutionLogoThird;
        this.mapMatchingStatus = mapMatchingStatus;
        this.maxSpeed = maxSpeed;
        this.pollutionChart = pollutionChart;
        this.pollutionLayout = pollutionLayout;
        this.recyclerPhotos = recyclerPhotos;
        this.saferRouteLabel = saferRouteLabel;
        this.safetyLayout = safetyLayout;
        this.savedEmissions = savedEmissions;
        this.separatorPhotos = separatorPhotos;
        this.shortRideWarningText = shortRideWarningText;
        this.stressChart = stressChart;
        this.stressLayout = stressLayout;
        this.surfaceChart = surfaceChart;
        this.surfaceLayout = surfaceLayout;
        this.switchMapMatchedStats = switchMapMatchedStats;
        this.thirdRowThirdPlaceSpace = thirdRowThirdPlaceSpace;
        this.time = time;
        // Receives the 38th argument, not the 37th, because the view parameter is skipped.
        this.tvNoSimilarRides = tvNoSimilarRides;
        this.tvSafetyScore = tvSafetyScore;
        this.tvSimilarRidesTitle = tvSimilarRidesTitle;
    }

    /**
     * Overrides with FrameLayout as a narrower return type, which Java allows for overriding
     * methods, so callers get layout APIs directly.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
