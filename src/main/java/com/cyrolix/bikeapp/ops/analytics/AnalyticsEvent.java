/*
 * Base type for analytics events: an immutable event name paired with a map from property key to
 * typed value. Subclasses pass both to the constructor, and toString renders them together.
 */
package com.cyrolix.bikeapp.ops.analytics;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class AnalyticsEvent {
    public final String eventName;
    public final Map<String, AnalyticsPropertyValue> properties;

    public AnalyticsEvent(String eventName, Map<String, AnalyticsPropertyValue> properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    /**
     * Name-only events get Kotlin's shared empty map, so properties is never null on this path.
     */
    public AnalyticsEvent(String eventName) {
        this(eventName, MapsKt.emptyMap());
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(eventName='" + this.eventName + "', properties=" + this.properties + ")";
    }
}
