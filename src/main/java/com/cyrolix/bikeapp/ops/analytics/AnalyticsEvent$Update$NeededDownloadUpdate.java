/*
 * Shared singleton event reported as "UpdateNeededDownloadUpdate"; the name-only superclass
 * constructor gives it an empty property map.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class AnalyticsEvent$Update$NeededDownloadUpdate extends AnalyticsEvent {
    public static final AnalyticsEvent$Update$NeededDownloadUpdate INSTANCE = new AnalyticsEvent$Update$NeededDownloadUpdate("UpdateNeededDownloadUpdate");

    public AnalyticsEvent$Update$NeededDownloadUpdate(String eventName) {
        super(eventName);
    }
}
