/*
 * Continuation that lets collect on its owner resume after a suspension: invokeSuspend saves the
 * delivered result and re-enters collect with this object as its saved state.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCaseSpecialInlinedMap1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManageSubscriptionCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GetMapStyleUseCaseSpecialInlinedMap1 owner;

    public ManageSubscriptionCollectContinuation(GetMapStyleUseCaseSpecialInlinedMap1 owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks the call as a resumption and not a fresh start.
        label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
