/*
 * Runs one of several suspend bodies for a NavigationService, chosen by the variant byte fixed at
 * construction. Variants 0 through 6 call checkForStop on the service and finish with Unit.
 * Variant 7 returns whatever the service's voice-instruction use case yields. Any other variant
 * builds a mapped flow from the service's UiDataStore and returns its first value. invoke makes a
 * fresh copy through create and starts it with invokeSuspend, and the label flag splits each body
 * into a first run that starts the suspending call and a resume that finishes it.
 */
package com.cyrolix.bikeapp.location;

import android.content.Context;

import com.cyrolix.bikeapp.preferences.GetVoiceInstructionsEnabledUseCase;
import com.cyrolix.bikeapp.preferences.UiDataStore;
import com.cyrolix.bikeapp.preferences.UiDataStore$special$$inlined$map$1;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.slf4j.event.Level$EnumUnboxingLocalUtility;

public final class NavigationService$onStartCommand$1 extends SuspendLambda implements Function2 {
    // true once the coroutine has been started and suspended at its single suspension point
    public boolean label;
    /**
     * Selects the body that invokeSuspend runs and is copied unchanged into each instance create
     * makes; values outside 0 to 7 take the default branch.
     */
    public final byte variant;
    public final NavigationService navigationService;

    /**
     * The arity 2 passed to SuspendLambda matches the scope and continuation arguments that
     * Function2 receives.
     */
    public NavigationService$onStartCommand$1(NavigationService navigationService, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.navigationService = navigationService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigationService navigationService = this.navigationService;
        // Each branch builds a copy with the same variant, so the new coroutine runs the same
        // body; any other byte, say 12, becomes 8, which invokeSuspend also handles in its default
        // branch.
        switch (this.variant) {
            case 0:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 0);
            case 1:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 1);
            case 2:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 2);
            case 3:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 3);
            case 4:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 4);
            case 5:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 5);
            case 6:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 6);
            case 7:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 7);
            default:
                return new NavigationService$onStartCommand$1(navigationService, continuation, (byte) 8);
        }
    }

    /**
     * This is the launch entry point: obj is the CoroutineScope, which create ignores, and obj2 is
     * the continuation; the copy starts with label false and runs at once with Unit as its input.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NavigationService$onStartCommand$1) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A suspend call returns this marker when it has not finished; passing it back up tells
        // the caller that this coroutine is suspended.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        NavigationService navigationService = this.navigationService;
        switch (this.variant) {
            case 0:
                // On a resume after a failure this rethrows the error from the suspended call; on
                // the first run obj is Unit and nothing happens.
                ResultKt.throwOnFailure(obj);
                // A true label means this is the resume after checkForStop suspended, so the body
                // just completes.
                if (this.label) {
                    return Unit.INSTANCE;
                }
                // Set before the call because checkForStop may suspend and later resume this same
                // object through invokeSuspend.
                this.label = true;
                // The value checkForStop returns is dropped; only the suspension marker is passed
                // on, and otherwise the body completes with Unit.
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return Unit.INSTANCE;
                }
                this.label = true;
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return Unit.INSTANCE;
                }
                this.label = true;
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return Unit.INSTANCE;
                }
                this.label = true;
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return Unit.INSTANCE;
                }
                this.label = true;
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return Unit.INSTANCE;
                }
                this.label = true;
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return Unit.INSTANCE;
                }
                this.label = true;
                return navigationService.checkForStop(this) == coroutineSingletons ? coroutineSingletons : Unit.INSTANCE;
            // Variant 7 and the default branch return a value rather than Unit, so a resume hands
            // back obj, the result delivered by the suspended call.
            case 7: {
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return obj;
                }
                GetVoiceInstructionsEnabledUseCase getVoiceInstructionsEnabled = navigationService.getVoiceInstructionsEnabled;
                this.label = true;
                // Passing this as the continuation means a suspended use case resumes here with
                // its result as obj.
                Object enabled = getVoiceInstructionsEnabled.invoke(this);
                // A value returned without suspending is passed straight out as the lambda's
                // result.
                return enabled == coroutineSingletons ? coroutineSingletons : enabled;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                if (this.label) {
                    return obj;
                }
                UiDataStore uiDataStore = navigationService.uiDataStore;
                Context context = uiDataStore.context;
                Flow data = Level$EnumUnboxingLocalUtility.m(context, uiDataStore, context);
                // The mapped flow wraps data, and selector 9 chooses its mapping; this body's
                // result is that flow's first emitted value.
                UiDataStore$special$$inlined$map$1 mappedFlow = new UiDataStore$special$$inlined$map$1(data, uiDataStore, (byte) 9);
                this.label = true;
                // Suspends until the mapped flow emits; on resume the value arrives as obj and the
                // label check above returns it.
                Object first = StateFlowKt.first(mappedFlow, this);
                return first == coroutineSingletons ? coroutineSingletons : first;
            }
        }
    }
}
