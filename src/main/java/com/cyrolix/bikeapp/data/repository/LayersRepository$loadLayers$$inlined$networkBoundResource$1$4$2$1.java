/*
 * Resumes a suspended emit on a map collector for a further branch of the layers loading flow. It
 * keeps the delivered result, marks label with the sign bit and calls emit again on the same
 * collector, passing itself along.
 */
package com.cyrolix.bikeapp.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayersRepository$loadLayers$$inlined$networkBoundResource$1$4$2$1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final GameRepository$loadChallenge$lambda$0$$inlined$map$1$2 this$0;

    public LayersRepository$loadLayers$$inlined$networkBoundResource$1$4$2$1(
            GameRepository$loadChallenge$lambda$0$$inlined$map$1$2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering emit so the resumed call can read it from this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
