/*
 * Wraps a Retrofit Call for the Unit-result path. Cloning wraps a clone of the inner call, so the
 * copy keeps this handling. Enqueueing passes the callback to a ResourceCallback built with the
 * value 3 and this wrapper.
 */
package com.cyrolix.bikeapp.core.utils.network;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

public final class ResourceUnitCall extends CallDelegate {
    public ResourceUnitCall(Call call) {
        super(call);
    }

    @Override
    public final Call cloneImpl() {
        Call clone = this.proxy.clone();
        Intrinsics.checkNotNullExpressionValue(clone, "clone(...)");
        return new ResourceUnitCall(clone);
    }

    @Override
    public final void enqueueImpl(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.proxy.enqueue(new ResourceCallback(3, callback, this));
    }
}
