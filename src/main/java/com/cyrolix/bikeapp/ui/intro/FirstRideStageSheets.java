/*
 * Renders, inside a column, the bottom sheet for one first ride input stage, chosen by the stage's
 * ordinal. The options are an activity list, an intent choice, a distance choice, or a map-backed
 * location picker for the origin or the destination; ordinals 0 and 6 show nothing. Values and
 * callbacks are captured at construction, while the column scope, the stage and the active flag
 * arrive with each call. Both picker stages render only while active and share the expanded flag,
 * device location, center request and map style. Each branch sits in its own keyed replace group,
 * so switching stages does not reuse another branch's remembered slots.
 */
package com.cyrolix.bikeapp.ui.intro;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import com.firebase.ui.auth.ui.screens.FirebaseAuthScreenKt$$ExternalSyntheticLambda32;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption;
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent;
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideOptions;
import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.location.PlanIdLambdas;
import com.cyrolix.bikeapp.ui.history.RidesFragmentLambdas;
import com.cyrolix.bikeapp.ui.map.MapStyleUri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit;

/** Shows the bottom sheet belonging to the current first ride input stage. */
public final class FirstRideStageSheets implements Function5 {
    public final AppIntroFirstRideActivityOption selectedActivity;
    public final boolean activitySheetEnabled;
    public final Function1 onActivitySelected;
    public final Function1 onActivityConfirmed;
    public final Function1 onIntentSelected;
    public final PlannerDistanceUnit distanceUnit;
    public final Function1 onDistanceSelected;
    public final SimpleLocation origin;
    public final AppIntroFirstRideIntent selectedIntent;
    /**
     * Read by both pickers; only the stage being shown passes it on.
     */
    public final boolean pickerExpanded;
    public final Function0 onOriginSearchClick;
    public final Function0 onOriginContinue;
    /**
     * Chooses the destination button colour and, together with a present origin and destination,
     * whether planning is allowed.
     */
    public final boolean destinationReady;
    public final SimpleLocation destination;
    public final IntroDestinationSearchState destinationSearchState;
    public final Function0 onDestinationContinue;
    public final Function1 onDestinationQueryChange;
    public final Function1 onDestinationSuggestionSelected;
    public final SimpleLocation deviceLocation;
    public final FirstRideLocationCenterRequest centerRequest;
    public final Function1 onOriginPicked;
    public final MapStyleUri mapStyleUri;
    public final Function1 onOriginCenterHandled;
    public final Function1 onDestinationPicked;
    public final Function1 onDestinationCenterHandled;

    public FirstRideStageSheets(AppIntroFirstRideActivityOption selectedActivity, boolean activitySheetEnabled,
            Function1 onActivitySelected, Function1 onActivityConfirmed, Function1 onIntentSelected,
            PlannerDistanceUnit distanceUnit, Function1 onDistanceSelected, SimpleLocation origin,
            AppIntroFirstRideIntent selectedIntent, boolean pickerExpanded, Function0 onOriginSearchClick,
            Function0 onOriginContinue, boolean destinationReady, SimpleLocation destination,
            IntroDestinationSearchState destinationSearchState, Function0 onDestinationContinue,
            Function1 onDestinationQueryChange, Function1 onDestinationSuggestionSelected,
            SimpleLocation deviceLocation, FirstRideLocationCenterRequest centerRequest, Function1 onOriginPicked,
            MapStyleUri mapStyleUri, Function1 onOriginCenterHandled, Function1 onDestinationPicked,
            Function1 onDestinationCenterHandled) {
        this.selectedActivity = selectedActivity;
        this.activitySheetEnabled = activitySheetEnabled;
        this.onActivitySelected = onActivitySelected;
        this.onActivityConfirmed = onActivityConfirmed;
        this.onIntentSelected = onIntentSelected;
        this.distanceUnit = distanceUnit;
        this.onDistanceSelected = onDistanceSelected;
        this.origin = origin;
        this.selectedIntent = selectedIntent;
        this.pickerExpanded = pickerExpanded;
        this.onOriginSearchClick = onOriginSearchClick;
        this.onOriginContinue = onOriginContinue;
        this.destinationReady = destinationReady;
        this.destination = destination;
        this.destinationSearchState = destinationSearchState;
        this.onDestinationContinue = onDestinationContinue;
        this.onDestinationQueryChange = onDestinationQueryChange;
        this.onDestinationSuggestionSelected = onDestinationSuggestionSelected;
        this.deviceLocation = deviceLocation;
        this.centerRequest = centerRequest;
        this.onOriginPicked = onOriginPicked;
        this.mapStyleUri = mapStyleUri;
        this.onOriginCenterHandled = onOriginCenterHandled;
        this.onDestinationPicked = onDestinationPicked;
        this.onDestinationCenterHandled = onDestinationCenterHandled;
    }

