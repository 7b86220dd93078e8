/*
 * A data class that passes an event name and a property map, empty by default, to AnalyticsEvent.
 */
package com.cyrolix.bikeapp.ops.analytics

data class GeneratedAnalyticsEvent(
    val generatedEventName: String,
    val generatedProperties: Map<String, AnalyticsPropertyValue> = emptyMap(),
) : AnalyticsEvent(generatedEventName, generatedProperties)
