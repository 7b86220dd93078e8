/*
 * Marker type for analytics values that FirebaseAnalyticsProvider.logEvent turns into Bundle
 * entries.
 */
package com.cyrolix.bikeapp.ops.analytics;

public interface AnalyticsPropertyValue {
}
