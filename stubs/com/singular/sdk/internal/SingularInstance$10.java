// Stand-in for an internal singleton of the Singular attribution SDK (not served here) that
// SingularAttribution fetches once the instance is initialized. It holds nothing.
package com.singular.sdk.internal;

public final class SingularInstance$10 {
    private static final SingularInstance$10 INSTANCE = new SingularInstance$10();

    public static SingularInstance$10 getInstance() {
        return INSTANCE;
    }
}
