/*
 * Holds the state of a suspended emit on the collector kept in this$0. On resumption it stores the
 * incoming result, marks label with its sign bit and calls emit again, passing null as the value
 * and itself as the continuation.
 */
package com.cyrolix.bikeapp.data.repository;

import androidx.compose.material3.ThumbNode$onAttach$1$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GameRepository$special$$inlined$map$1$2$1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final ThumbNode$onAttach$1$1 this$0;

    public GameRepository$special$$inlined$map$1$2$1(ThumbNode$onAttach$1$1 collector, Continuation continuation) {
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
