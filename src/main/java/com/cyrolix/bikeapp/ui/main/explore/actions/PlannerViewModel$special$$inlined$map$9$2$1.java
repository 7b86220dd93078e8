/*
 * Keeps a suspended emit call on MapLayerDataSource$collect$2 resumable: each resume saves the
 * incoming result and calls emit again with null for the value and this object as the
 * continuation.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import com.cyrolix.bikeapp.ui.map.MapLayerDataSource$collect$2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlannerViewModel$special$$inlined$map$9$2$1 extends ContinuationImpl {
    public int label;
    /**
     * Set before emit is re-entered so the resumed call finds the value here.
     */
    public Object result;
    public final MapLayerDataSource$collect$2 this$0;

    public PlannerViewModel$special$$inlined$map$9$2$1(MapLayerDataSource$collect$2 owner,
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
