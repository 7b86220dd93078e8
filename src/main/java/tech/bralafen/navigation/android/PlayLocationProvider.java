/*
 * Exposes location updates as a callbackFlow, whose producer block is built from this provider, so
 * each collection runs that block again. Only the application context is kept.
 */
package tech.bralafen.navigation.android;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__DelayKt$sample$2$1$2;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayLocationProvider implements LocationProvider {
    public final Context context;

    public PlayLocationProvider(Context context) {
        super();
        // Taking the application context keeps the provider from holding a shorter-lived Activity
        // context alive.
        this.context = context.getApplicationContext();
    }

    public final Flow locations() {
        return StateFlowKt.callbackFlow(new FlowKt__DelayKt$sample$2$1$2(this, null, (byte) 14));
    }
}
