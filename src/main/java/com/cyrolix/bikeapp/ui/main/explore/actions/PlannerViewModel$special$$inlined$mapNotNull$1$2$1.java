/*
 * Keeps a suspended emit call on PlannerViewModel$special$$inlined$map$1$2 resumable, with a
 * FlowCollector and an Instant held in fields across the pause; resuming stores the value and
 * calls emit again with this object.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.time.Instant;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlannerViewModel$special$$inlined$mapNotNull$1$2$1 extends ContinuationImpl {
    /**
     * invokeSuspend leaves these two fields alone; they stay on this object for the resumed emit.
     */
    public FlowCollector L$3;
    public Instant L$6;
    public int label;
    public Object result;
    public final PlannerViewModel$special$$inlined$map$1$2 this$0;

    public PlannerViewModel$special$$inlined$mapNotNull$1$2$1(PlannerViewModel$special$$inlined$map$1$2 owner,
            Continuation continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the state machine reuses it
        label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
