/*
 * Keeps a suspended collect call on MainActivity$special$$inlined$map$1 resumable: each resume
 * stores the result and re-enters collect with this object as the continuation.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import com.cyrolix.bikeapp.ui.main.MainActivity$special$$inlined$map$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlannerViewModel$special$$inlined$map$8$1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final MainActivity$special$$inlined$map$1 this$0;

    public PlannerViewModel$special$$inlined$map$8$1(MainActivity$special$$inlined$map$1 owner,
            Continuation continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the state machine reuses it
        label |= Integer.MIN_VALUE;
        // Null goes in as the first argument, so the resumed call can only draw its state from
        // this object.
        return this$0.collect(null, this);
    }
}
