/*
 * Resumes a suspended logoutReset on the repository. invokeSuspend records the result, sets the
 * sign bit of label and calls logoutReset again with this same object, so that call can continue
 * from its stored label and result.
 */
package com.cyrolix.bikeapp.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GameRepository$logoutReset$1 extends ContinuationImpl {
    public int label;
    public Object result;
    public final GameRepository this$0;

    public GameRepository$logoutReset$1(GameRepository gameRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gameRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logoutReset(this);
    }
}
