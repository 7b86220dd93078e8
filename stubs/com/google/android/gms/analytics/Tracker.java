// Stand-in for Google Analytics' Tracker (play-services-analytics-impl, not served here): keeps its
// id and the advertising-id setting; sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }
}
