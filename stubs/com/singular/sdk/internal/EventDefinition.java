// Stand-in for the Singular attribution SDK's (not served here) process-wide helper that
// SingularAttribution creates once after init (a single instance, made with the id it passes).
package com.singular.sdk.internal;

public final class EventDefinition {
    public static EventDefinition instance;

    public final byte id;

    public EventDefinition(byte id) {
        this.id = id;
    }
}
