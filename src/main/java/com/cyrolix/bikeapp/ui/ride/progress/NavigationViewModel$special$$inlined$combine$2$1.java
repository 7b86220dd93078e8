/*
 * Continuation that carries one suspended collect call on a
 * WorkConstraintsTracker$track$$inlined$combine$1 flow across a suspension. On resume, it records
 * the result, sets the label's sign bit, and re-enters owner.collect with itself, so that the call
 * resumes at its saved state.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import androidx.work.impl.constraints.WorkConstraintsTracker$track$$inlined$combine$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationViewModel$special$$inlined$combine$2$1 extends ContinuationImpl {
    public int label;
    /**
     * Holds the value or failure from the latest resume, for collect to read after re-entry.
     */
    public Object result;
    public final WorkConstraintsTracker$track$$inlined$combine$1 owner;

    public NavigationViewModel$special$$inlined$combine$2$1(WorkConstraintsTracker$track$$inlined$combine$1 owner,
            Continuation continuation) {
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
