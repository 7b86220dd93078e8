/*
 * Declares no members, so it serves only as a shared type for its implementers.
 */
package com.cyrolix.bikeapp.ops.analytics;

public interface AnalyticsParamKey {
}
