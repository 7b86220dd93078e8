/*
 * Holds the running state of rapid-tap detection: tap count, last tap time and position, the
 * callback and a pending timeout, which resetState returns to zero.
 */
package com.amplitude.android.engagement.plugin;

import android.os.Handler;

import com.amplitude.android.engagement.bridge.NudgeServicesKt$createNudgeServices$3;
import com.mapbox.maps.NativeMapImpl$$ExternalSyntheticLambda0;

public final class RageTapDetector {
    public long lastTapTime;
    public float lastTapX;
    public float lastTapY;
    public NudgeServicesKt$createNudgeServices$3 rageTapCallback;
    public int tapCount;
    public Handler timeoutHandler;
    public NativeMapImpl$$ExternalSyntheticLambda0 timeoutRunnable;

    public final void resetState() {
        this.tapCount = 0;
        this.lastTapTime = 0;
        this.lastTapX = 0.0f;
        this.lastTapY = 0.0f;
        // The timeout runnable is removed from its handler before both references are dropped, so
        // a still-queued runnable does not run after the reset; if either is null there is nothing
        // to cancel.
        NativeMapImpl$$ExternalSyntheticLambda0 runnable = this.timeoutRunnable;
        if (runnable != null) {
            Handler handler = this.timeoutHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        this.timeoutHandler = null;
        this.timeoutRunnable = null;
    }
}
