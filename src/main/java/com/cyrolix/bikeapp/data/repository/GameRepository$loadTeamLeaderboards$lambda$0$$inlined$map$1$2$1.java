/*
 * Resumes a suspended emit on a map collector. When invokeSuspend receives a result, it stores it,
 * marks the label and calls the collector's emit again with this object as the continuation.
 */
package com.cyrolix.bikeapp.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GameRepository$loadTeamLeaderboards$lambda$0$$inlined$map$1$2$1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final GameRepository$loadChallenge$lambda$0$$inlined$map$1$2 this$0;

    public GameRepository$loadTeamLeaderboards$lambda$0$$inlined$map$1$2$1(
            GameRepository$loadChallenge$lambda$0$$inlined$map$1$2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set, so its lower 31 bits keep whatever value emit left
        // there.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
