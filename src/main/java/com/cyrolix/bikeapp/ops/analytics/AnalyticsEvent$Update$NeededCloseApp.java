/*
 * Shared singleton event whose name is "UpdateNeededCloseApp", built with the name-only
 * constructor and so an empty property map.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class AnalyticsEvent$Update$NeededCloseApp extends AnalyticsEvent {
    public static final AnalyticsEvent$Update$NeededCloseApp INSTANCE = new AnalyticsEvent$Update$NeededCloseApp("UpdateNeededCloseApp");

    public AnalyticsEvent$Update$NeededCloseApp(String eventName) {
        super(eventName);
    }
}
