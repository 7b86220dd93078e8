/*
 * Holds the suspended state of an emit call on a MapLayerDataSource$collect$2 instance; when
 * resumed, invokeSuspend records the outcome and calls emit again with this object.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import com.cyrolix.bikeapp.ui.map.MapLayerDataSource$collect$2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayerSwitchViewModel$special$$inlined$map$1$2$1 extends ContinuationImpl {
    /**
     * Resume point for emit; invokeSuspend sets its high bit before each re-entry.
     */
    public int label;
    public Object result;
    public final MapLayerDataSource$collect$2 this$0;

    public LayerSwitchViewModel$special$$inlined$map$1$2$1(MapLayerDataSource$collect$2 mapLayerDataSourceCollect2, Continuation continuation) {
        super(continuation);
        this.this$0 = mapLayerDataSourceCollect2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value, handing over this continuation, whose label and result
        // carry the resumed state.
        return this.this$0.emit(null, this);
    }
}
