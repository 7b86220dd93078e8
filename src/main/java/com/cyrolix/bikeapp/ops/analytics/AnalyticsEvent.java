package com.cyrolix.bikeapp.ops.analytics;

import java.util.Map;

import kotlin.collections.EmptyMap;

public abstract class AnalyticsEvent {
    public final String eventName;
    public final Map properties;

    public AnalyticsEvent(String eventName, Map properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    /**
     * Events without properties share Kotlin's EmptyMap singleton, so properties is never null
     * when built through this constructor.
     */
    public AnalyticsEvent(String eventName) {
        this(eventName, EmptyMap.INSTANCE);
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(eventName='" + this.eventName + "', properties=" + this.properties + ")";
    }
}
