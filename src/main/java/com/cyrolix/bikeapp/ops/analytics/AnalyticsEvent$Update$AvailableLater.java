/*
 * Shared singleton event whose name is "UpdateAvailableLater", built with the name-only
 * constructor and so an empty property map.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class AnalyticsEvent$Update$AvailableLater extends AnalyticsEvent {
    public static final AnalyticsEvent$Update$AvailableLater INSTANCE = new AnalyticsEvent$Update$AvailableLater("UpdateAvailableLater");

    public AnalyticsEvent$Update$AvailableLater(String eventName) {
        super(eventName);
    }
}
