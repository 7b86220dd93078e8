/*
 * Runnable that acts on an InactiveUserDetector according to the int given at construction: 0
 * marks the detector as past its grace period, and any other value invokes the detector's
 * inactive-user callback.
 */
package com.amplitude.android.engagement.plugin;

import com.amplitude.android.engagement.AmplitudeEngagementImpl$1;

public final class InactiveUserDetector$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;
    public final InactiveUserDetector f$0;

    public InactiveUserDetector$$ExternalSyntheticLambda0(InactiveUserDetector inactiveUserDetector, int i) {
        this.$r8$classId = i;
        this.f$0 = inactiveUserDetector;
    }

    @Override
    public final void run() {
        int kind = this.$r8$classId;
        InactiveUserDetector inactiveUserDetector = this.f$0;
        switch (kind) {
            case 0:
                inactiveUserDetector.isPastGracePeriod = true;
                return;
            default:
                // The callback is read when the runnable runs, so a change after scheduling still
                // counts; a null callback means nothing happens.
                AmplitudeEngagementImpl$1 inactiveUserCallback = inactiveUserDetector.inactiveUserCallback;
                if (inactiveUserCallback != null) {
                    inactiveUserCallback.invoke();
                    return;
                }
                return;
        }
    }
}
