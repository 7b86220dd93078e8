/*
 * Carries the paused state of an emit call on MapLayerDataSource$collect$2. The coroutine runtime
 * calls invokeSuspend with the outcome of the awaited step, and it then stores that outcome, flags
 * label and hands itself back to emit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

import com.cyrolix.bikeapp.ui.map.MapLayerDataSource$collect$2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoutingProfileSelectorBottomSheetFragmentOnCreateViewLambda0Inlined8Continuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Set once here, so every resume calls emit on the same collector.
     */
    public final MapLayerDataSource$collect$2 collector;

    public RoutingProfileSelectorBottomSheetFragmentOnCreateViewLambda0Inlined8Continuation(MapLayerDataSource$collect$2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Holds either a plain value or a wrapped failure from the runtime, which emit reads after
        // it is called again.
        this.result = result;
        // The sign bit tells emit that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
