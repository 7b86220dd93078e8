/*
 * Keeps every argument of one IntroFirstRideInputFlowContent call and, when invoked with a
 * composer, calls that function again with the same values. The three change masks pass through
 * updateChangedFlags, with the force bit added to the first one. The default flags pass through
 * unchanged. The second invoke argument is not used.
 */
package com.cyrolix.bikeapp.ui.intro;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.ui.map.MapStyleUri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit;

/** Recomposes IntroFirstRideInputFlowContent with the captured arguments. */
public final class IntroFirstRideInputFlowContentRestart implements Function2 {
    /**
     * Captured by reference; every restart passes this same object.
     */
    public final FirstRideInputFlowState state;
    public final PlannerDistanceUnit distanceUnit;
    public final boolean pickerExpanded;
    public final String title;
    public final IntroPlanFailureRecovery planFailureRecovery;
    public final IntroDestinationSearchState destinationSearchState;
    public final SimpleLocation deviceLocation;
    public final MapStyleUri mapStyleUri;
    public final Function1 onActivitySelected;
    public final Function1 onActivityConfirmed;
    public final Function1 onIntentSelected;
    public final Function1 onDistanceSelected;
    public final Function0 onOriginSearchClick;
    public final Function1 onOriginPicked;
    public final Function1 onOriginCenterHandled;
    public final Function0 onOriginContinue;
    public final Function1 onDestinationQueryChange;
    public final Function1 onDestinationSuggestionSelected;
    public final Function1 onDestinationPicked;
    public final Function1 onDestinationCenterHandled;
    public final Function0 onDestinationContinue;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final Modifier modifier;
    /**
     * The caller's change masks, handed back in the same three positions on every restart.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Marks which optional parameters took their defaults; it passes through as is so the same
     * defaults apply again.
     */
    public final int defaultFlags;

    public IntroFirstRideInputFlowContentRestart(FirstRideInputFlowState state, PlannerDistanceUnit distanceUnit,
            boolean pickerExpanded, String title, IntroPlanFailureRecovery planFailureRecovery,
            IntroDestinationSearchState destinationSearchState, SimpleLocation deviceLocation, MapStyleUri mapStyleUri,
            Function1 onActivitySelected, Function1 onActivityConfirmed, Function1 onIntentSelected,
            Function1 onDistanceSelected, Function0 onOriginSearchClick, Function1 onOriginPicked,
            Function1 onOriginCenterHandled, Function0 onOriginContinue, Function1 onDestinationQueryChange,
            Function1 onDestinationSuggestionSelected, Function1 onDestinationPicked,
            Function1 onDestinationCenterHandled, Function0 onDestinationContinue, Function0 onBack,
            Function0 onRetry, Function0 onClose, Modifier modifier, int changed, int changed1, int changed2,
            int defaultFlags) {
        this.state = state;
        this.distanceUnit = distanceUnit;
        this.pickerExpanded = pickerExpanded;
        this.title = title;
        this.planFailureRecovery = planFailureRecovery;
        this.destinationSearchState = destinationSearchState;
        this.deviceLocation = deviceLocation;
        this.mapStyleUri = mapStyleUri;
        this.onActivitySelected = onActivitySelected;
        this.onActivityConfirmed = onActivityConfirmed;
        this.onIntentSelected = onIntentSelected;
        this.onDistanceSelected = onDistanceSelected;
        this.onOriginSearchClick = onOriginSearchClick;
        this.onOriginPicked = onOriginPicked;
        this.onOriginCenterHandled = onOriginCenterHandled;
        this.onOriginContinue = onOriginContinue;
        this.onDestinationQueryChange = onDestinationQueryChange;
        this.onDestinationSuggestionSelected = onDestinationSuggestionSelected;
        this.onDestinationPicked = onDestinationPicked;
        this.onDestinationCenterHandled = onDestinationCenterHandled;
        this.onDestinationContinue = onDestinationContinue;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        // OR-ing in 1 sets the force bit. A skip check such as the one on dirty & 1 in the stage
        // sheets then fails, so the content body runs on restart.
        int changedFlags = Updater.updateChangedFlags(changed | 1);
        // Only the first mask carries the force bit; these two go through updateChangedFlags
        // alone.
        int changedFlags1 = Updater.updateChangedFlags(changed1);
        int changedFlags2 = Updater.updateChangedFlags(changed2);
        // Arguments go back in the content function's declared order; a mismatch would put values
        // in the wrong parameters.
        IntroFirstRideInputFlowKt.IntroFirstRideInputFlowContent(state, distanceUnit, pickerExpanded, title,
                planFailureRecovery, destinationSearchState, deviceLocation, mapStyleUri, onActivitySelected,
                onActivityConfirmed, onIntentSelected, onDistanceSelected, onOriginSearchClick, onOriginPicked,
                onOriginCenterHandled, onOriginContinue, onDestinationQueryChange, onDestinationSuggestionSelected,
                onDestinationPicked, onDestinationCenterHandled, onDestinationContinue, onBack, onRetry, onClose,
                modifier, composer, changedFlags, changedFlags1, changedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
