/*
 * Something that identifies a screen by an id string for analytics.
 */
package com.cyrolix.bikeapp.ops.analytics;

public interface AnalyticsScreen {
    String getScreenId();
}
