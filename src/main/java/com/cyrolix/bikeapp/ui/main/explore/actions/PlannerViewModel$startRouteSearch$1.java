/*
 * Keeps a suspended PlannerViewModel.startRouteSearch call resumable: a long, a PlanSpecification,
 * an Instant and a RoutePlanningSuccess sit in fields between pauses, and each resume stores the
 * result and re-enters startRouteSearch with this object.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import com.cyrolix.bikeapp.pojos.PlanSpecification;
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.time.Instant;

public final class PlannerViewModel$startRouteSearch$1 extends ContinuationImpl {
    public long J$0;
    public PlanSpecification L$1;
    public Instant L$3;
    public RoutePlanningSuccess L$4;
    public int label;
    public Object result;
    public final PlannerViewModel this$0;

    /**
     * The caller's continuation goes to the superclass, so the final value of startRouteSearch is
     * passed back to it.
     */
    public PlannerViewModel$startRouteSearch$1(PlannerViewModel owner, ContinuationImpl impl) {
        super(impl);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the state machine reuses it
        label |= Integer.MIN_VALUE;
        return this$0.startRouteSearch(null, this);
    }
}
