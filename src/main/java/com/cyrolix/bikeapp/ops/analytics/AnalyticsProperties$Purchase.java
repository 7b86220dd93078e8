/*
 * Purchase kinds with string values; this enum neither implements AnalyticsParamValue nor offers a
 * getter.
 */
package com.cyrolix.bikeapp.ops.analytics;

public enum AnalyticsProperties$Purchase {
    Subscription("subscription"),
    InAppPurchase("in_app_purchase");

    public final String value;

    AnalyticsProperties$Purchase(String value) {
        this.value = value;
    }

}
