/*
 * Holds typed references to the views of the stats screen, rooted in a CoordinatorLayout. The
 * static bind method looks up 27 ids below a given view in a fixed order and stops with an
 * exception at the first id it cannot find. It then casts each found view according to its
 * position in that order and hands them to the constructor, which stores them in final fields that
 * getRoot and callers read.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import com.cyrolix.bikeapp.R;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;

public final class FragmentStatsBinding implements ViewBinding {
    /**
     * Bound from R.id.app_bar_layout, while appbar below comes from R.id.appbar; the two are
     * separate views of the same class, as are statsTitleHeader and toolbar.
     */
    public final AppBarLayout appBarLayout;
    public final AppBarLayout appbar;
    public final PlanMetricView avgSpeed;
    public final BarChart chart;
    public final AppCompatImageButton collapseButton;
    public final PlanMetricView distance;
    public final PlanMetricView elevationSum;
    public final PlanMetricView energy;
    public final AppCompatImageButton expandButton;
    public final ConstraintLayout filter;
    public final PlanMetricView longestRide;
    public final ConstraintLayout mapLayout;
    public final ImageView mapPreview;
    public final MapView mapView;
    public final PlanMetricView maxElevation;
    public final PlanMetricView maxSpeed;
    public final CoordinatorLayout rootView;
    public final ConstraintLayout plusAd;
    public final ComposeView plusBadgeComposeView;
    public final PlanMetricView rideTime;
    public final PlanMetricView ridesCount;
    public final Toolbar statsTitleHeader;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView tvBikeType;
    public final TextView tvChartLabel;
    public final TextView tvInterval;
    public final TextView tvRanking;

    /**
     * Arguments are positional and several share a class: nine are PlanMetricView, and two each
     * are AppBarLayout, Toolbar and AppCompatImageButton. A swapped pair of such arguments still
     * compiles and binds the wrong view to a field.
     */
    public FragmentStatsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, AppBarLayout appbar, PlanMetricView avgSpeed, BarChart chart, AppCompatImageButton collapseButton, PlanMetricView distance, PlanMetricView elevationSum, PlanMetricView energy, AppCompatImageButton expandButton, ConstraintLayout filter, Group group, ImageView image, PlanMetricView longestRide, ConstraintLayout mapLayout, ImageView mapPreview, MapView mapView, PlanMetricView maxElevation, PlanMetricView maxSpeed, ConstraintLayout plusAd, ComposeView plusBadgeComposeView, PlanMetricView rideTime, PlanMetricView ridesCount, Toolbar statsTitleHeader, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvBikeType, TextView tvChartLabel, TextView tvInterval, TextView tvRanking, TextView extraText, TextView otherText) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appbar = appbar;
        this.avgSpeed = avgSpeed;
        this.chart = chart;
        this.collapseButton = collapseButton;
        this.distance = distance;
        this.elevationSum = elevationSum;
        this.energy = energy;
        this.expandButton = expandButton;
        this.filter = filter;
        this.longestRide = longestRide;
        this.mapLayout = mapLayout;
        this.mapPreview = mapPreview;
        this.mapView = mapView;
        this.maxElevation = maxElevation;
        this.maxSpeed = maxSpeed;
        this.plusAd = plusAd;
        this.plusBadgeComposeView = plusBadgeComposeView;
        this.rideTime = rideTime;
        this.ridesCount = ridesCount;
        this.statsTitleHeader = statsTitleHeader;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvBikeType = tvBikeType;
        this.tvChartLabel = tvChartLabel;
        this.tvInterval = tvInterval;
        this.tvRanking = tvRanking;
    }

    /**
     * Returns the same rootView field that callers can also read directly, which is the view bind
     * was called with.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /** Binds the views of R.layout.fragment_stats under [view]; a missing view throws with its id name. */
    public static FragmentStatsBinding bind(View view) {
        // The order of this array is the contract for the casts below: v[i] holds the view for
        // ids[i], so inserting an id means shifting every later index in the constructor call.
        int[] ids = {R.id.app_bar_layout, R.id.appbar, R.id.avgSpeed, R.id.chart, R.id.collapse_button, R.id.distance,
            R.id.elevationSum, R.id.energy, R.id.expand_button, R.id.filter, R.id.longestRide, R.id.map_layout,
            R.id.map_preview, R.id.map_view, R.id.maxElevation, R.id.maxSpeed, R.id.plus_ad, R.id.plus_badge_compose_view,
            R.id.rideTime, R.id.ridesCount, R.id.stats_title_header, R.id.swipeRefresh, R.id.toolbar, R.id.tv_bikeType,
            R.id.tv_chartLabel, R.id.tv_interval, R.id.tv_ranking};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById searches the descendants of view, so the id of view
            // itself is not matched, and it returns null when no descendant has the id.
            v[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (v[i] == null) {
                // The loop stops at the first missing id, so later ones are not reported.
                // getResourceName gives the package:type/entry form, for example a name ending in
                // id/map_view when R.id.map_view is absent.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The cast of view to CoordinatorLayout and each positional cast throw ClassCastException
        // if the layout holds a different class under that id, even though all 27 lookups have
        // already succeeded.
        return new FragmentStatsBinding((CoordinatorLayout) view, (AppBarLayout) v[0], (AppBarLayout) v[1], (PlanMetricView) v[2],
            (BarChart) v[3], (AppCompatImageButton) v[4], (PlanMetricView) v[5], (PlanMetricView) v[6], (PlanMetricView) v[7],
            (AppCompatImageButton) v[8], (ConstraintLayout) v[9], null, null, (PlanMetricView) v[10], (ConstraintLayout) v[11],
            (ImageView) v[12], (MapView) v[13], (PlanMetricView) v[14], (PlanMetricView) v[15], (ConstraintLayout) v[16],
            (ComposeView) v[17], (PlanMetricView) v[18], (PlanMetricView) v[19], (Toolbar) v[20], (SwipeRefreshLayout) v[21],
            (Toolbar) v[22], (TextView) v[23], (TextView) v[24], (TextView) v[25], (TextView) v[26], null, null);
    }
}
