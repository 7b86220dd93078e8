/*
 * Continuation for a suspended collect call on a SafeFlow. invokeSuspend saves the resume result,
 * sets the label's sign bit, and calls owner.collect again with this object, so the collect state
 * machine picks up at its saved label.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.SafeFlow;

public final class NavigationViewModel$special$$inlined$filterIsInstance$1$1 extends ContinuationImpl {
    public int label;
    /**
     * Holds the value or failure passed in on the latest resume.
     */
    public Object result;
    public final SafeFlow owner;

    public NavigationViewModel$special$$inlined$filterIsInstance$1$1(SafeFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of the state machine.
        this.label |= 0x80000000;
        return owner.collect(null, this);
    }
}