    @Override
    public final Object invoke(Object scopeArg, Object stageArg, Object activeArg, Object composerArg,
            Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        AppIntroFirstRideInputStage stage = (AppIntroFirstRideInputStage) stageArg;
        boolean active = (Boolean) activeArg;
        GapComposer composer = (GapComposer) composerArg;
        int changed = (Integer) changedArg;
        // Builds the dirty mask for the first three arguments. When the caller's bits for a slot
        // are empty, the composer is asked and the slot gets changed or same bits: 4 or 2 for
        // scope, 32 or 16 for stage, 256 or 128 for active. Otherwise the caller's bits are kept.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The stage is compared by ordinal, so two stage values with the same ordinal count as
            // unchanged.
            dirty |= composer.changed(stage.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(active) ? 256 : 128;
        }
        // Only the origin stage clears this flag, and only that branch reads it.
        boolean hasOrigin = true;
        // The body is skipped only when scope, stage and active are all marked same (2, 16, 128),
        // the caller set bit 1024, and the force bit 1 is clear. For example, a dirty value of
        // 1170 skips while 1171 runs. On a skip, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            int ordinal = stage.ordinal();
            SimpleLocation origin = this.origin;
            boolean pickerExpanded = this.pickerExpanded;
            SimpleLocation deviceLocation = this.deviceLocation;
            FirstRideLocationCenterRequest centerRequest = this.centerRequest;
            MapStyleUri mapStyleUri = this.mapStyleUri;
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // Ordinals 0 and 6 render nothing but still open and close a group, so the slot layout
            // stays consistent with the other branches.
            switch (ordinal) {
                case 0:
                case 6:
                    composer.startReplaceGroup(1968959405);
                    composer.end(false);
                    break;
                case 1:
                    {
                        composer.startReplaceGroup(902134573);
                        AbstractPersistentList activities = AppIntroFirstRideOptions.activities;
                        // The activity sheet takes the full width and the whole activity list,
                        // with the selection, the enabled flag and both activity callbacks taken
                        // from the fields.
                        Modifier modifier = SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0F);
                        IntroFirstRideInputFlowKt.FirstRideActivitySheet(activities, selectedActivity,
                                activitySheetEnabled, onActivitySelected, onActivityConfirmed, modifier, composer,
                                196608);
                        composer.end(false);
                        break;
                    }
                case 2:
                    composer.startReplaceGroup(1968780184);
                    IntroFirstRideInputFlowKt.FirstRideIntentSheet(onIntentSelected, composer, 0);
                    composer.end(false);
                    break;
                case 3:
                    composer.startReplaceGroup(1968785911);
                    IntroFirstRideInputFlowKt.FirstRideDistanceSheet(distanceUnit, onDistanceSelected, composer, 0);
                    composer.end(false);
                    break;
                case 4:
                    composer.startReplaceGroup(903125240);
                    // An inactive origin stage emits only an empty group under a different key.
                    // The active group's remembered callbacks are therefore dropped on leaving the
                    // stage and created anew on return.
                    if (active) {
                        composer.startReplaceGroup(903196540);
                        // The picker accent is read from the theme's current colours each time
                        // this branch runs.
                        long primary = ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).primary;
                        // A null origin tells the picker it has no value yet.
                        if (origin == null) {
                            hasOrigin = false;
                        }
                        AppIntroFirstRideIntent loop = AppIntroFirstRideIntent.Loop;
                        // Only the Loop intent gets the start planning label; any other intent, or
                        // none, gets the continue label.
                        int buttonLabel = selectedIntent == loop
                                ? R.string.intro_first_ride_start_planning : R.string.continue_label;
                        // On first composition rememberedValue returns Empty, so each callback is
                        // created once and stored, and later runs reuse the same instance.
                        // Remembered slots are read by position, so these two remember steps must
                        // keep their order.
                        Object rememberedQueryChange = composer.rememberedValue();
                        if (rememberedQueryChange == empty) {
                            rememberedQueryChange = new RidesFragmentLambdas((byte) 25);
                            composer.updateRememberedValue(rememberedQueryChange);
                        }
                        Function1 onQueryChange = (Function1) rememberedQueryChange;
                        Object rememberedSuggestionSelected = composer.rememberedValue();
                        if (rememberedSuggestionSelected == empty) {
                            rememberedSuggestionSelected = new RidesFragmentLambdas((byte) 26);
                            composer.updateRememberedValue(rememberedSuggestionSelected);
                        }
                        Function1 onSuggestionSelected = (Function1) rememberedSuggestionSelected;
                        // rememberComposableLambda keeps one lambda per key across runs. The map
                        // content is given the origin, device location, center request, pick
                        // callback, map style and center-handled callback.
                        ComposableLambdaImpl mapContent = Expect_jvmKt.rememberComposableLambda(-1401441953,
                                composer, new FirebaseAuthScreenKt$$ExternalSyntheticLambda32(origin, deviceLocation,
                                centerRequest, onOriginPicked, mapStyleUri, onOriginCenterHandled, (byte) 2));
                        // dirty & 0xe forwards only the scope's change bits to the sheet. The
                        // origin sheet gets no search state and pairs the search-click and
                        // continue fields with the two remembered callbacks.
                        IntroLocationPickerSlideKt.IntroLocationPickerSheet_usIlcnA(scope, "A", pickerExpanded,
                                hasOrigin, true, null, onOriginSearchClick, onOriginContinue, onQueryChange,
                                onSuggestionSelected, null, buttonLabel, primary, false, mapContent, composer,
                                dirty & 0xe | 0x36036030, 24576, 4608);
                        // Every startReplaceGroup here is closed by its own end call; dropping or
                        // reordering one would unbalance the group tree.
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(905376057);
                        composer.end(false);
                    }
                    composer.end(false);
                    break;
                case 5:
                    composer.startReplaceGroup(905551548);
                    if (active) {
                        composer.startReplaceGroup(905622848);
                        boolean destinationReady = this.destinationReady;
                        long primary;
                        // Ready destinations use the primary colour and the rest use the disabled
                        // colour, each read inside its own group.
                        if (destinationReady) {
                            composer.startReplaceGroup(905703758);
                            primary = ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).primary;
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(905815885);
                            primary = ((BikeAppColors) composer.consume(CoreThemeKt.LocalBikeAppColors)).disabled;
                            composer.end(false);
                        }
                        SimpleLocation destination = this.destination;
                        // Planning needs the origin, the destination and readiness together. For
                        // example, with destinationReady true but no origin, the button is
                        // primary-coloured yet canPlan is false.
                        boolean canPlan = origin != null && destination != null && destinationReady;
                        Object rememberedSearchClick = composer.rememberedValue();
                        if (rememberedSearchClick == empty) {
                            // Remembered once, like the origin callbacks; the destination picker
                            // uses it for search clicks instead of a field callback.
                            rememberedSearchClick = new PlanIdLambdas((byte) 15);
                            composer.updateRememberedValue(rememberedSearchClick);
                        }
                        Function0 onSearchClick = (Function0) rememberedSearchClick;
                        ComposableLambdaImpl mapContent = Expect_jvmKt.rememberComposableLambda(-1038626784,
                                composer, new FirstRideDestinationMapContent(destination, origin, deviceLocation,
                                centerRequest, onDestinationPicked, mapStyleUri, onDestinationCenterHandled));
                        // The destination sheet receives the search state and the query and
                        // suggestion field callbacks, and its button always reads start planning.
                        IntroLocationPickerSlideKt.IntroLocationPickerSheet_usIlcnA(scope, "B", pickerExpanded,
                                canPlan, false, destinationSearchState, onSearchClick, onDestinationContinue,
                                onDestinationQueryChange, onDestinationSuggestionSelected, null,
                                R.string.intro_first_ride_start_planning, primary, false, mapContent, composer,
                                dirty & 0xe | 0x186030, 24576, 4608);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(908044537);
                        composer.end(false);
                    }
                    composer.end(false);
                    break;
                default:
                    // Any ordinal outside 0 to 6 ends in a throw.
                    throw SurfaceKt$$ExternalSyntheticOutline0.m(1968766855, composer, false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
