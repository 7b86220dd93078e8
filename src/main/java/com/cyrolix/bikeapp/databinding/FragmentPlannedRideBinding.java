/*
 * Collects the widgets of a planned-ride screen into final fields filled by one of two
 * constructors. These include a Mapbox map with an overlay, ride parameters, a member list,
 * loading indicators and text details. Both constructors take twenty-nine arguments with identical
 * names. Apart from eight fields, they pass different classes: the first gives image buttons,
 * Compose views and layouts where the second gives buttons, text views, progress indicators and
 * lists. Fields whose argument class matches in both keep that precise type, while the rest are
 * View (or ViewGroup for toolbar). A caller must therefore know which constructor ran before
 * casting.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mapbox.maps.MapView;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;
import com.cyrolix.bikeapp.views.CheckableImageButton;

public final class FragmentPlannedRideBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final View mapViewOverlay;
    @NonNull
    public final View appbar;
    @NonNull
    public final ImageView ivPrivacy;
    @NonNull
    public final View buttonAction;
    @NonNull
    public final View buttonInvite;
    @NonNull
    public final CoordinatorLayout plannedRideScaffold;
    /**
     * A Group in both constructors, so a visibility change here always reaches every view the
     * group references. groupExpectedSpeed and groupPrivacy are Groups only in the second form and
     * ImageViews in the first.
     */
    @NonNull
    public final Group groupDescription;
    @NonNull
    public final View groupExpectedSpeed;
    @NonNull
    public final View groupPrivacy;
    @NonNull
    public final View parameterDistance;
    @NonNull
    public final View parameterElevationGain;
    @NonNull
    public final View parameterMatch;
    /**
     * The first constructor passes a CheckableImageButton here and for pbLoading, while the second
     * passes a ProgressBar and a LinearProgressIndicator. A progress cast therefore works only on
     * instances from the second form.
     */
    @NonNull
    public final View pbMapLoading;
    @NonNull
    public final View pbLoading;
    /**
     * A RecyclerView only when built by the second constructor; the first passes a
     * CheckableImageButton, as it also does for swipeRefresh.
     */
    @NonNull
    public final View recyclerMembers;
    @NonNull
    public final View swipeRefresh;
    /**
     * ViewGroup because the first constructor passes a ComposeView and the second a Toolbar, and
     * both classes extend ViewGroup.
     */
    @NonNull
    public final ViewGroup toolbar;
    @NonNull
    public final ConstraintLayout parametersLayout;
    @NonNull
    public final View tvDate;
    @NonNull
    public final ProgressBar pbActionLoading;
    /**
     * Typed as the Mapbox MapView in both constructors, so map methods can be called without a
     * cast; mapViewOverlay, by contrast, is a plain View in both.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final View tvDateLabel;
    @NonNull
    public final View tvDescription;
    @NonNull
    public final View tvExpectedSpeed;
    @NonNull
    public final LinearLayout plannedRideContent;
    /**
     * A plain View in the first constructor and a TextView in the second; the tvName and tvPrivacy
     * fields below get ConstraintLayouts from the first form instead.
     */
    @NonNull
    public final View tvLocalWarning;
    @NonNull
    public final View tvName;
    @NonNull
    public final View tvPrivacy;

    /**
     * Argument order here mixes field kinds. For example, tvExpectedSpeed receives a Space and
     * tvDate and tvDescription receive ComposeViews. A TextView cast on these fields works only on
     * instances from the second constructor.
     */
    public FragmentPlannedRideBinding(@NonNull CoordinatorLayout rootView, @NonNull View mapViewOverlay, @NonNull View appbar, @NonNull ImageView ivPrivacy, @NonNull ImageView buttonAction, @NonNull ComposeView buttonInvite, @NonNull CoordinatorLayout plannedRideScaffold, @NonNull Group groupDescription, @NonNull ImageView groupExpectedSpeed, @NonNull ImageView groupPrivacy, @NonNull ImageView parameterDistance, @NonNull CheckableImageButton parameterElevationGain, @NonNull CheckableImageButton parameterMatch, @NonNull CheckableImageButton pbMapLoading, @NonNull CheckableImageButton pbLoading, @NonNull CheckableImageButton recyclerMembers, @NonNull CheckableImageButton swipeRefresh, @NonNull ComposeView toolbar, @NonNull ConstraintLayout parametersLayout, @NonNull ComposeView tvDate, @NonNull ProgressBar pbActionLoading, @NonNull MapView mapView, @NonNull ComposeView tvDateLabel, @NonNull ComposeView tvDescription, @NonNull Space tvExpectedSpeed, @NonNull LinearLayout plannedRideContent, @NonNull View tvLocalWarning, @NonNull ConstraintLayout tvName, @NonNull ConstraintLayout tvPrivacy) {
        this.rootView = rootView;
        this.mapViewOverlay = mapViewOverlay;
        this.appbar = appbar;
        this.ivPrivacy = ivPrivacy;
        this.buttonAction = buttonAction;
        this.buttonInvite = buttonInvite;
        this.plannedRideScaffold = plannedRideScaffold;
        this.groupDescription = groupDescription;
        this.groupExpectedSpeed = groupExpectedSpeed;
        this.groupPrivacy = groupPrivacy;
        this.parameterDistance = parameterDistance;
        this.parameterElevationGain = parameterElevationGain;
        this.parameterMatch = parameterMatch;
        this.pbMapLoading = pbMapLoading;
        this.pbLoading = pbLoading;
        this.recyclerMembers = recyclerMembers;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.parametersLayout = parametersLayout;
        this.tvDate = tvDate;
        this.pbActionLoading = pbActionLoading;
        this.mapView = mapView;
        this.tvDateLabel = tvDateLabel;
        this.tvDescription = tvDescription;
        this.tvExpectedSpeed = tvExpectedSpeed;
        this.plannedRideContent = plannedRideContent;
        this.tvLocalWarning = tvLocalWarning;
        this.tvName = tvName;
        this.tvPrivacy = tvPrivacy;
    }

    /**
     * After rootView, arguments come in alphabetical order of field names, and the assignments
     * follow that same order. The first constructor uses a different order, so a positional call
     * cannot be moved from one form to the other.
     */
    public FragmentPlannedRideBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonInvite, @NonNull Group groupDescription, @NonNull Group groupExpectedSpeed, @NonNull Group groupPrivacy, @NonNull ImageView ivPrivacy, @NonNull MapView mapView, @NonNull View mapViewOverlay, @NonNull PlanMetricView parameterDistance, @NonNull PlanMetricView parameterElevationGain, @NonNull PlanMetricView parameterMatch, @NonNull ConstraintLayout parametersLayout, @NonNull ProgressBar pbActionLoading, @NonNull LinearProgressIndicator pbLoading, @NonNull ProgressBar pbMapLoading, @NonNull LinearLayout plannedRideContent, @NonNull CoordinatorLayout plannedRideScaffold, @NonNull RecyclerView recyclerMembers, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull TextView tvDate, @NonNull TextView tvDateLabel, @NonNull TextView tvDescription, @NonNull TextView tvExpectedSpeed, @NonNull TextView tvLocalWarning, @NonNull TextView tvName, @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.buttonAction = buttonAction;
        this.buttonInvite = buttonInvite;
        this.groupDescription = groupDescription;
        this.groupExpectedSpeed = groupExpectedSpeed;
        this.groupPrivacy = groupPrivacy;
        this.ivPrivacy = ivPrivacy;
        this.mapView = mapView;
        this.mapViewOverlay = mapViewOverlay;
        this.parameterDistance = parameterDistance;
        this.parameterElevationGain = parameterElevationGain;
        this.parameterMatch = parameterMatch;
        this.parametersLayout = parametersLayout;
        this.pbActionLoading = pbActionLoading;
        this.pbLoading = pbLoading;
        this.pbMapLoading = pbMapLoading;
        this.plannedRideContent = plannedRideContent;
        this.plannedRideScaffold = plannedRideScaffold;
        this.recyclerMembers = recyclerMembers;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvDateLabel = tvDateLabel;
        this.tvDescription = tvDescription;
        this.tvExpectedSpeed = tvExpectedSpeed;
        this.tvLocalWarning = tvLocalWarning;
        this.tvName = tvName;
        this.tvPrivacy = tvPrivacy;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /** Binds fragment_planned_ride's views (the second constructor's form). */
    @NonNull
    public static FragmentPlannedRideBinding bind(@NonNull View rootView) {
        return new FragmentPlannedRideBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.appbar),
            (MaterialButton) rootView.findViewById(R.id.button_action), (MaterialButton) rootView.findViewById(R.id.button_invite),
            rootView.findViewById(R.id.group_description), rootView.findViewById(R.id.group_expected_speed),
            rootView.findViewById(R.id.group_privacy), rootView.findViewById(R.id.iv_privacy), rootView.findViewById(R.id.map_view),
            rootView.findViewById(R.id.map_view_overlay), rootView.findViewById(R.id.parameter_distance),
            rootView.findViewById(R.id.parameter_elevation_gain), rootView.findViewById(R.id.parameter_match),
            rootView.findViewById(R.id.parameters_layout), rootView.findViewById(R.id.pb_action_loading),
            rootView.findViewById(R.id.pb_loading), rootView.findViewById(R.id.pb_map_loading),
            rootView.findViewById(R.id.planned_ride_content), rootView.findViewById(R.id.planned_ride_scaffold),
            rootView.findViewById(R.id.recycler_members), rootView.findViewById(R.id.swipeRefresh), rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.tv_date), rootView.findViewById(R.id.tv_date_label), rootView.findViewById(R.id.tv_description),
            rootView.findViewById(R.id.tv_expected_speed), rootView.findViewById(R.id.tv_local_warning),
            rootView.findViewById(R.id.tv_name), rootView.findViewById(R.id.tv_privacy));
    }
}
