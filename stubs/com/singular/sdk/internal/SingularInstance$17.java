// Stand-in for the Singular attribution SDK's (not served here) start task that SingularAttribution
// queues on the instance's worker. Nothing is sent anywhere, so the task only marks the session
// started on the instance.
package com.singular.sdk.internal;

public final class SingularInstance$17 implements Runnable {
    private final SingularInstance instance;
    private final boolean restart;

    public SingularInstance$17(SingularInstance instance, boolean restart) {
        this.instance = instance;
        this.restart = restart;
    }

    @Override
    public void run() {
        instance.sessionStarted = true;
    }
}
