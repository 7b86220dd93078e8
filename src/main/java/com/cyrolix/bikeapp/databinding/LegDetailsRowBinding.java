/*
 * Gives access to the child views of a row layout through fields declared as plain View, filled by
 * either of two constructors. The first expects a ConstraintLayout root and is the one bind$2
 * calls; the second expects a NestedScrollView root and puts different widget types into the same
 * fields. bind$2 looks each child up by resource id and throws at the first required view that
 * comes back null. A few optional views may stay null. getRoot returns whichever root the
 * constructor received.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.CheckableImageButton;

import kotlin.UnsignedKt;

public final class LegDetailsRowBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so it can hold either constructor's root, ConstraintLayout or
     * NestedScrollView.
     */
    @NonNull
    public final ViewGroup rootView;

    /**
     * Field names do not follow the view ids. In bind$2, ptFrom gets group_full_navigation, legWeb
     * gets time_value and ptTypeIcon gets view_background, so go by the constructor call, not the
     * name, when changing either side.
     */
    @NonNull public final View ptFrom;
    @Nullable public final View ptTo;
    @Nullable public final View ptLine;
    @NonNull public final View durationStops;
    @NonNull public final View ptFreq;
    @NonNull public final View ptFare;
    @NonNull public final View ptAgency;
    @NonNull public final View ptTypeIcon;

    @NonNull public final View bsDetailsPanel;
    @NonNull public final View bsFromFreeBikesPanel;
    /**
     * bsFromFreeBikes and bsFromLabel are the only fields typed TextView, because both
     * constructors pass a TextView for them. Every other field must be cast, and the right cast
     * depends on the constructor: legWeb is a TextSwitcher from the first but a SwitchMaterial
     * from the second.
     */
    @NonNull public final TextView bsFromFreeBikes;
    @NonNull public final TextView bsFromLabel;
    @NonNull public final View bsToLabel;
    @NonNull public final View bsProviderLogo;

    @NonNull public final View legWeb;
    @NonNull public final View legPhone;
    @NonNull public final View legWarning;
    /**
     * Nullable for the same reason: bind$2 fills it from the optional flow_values lookup.
     */
    @Nullable public final View stopsPanel;

    // Binding for the navigation panel layout
    public LegDetailsRowBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final FloatingActionButton bsDetailsPanel,
            @NonNull final LottieAnimationView bsFromFreeBikesPanel,
            final Barrier barrier,
            @NonNull final ImageView bsProviderLogo,
            @NonNull final TextView distanceLabel,
            @NonNull final TextView bsFromFreeBikes,
            @NonNull final TextView bsFromLabel,
            final Flow stopsPanel,
            @NonNull final Group ptFrom,
            final ConstraintLayout ptLine,
            final ConstraintLayout ptTo,
            @NonNull final ConstraintLayout legPhone,
            @NonNull final TextView plusAdText,
            @NonNull final ImageView legWarning,
            @NonNull final TextView speedLabel,
            @NonNull final TextView bsToLabel,
            @NonNull final TextView durationStops,
            @NonNull final TextView ptAgency,
            @NonNull final TextView ptFare,
            @NonNull final TextSwitcher legWeb,
            @NonNull final TextView ptFreq,
            @NonNull final View ptTypeIcon
    ) {
        this.rootView = rootView;
        this.bsDetailsPanel = bsDetailsPanel;
        this.bsFromFreeBikesPanel = bsFromFreeBikesPanel;
        this.bsProviderLogo = bsProviderLogo;
        this.bsFromFreeBikes = bsFromFreeBikes;
        this.bsFromLabel = bsFromLabel;
        this.stopsPanel = stopsPanel;
        this.ptFrom = ptFrom;
        this.ptLine = ptLine;
        this.ptTo = ptTo;
        this.legPhone = legPhone;
        this.legWarning = legWarning;
        this.bsToLabel = bsToLabel;
        this.durationStops = durationStops;
        this.ptAgency = ptAgency;
        this.ptFare = ptFare;
        this.legWeb = legWeb;
        this.ptFreq = ptFreq;
        this.ptTypeIcon = ptTypeIcon;
    }

    public LegDetailsRowBinding(
            @NonNull final NestedScrollView rootView,
            @NonNull final Barrier bsDetailsPanel,
            @NonNull final MaterialButton bsFromFreeBikesPanel,
            @NonNull final View spacer,
            @NonNull final Group stopsPanel,
            @NonNull final Group bsToLabel,
            @NonNull final CheckableImageButton durationStops,
            @NonNull final CheckableImageButton ptAgency,
            @NonNull final CheckableImageButton ptFare,
            @NonNull final CheckableImageButton ptFreq,
            @NonNull final CheckableImageButton ptFrom,
            @NonNull final CheckableImageButton ptLine,
            @NonNull final ConstraintLayout ptTo,
            @NonNull final RecyclerView bsProviderLogo,
            @NonNull final SwitchMaterial legPhone,
            @NonNull final SwitchMaterial legWarning,
            @NonNull final SwitchMaterial legWeb,
            @NonNull final View ptTypeIcon,
            @NonNull final TextView headerText,
            @NonNull final TextView bsFromFreeBikes,
            @NonNull final TextView bsFromLabel,
            @NonNull final TextView summaryText,
            @NonNull final TextView footerText
    ) {
        this.rootView = rootView;
        this.bsDetailsPanel = bsDetailsPanel;
        this.bsFromFreeBikesPanel = bsFromFreeBikesPanel;
        this.stopsPanel = stopsPanel;
        this.bsToLabel = bsToLabel;
        this.durationStops = durationStops;
        this.ptAgency = ptAgency;
        this.ptFare = ptFare;
        this.ptFreq = ptFreq;
        this.ptFrom = ptFrom;
        this.ptLine = ptLine;
        this.ptTo = ptTo;
        this.bsProviderLogo = bsProviderLogo;
        this.legPhone = legPhone;
        this.legWarning = legWarning;
        this.legWeb = legWeb;
        this.ptTypeIcon = ptTypeIcon;
        this.bsFromFreeBikes = bsFromFreeBikes;
        this.bsFromLabel = bsFromLabel;
    }

    /**
     * Returns the root as ViewGroup because the two constructors accept different root types; cast
     * it only when the constructor used is known.
     */
    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * The caller's view must be a ConstraintLayout, or the cast in the final call throws
     * ClassCastException. Lookups run in a fixed order, so when several required views are absent
     * the error names only the first one reached. With both action_fab and speed_label gone, it
     * reports action_fab.
     */
    @NonNull
    public static LegDetailsRowBinding bind$2(@NonNull View view) {
        int id;
        // Labeled block: a failed required lookup breaks straight out of it, skipping the return,
        // so control reaches the throw below only when something is missing.
        missingId: {
            id = R.id.action_fab;
            FloatingActionButton actionFab = (FloatingActionButton) UnsignedKt.findChildViewById(view, id);
            if (actionFab == null) {
                break missingId;
            }
            id = R.id.action_fab_animation;
            LottieAnimationView actionFabAnimation = (LottieAnimationView) UnsignedKt.findChildViewById(view, id);
            if (actionFabAnimation == null) {
                break missingId;
            }
            // Optional views are looked up without updating the missing id
            Barrier barrierDistance = (Barrier) UnsignedKt.findChildViewById(view, R.id.barrier_distance);
            id = R.id.button_closeNavigation;
            ImageView buttonCloseNavigation = (ImageView) UnsignedKt.findChildViewById(view, id);
            if (buttonCloseNavigation == null) {
                break missingId;
            }
            id = R.id.distance_label;
            TextView distanceLabel = (TextView) UnsignedKt.findChildViewById(view, id);
            if (distanceLabel == null) {
                break missingId;
            }
            id = R.id.distance_unit;
            TextView distanceUnit = (TextView) UnsignedKt.findChildViewById(view, id);
            if (distanceUnit == null) {
                break missingId;
            }
            id = R.id.distance_value;
            TextView distanceValue = (TextView) UnsignedKt.findChildViewById(view, id);
            if (distanceValue == null) {
                break missingId;
            }
            // flow_values, layout_distance and layout_time are optional. A null from any of them
            // flows on into stopsPanel, ptLine or ptTo rather than aborting the bind.
            Flow flowValues = (Flow) UnsignedKt.findChildViewById(view, R.id.flow_values);
            id = R.id.group_full_navigation;
            Group groupFullNavigation = (Group) UnsignedKt.findChildViewById(view, id);
            if (groupFullNavigation == null) {
                break missingId;
            }
            ConstraintLayout layoutDistance = (ConstraintLayout) UnsignedKt.findChildViewById(view,
                    R.id.layout_distance);
            ConstraintLayout layoutTime = (ConstraintLayout) UnsignedKt.findChildViewById(view, R.id.layout_time);
            id = R.id.plus_ad;
            ConstraintLayout plusAd = (ConstraintLayout) UnsignedKt.findChildViewById(view, id);
            if (plusAd == null) {
                break missingId;
            }
            id = R.id.plus_ad_text;
            TextView plusAdText = (TextView) UnsignedKt.findChildViewById(view, id);
            if (plusAdText == null) {
                break missingId;
            }
            id = R.id.plus_icon;
            ImageView plusIcon = (ImageView) UnsignedKt.findChildViewById(view, id);
            if (plusIcon == null) {
                break missingId;
            }
            id = R.id.speed_label;
            TextView speedLabel = (TextView) UnsignedKt.findChildViewById(view, id);
            if (speedLabel == null) {
                break missingId;
            }
            id = R.id.speed_unit;
            TextView speedUnit = (TextView) UnsignedKt.findChildViewById(view, id);
            if (speedUnit == null) {
                break missingId;
            }
            id = R.id.speed_value;
            TextView speedValue = (TextView) UnsignedKt.findChildViewById(view, id);
            if (speedValue == null) {
                break missingId;
            }
            id = R.id.time_label;
            TextView timeLabel = (TextView) UnsignedKt.findChildViewById(view, id);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.time_unit;
            TextView timeUnit = (TextView) UnsignedKt.findChildViewById(view, id);
            if (timeUnit == null) {
                break missingId;
            }
            id = R.id.time_value;
            // time_value is cast to TextSwitcher. If the layout uses another widget type under
            // this id, the cast throws ClassCastException instead of the missing-view error.
            TextSwitcher timeValue = (TextSwitcher) UnsignedKt.findChildViewById(view, id);
            if (timeValue == null) {
                break missingId;
            }
            id = R.id.tv_header;
            TextView tvHeader = (TextView) UnsignedKt.findChildViewById(view, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.view_background;
            // view_background is kept as a plain View, so any widget type is accepted for this id.
            View viewBackground = UnsignedKt.findChildViewById(view, id);
            if (viewBackground == null) {
                break missingId;
            }
            // The argument order is what maps each id to a field. Adding a lookup means adding its
            // argument at the matching constructor position.
            return new LegDetailsRowBinding(
                    (ConstraintLayout) view,
                    actionFab,
                    actionFabAnimation,
                    barrierDistance,
                    buttonCloseNavigation,
                    distanceLabel,
                    distanceUnit,
                    distanceValue,
                    flowValues,
                    groupFullNavigation,
                    layoutDistance,
                    layoutTime,
                    plusAd,
                    plusAdText,
                    plusIcon,
                    speedLabel,
                    speedUnit,
                    speedValue,
                    timeLabel,
                    timeUnit,
                    timeValue,
                    tvHeader,
                    viewBackground
            );
        }
        // Reached only through a break, so id is the required id whose lookup returned null;
        // getResourceName turns it into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means a binding returned by bind$2 always has
        // every required lookup filled.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
