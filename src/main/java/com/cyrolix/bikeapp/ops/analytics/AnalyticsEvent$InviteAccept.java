/*
 * Shared singleton analytics event named "InviteAccept"; the name-only base constructor leaves its
 * property map empty.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class AnalyticsEvent$InviteAccept extends AnalyticsEvent {
    public static final AnalyticsEvent$InviteAccept INSTANCE = new AnalyticsEvent$InviteAccept("InviteAccept");

    public AnalyticsEvent$InviteAccept(String eventName) {
        super(eventName);
    }
}
