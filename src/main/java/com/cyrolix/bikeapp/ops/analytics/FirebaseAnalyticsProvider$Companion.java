/*
 * Empty holder type; FirebaseAnalyticsProvider keeps one static instance of it.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class FirebaseAnalyticsProvider$Companion {
}
