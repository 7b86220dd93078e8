/*
 * Continuation for a suspended emit call on a TripsViewModel$special$$inlined$map$1$2 collector.
 * On resume, it stores the result, marks the label, and calls owner.emit again with itself, so
 * that the emit state machine continues from the step where it suspended.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel$special$$inlined$map$1$2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationViewModel$special$$inlined$filterIsInstance$1$2$1 extends ContinuationImpl {
    public int label;
    /**
     * Holds the value or failure passed in on resume, which emit reads once it is re-entered.
     */
    public Object result;
    public final TripsViewModel$special$$inlined$map$1$2 owner;

    public NavigationViewModel$special$$inlined$filterIsInstance$1$2$1(TripsViewModel$special$$inlined$map$1$2 owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of the state machine.
        this.label |= 0x80000000;
        return owner.emit(null, this);
    }
}
