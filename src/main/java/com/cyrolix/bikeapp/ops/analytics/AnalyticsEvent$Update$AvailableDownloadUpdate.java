/*
 * Shared singleton analytics event reported as "UpdateAvailableDownloadUpdate"; it goes through
 * the name-only superclass constructor, so it carries no properties.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class AnalyticsEvent$Update$AvailableDownloadUpdate extends AnalyticsEvent {
    public static final AnalyticsEvent$Update$AvailableDownloadUpdate INSTANCE = new AnalyticsEvent$Update$AvailableDownloadUpdate("UpdateAvailableDownloadUpdate");

    public AnalyticsEvent$Update$AvailableDownloadUpdate(String eventName) {
        super(eventName);
    }
}
