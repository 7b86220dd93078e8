/*
 * Analytics parameter keys, each holding its snake_case name; the to overloads pair a key with a
 * value.
 */
package com.cyrolix.bikeapp.ops.analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public enum AnalyticsProperties implements AnalyticsParamKey {
    StepId("step_id"),
    ScreenId("screen_id"),
    ActionId("action_id"),
    ProductId("product_id"),
    PriceValue("value"),
    Currency("currency"),
    Tab("tab"),
    Target("target"),
    Reaction("reaction"),
    InitialActivityId("initial_activity_id"),
    IsRoundTrip("is_round_trip"),
    SettingId("setting_id"),;

    public final String value;

    AnalyticsProperties(String value) {
        this.value = value;
    }

    /**
     * Puts the key constant itself first, not its string; a null argument throws.
     */
    public final Pair to(AnalyticsParamValue that) {
        Intrinsics.checkNotNullParameter(that, "that");
        return new Pair(this, that);
    }

    /**
     * Pairs the key's string with any value, including null, so PriceValue.to(3) gives (value, 3);
     * an argument statically typed as AnalyticsParamValue picks the other overload.
     */
    public final Pair to(Object that) {
        return new Pair(this.value, that);
    }

}
