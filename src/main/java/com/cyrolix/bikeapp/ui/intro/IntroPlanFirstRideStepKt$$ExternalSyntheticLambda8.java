/*
 * Captures the sixteen arguments of the route-choice content composable and its two change masks,
 * then replays that call with whatever composer it is given. Its Function2 shape, taking a
 * composer and an int and returning Unit, lets it serve as a restart block. The captured route
 * choice, animation state, routing profile and button kind stay fixed for the life of the
 * instance.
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

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DurationFormatter;
import tech.bralafen.navigation.base.SimpleLocation;
import tech.bralafen.navigation.routing.RoutingFactorProfile;

public final class IntroPlanFirstRideStepKt$$ExternalSyntheticLambda8 implements Function2 {
    public final IntroPlanLoadState$RouteChoice f$0;
    public final boolean f$1;
    public final Function1 f$2;
    public final String f$3;
    public final Function1 f$4;
    public final MapStyleUri f$5;
    public final SimpleLocation f$6;
    public final DistanceFormatter f$7;
    public final DurationFormatter f$8;
    public final Function1 f$9;
    public final Function1 f$10;
    public final Function0 f$11;
    public final RouteLoadingAnimationState f$12;
    public final RoutingFactorProfile f$13;
    public final IntroRouteChoiceButton f$14;
    public final Modifier f$15;
    public final int f$16;
    public final int f$17;

    public IntroPlanFirstRideStepKt$$ExternalSyntheticLambda8(IntroPlanLoadState$RouteChoice routeChoice, boolean flag, Function1 firstCallback, String text, Function1 secondCallback, MapStyleUri mapStyleUri, SimpleLocation simpleLocation, DistanceFormatter distanceFormatter, DurationFormatter durationFormatter, Function1 thirdCallback, Function1 fourthCallback, Function0 action, RouteLoadingAnimationState routeLoadingAnimationState, RoutingFactorProfile routingFactorProfile, IntroRouteChoiceButton introRouteChoiceButton, Modifier modifier, int changed, int changed1) {
        this.f$0 = routeChoice;
        this.f$1 = flag;
        this.f$2 = firstCallback;
        this.f$3 = text;
        this.f$4 = secondCallback;
        this.f$5 = mapStyleUri;
        this.f$6 = simpleLocation;
        this.f$7 = distanceFormatter;
        this.f$8 = durationFormatter;
        this.f$9 = thirdCallback;
        this.f$10 = fourthCallback;
        this.f$11 = action;
        this.f$12 = routeLoadingAnimationState;
        this.f$13 = routingFactorProfile;
        this.f$14 = introRouteChoiceButton;
        this.f$15 = modifier;
        this.f$16 = changed;
        this.f$17 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in to mark the replay as forced, and updateChangedFlags then normalises
        // the mask. For example, 0b0100 becomes 0b0101 first.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$16 | 1);
        // The second mask is normalised the same way without the force bit.
        int updateChangedFlags2 = Updater.updateChangedFlags(this.f$17);
        // The fields are passed in constructor order, followed by the composer and both masks.
        // Four Function1 callbacks share a type, so a misordering here would compile yet route
        // events to the wrong handler.
        IntroStyle.RouteChoiceContent(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
