/*
 * Holds a snapshot of all nineteen arguments to the first-ride planning step composable, plus two
 * change masks, and replays that call whenever it is invoked with a composer. Because it is a
 * Function2 taking a composer and an int and returning Unit, it can act as the step's restart
 * block. Each replay reuses the captured step, load state, formatters, callbacks, location and
 * search state rather than newer ones. Every field is final, so changing any input means building
 * a new instance.
 */
package com.cyrolix.bikeapp.ui.intro;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState;
import com.cyrolix.bikeapp.appintro.AppIntroStep;
import com.cyrolix.bikeapp.ui.map.MapStyleUri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DurationFormatter;
import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit;

public final class IntroPlanFirstRideStepKt$$ExternalSyntheticLambda2 implements Function2 {
    public final AppIntroStep f$0;
    public final AppIntroOriginSuggestionState f$1;
    public final PlannerDistanceUnit f$2;
    public final IntroPlanLoadState f$3;
    public final MapStyleUri f$4;
    public final DistanceFormatter f$5;
    public final DurationFormatter f$6;
    public final Function1 f$7;
    public final Function1 f$8;
    public final Function1 f$9;
    public final FirstRideInputFlowState f$10;
    public final Function1 f$11;
    public final Function0 f$12;
    public final Modifier f$13;
    public final Function0 f$14;
    public final SimpleLocation f$15;
    public final boolean f$16;
    public final IntroDestinationSearchState f$17;
    public final IntroRouteChoiceButton f$18;
    public final int f$19;
    public final int f$20;

    /**
     * changed and changed1 are raw parameter-state bitmasks. They are stored as given and
     * normalised only at replay time.
     */
    public IntroPlanFirstRideStepKt$$ExternalSyntheticLambda2(AppIntroStep appIntroStep, AppIntroOriginSuggestionState appIntroOriginSuggestionState, PlannerDistanceUnit plannerDistanceUnit, IntroPlanLoadState introPlanLoadState, MapStyleUri mapStyleUri, DistanceFormatter distanceFormatter, DurationFormatter durationFormatter, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, FirstRideInputFlowState firstRideInputFlowState, Function1 fourthCallback, Function0 firstAction, Modifier modifier, Function0 secondAction, SimpleLocation simpleLocation, boolean flag, IntroDestinationSearchState introDestinationSearchState, IntroRouteChoiceButton introRouteChoiceButton, int changed, int changed1) {
        this.f$0 = appIntroStep;
        this.f$1 = appIntroOriginSuggestionState;
        this.f$2 = plannerDistanceUnit;
        this.f$3 = introPlanLoadState;
        this.f$4 = mapStyleUri;
        this.f$5 = distanceFormatter;
        this.f$6 = durationFormatter;
        this.f$7 = firstCallback;
        this.f$8 = secondCallback;
        this.f$9 = thirdCallback;
        this.f$10 = firstRideInputFlowState;
        this.f$11 = fourthCallback;
        this.f$12 = firstAction;
        this.f$13 = modifier;
        this.f$14 = secondAction;
        this.f$15 = simpleLocation;
        this.f$16 = flag;
        this.f$17 = introDestinationSearchState;
        this.f$18 = introRouteChoiceButton;
        this.f$19 = changed;
        this.f$20 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in so the replayed call is treated as forced, and the result is then
        // passed through updateChangedFlags. For example, a captured 0b1000 becomes 0b1001 before
        // normalising.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$19 | 1);
        // The second mask is normalised the same way, but without the force bit, so only the first
        // mask carries it.
        int updateChangedFlags2 = Updater.updateChangedFlags(this.f$20);
        // The nineteen fields are forwarded in constructor order, followed by the composer and
        // both masks. Reordering them could still compile, because several Function1 callbacks
        // share a type, but it would silently send each callback to the wrong parameter.
        IntroStyle.IntroPlanFirstRideStep(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
