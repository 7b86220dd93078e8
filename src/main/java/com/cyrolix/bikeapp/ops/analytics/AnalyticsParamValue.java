/*
 * Single-method interface that exposes a string value from whatever implements it.
 */
package com.cyrolix.bikeapp.ops.analytics;

public interface AnalyticsParamValue {
    String getValue();
}
