/*
 * Empty interface declaring no methods, so implementing it adds no behaviour.
 */
package com.cyrolix.bikeapp.ui.plus.analytics;

public interface SubscriptionAnalytics {
}
