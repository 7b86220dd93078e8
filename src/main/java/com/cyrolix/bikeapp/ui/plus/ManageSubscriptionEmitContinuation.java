/*
 * Continuation that resumes emit on its owner after a suspension: it stores the delivered result
 * and calls emit again with this object as its saved state.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.ui.map.MapLayerDataSourceCollect2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManageSubscriptionEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MapLayerDataSourceCollect2 owner;

    public ManageSubscriptionEmitContinuation(MapLayerDataSourceCollect2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A resumption is flagged in label's top bit, and emit gets a null value on this path.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
