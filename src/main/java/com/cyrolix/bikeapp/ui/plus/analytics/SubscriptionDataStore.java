/*
 * Empty interface; UcappSubscriptionAnalytics takes it as a constructor dependency.
 */
package com.cyrolix.bikeapp.ui.plus.analytics;

public interface SubscriptionDataStore {}
