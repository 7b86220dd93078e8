/*
 * Keeps a suspended collect call on GetMapStyleUseCase$special$$inlined$map$1 resumable: the owner
 * is fixed at construction, and each resume saves the result and calls collect again with this
 * object.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase$special$$inlined$map$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlannerViewModel$special$$inlined$map$9$1 extends ContinuationImpl {
    /**
     * Setting the sign bit on resume keeps the low bits, so a step of 2 becomes Integer.MIN_VALUE
     * + 2.
     */
    public int label;
    public Object result;
    public final GetMapStyleUseCase$special$$inlined$map$1 this$0;

    public PlannerViewModel$special$$inlined$map$9$1(GetMapStyleUseCase$special$$inlined$map$1 owner,
            Continuation continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the state machine reuses it
        label |= Integer.MIN_VALUE;
        return this$0.collect(null, this);
    }
}
