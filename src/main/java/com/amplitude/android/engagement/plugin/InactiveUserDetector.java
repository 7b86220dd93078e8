/*
 * State for inactivity tracking: separate handler and runnable pairs for the grace period and for
 * inactivity, plus the callback and grace flag that those runnables use.
 */
package com.amplitude.android.engagement.plugin;

import android.os.Handler;

import com.amplitude.android.engagement.AmplitudeEngagementImpl$1;

public final class InactiveUserDetector {
    public Handler gracePeriodHandler;
    public InactiveUserDetector$$ExternalSyntheticLambda0 gracePeriodRunnable;
    public AmplitudeEngagementImpl$1 inactiveUserCallback;
    public Handler inactivityHandler;
    public InactiveUserDetector$$ExternalSyntheticLambda0 inactivityRunnable;
    public boolean isPastGracePeriod;

    public InactiveUserDetector() {
    }
}
