/*
 * Hands a known origin location to the input flow's event callback from inside a coroutine. Kind 0
 * sends AutomaticOriginAvailable only while the chosen origin still follows automatic updates, and
 * logs when that moves the origin. Any other kind sends RequestedCurrentLocationAvailable only
 * when the state marks a pending request for the current location as origin. A null location does
 * nothing in either case.
 */
package com.cyrolix.bikeapp.ui.intro;

import androidx.compose.animation.core.SpringSpec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tech.bralafen.navigation.base.SimpleLocation;

import timber.log.Timber;

/**
 * Passes a known origin location on to the input flow: kind 0 offers it as the automatic origin,
 * any other kind answers a pending request for the current location.
 */
public final class FirstRideOriginEffect extends SuspendLambda implements Function2 {
    /**
     * 0 selects the automatic-origin branch; every other value takes the requested-location
     * branch.
     */
    public final byte kind;
    public final SimpleLocation $initialOrigin;
    public final FirstRideInputFlowState $state;
    public final Function1 $onEvent;

    public FirstRideOriginEffect(SimpleLocation initialOrigin, FirstRideInputFlowState state, Function1 onEvent,
            Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.$initialOrigin = initialOrigin;
        this.$state = state;
        this.$onEvent = onEvent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is not stored. Each run gets a fresh instance with the same captures,
        // and any nonzero kind becomes 1.
        switch (kind) {
            case 0:
                {
                    Function1 onEvent = $onEvent;
                    return new FirstRideOriginEffect($initialOrigin, $state, onEvent, continuation, (byte) 0);
                }
            default:
                {
                    Function1 onEvent = $onEvent;
                    return new FirstRideOriginEffect($initialOrigin, $state, onEvent, continuation, (byte) 1);
                }
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // Both kinds build a fresh instance through create and run its body at once with Unit as
        // the resumed result, then return Unit.
        switch (kind) {
            case 0:
                {
                    ((FirstRideOriginEffect) create(scope, continuation)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((FirstRideOriginEffect) create(scope, continuation)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Function1 onEvent = $onEvent;
        FirstRideInputFlowState state = $state;
        SimpleLocation location = $initialOrigin;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any state is read.
                ResultKt.throwOnFailure(result);
                if (location != null) {
                    // Example: with no selected origin, the event is always sent. With both
                    // origins set, it is sent only if distanceTo puts them at most 1.0 apart, so a
                    // selected origin 5.0 away from the last automatic one stays as it is.
                    SimpleLocation lastAutomaticOrigin = state.lastAutomaticOrigin;
                    SimpleLocation selectedOrigin = state.selectedOrigin;
                    SpringSpec spec = IntroFirstRideInputFlowKt.FirstRidePagerAnimationSpec;
                    // The origin only follows automatic updates while the user has not moved it away from the last one.
                    if (selectedOrigin == null || lastAutomaticOrigin != null
                            && SetsKt.distanceTo(selectedOrigin, lastAutomaticOrigin) <= 1.0) {
                        onEvent.invoke(new FirstRideInputFlowEvent.AutomaticOriginAvailable(location));
                        // Logs only when a previous automatic origin exists and the new location
                        // lies more than 1.0 from it, so the first automatic origin and
                        // near-identical repeats are not logged.
                        if (lastAutomaticOrigin != null && !(SetsKt.distanceTo(lastAutomaticOrigin, location) <= 1.0)) {
                            Timber.Forest.tag("AppIntroOrigin").d("Applied automatic origin update: origin=%s",
                                    new Object[] {new StringBuilder("lat=").append(location.lat).append(", lon=")
                                            .append(location.lon).toString()});
                        }
                    }
                }
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                // Without the pending-request flag in the state, a newly known location is ignored
                // here.
                if (location != null && state.currentLocationRequestedForOrigin) {
                    onEvent.invoke(new FirstRideInputFlowEvent.RequestedCurrentLocationAvailable(location));
                }
                return unit;
        }
    }
}
