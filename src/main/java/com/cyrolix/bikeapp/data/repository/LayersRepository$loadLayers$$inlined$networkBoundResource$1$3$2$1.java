/*
 * Holds the state of a suspended emit on a badge-loading collector for another branch of the
 * layers flow. On resume it records the result, sets the sign bit of label and re-enters emit with
 * a null value and itself as the continuation.
 */
package com.cyrolix.bikeapp.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayersRepository$loadLayers$$inlined$networkBoundResource$1$3$2$1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final GameRepository$loadBadge$$inlined$networkBoundResource$1$2$2 this$0;

    public LayersRepository$loadLayers$$inlined$networkBoundResource$1$3$2$1(
            GameRepository$loadBadge$$inlined$networkBoundResource$1$2$2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
