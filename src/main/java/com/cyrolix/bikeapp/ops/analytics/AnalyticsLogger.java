/*
 * Empty interface with no members; it serves only as a type.
 */
package com.cyrolix.bikeapp.ops.analytics;

public interface AnalyticsLogger {}
