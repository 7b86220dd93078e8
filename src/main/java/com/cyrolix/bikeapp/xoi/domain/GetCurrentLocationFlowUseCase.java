package com.cyrolix.bikeapp.xoi.domain;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__ShareKt$launchSharing$1;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GetCurrentLocationFlowUseCase {
    public final Context context;

    /**
     * Keeps the application context, so this use case holds no Activity reference.
     */
    public GetCurrentLocationFlowUseCase(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Consecutive equal emissions are dropped, which relies on the emitted types' equals.
     */
    public final Flow invoke() {
        return StateFlowKt.distinctUntilChanged(StateFlowKt.callbackFlow(new FlowKt__ShareKt$launchSharing$1(this, null, (byte) 1)));
    }
}
