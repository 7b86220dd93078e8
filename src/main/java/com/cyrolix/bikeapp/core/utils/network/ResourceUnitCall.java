package com.cyrolix.bikeapp.core.utils.network;

import kotlin.TuplesKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

/**
 * Call wrapper for Unit results; clone and enqueue keep that wrapping.
 */
public final class ResourceUnitCall extends CallDelegate {
    public ResourceUnitCall(Call call) {
        super(call);
    }

    @Override
    public final Call cloneImpl() {
        Call clone = this.proxy.clone();
        TuplesKt.checkNotNullExpressionValue(clone, "clone(...)");
        // The clone is wrapped again so a retried call keeps the same Unit result handling.
        return new ResourceUnitCall(clone);
    }

    @Override
    public final void enqueueImpl(Callback callback) {
        TuplesKt.checkNotNullParameter(callback, "callback");
        // The callback wrapper gets mode 3 and this call, so results reach the caller through this
        // wrapper.
        this.proxy.enqueue(new DefaultCallAdapterFactory$ExecutorCallbackCall$1(3, callback, this));
    }
}
