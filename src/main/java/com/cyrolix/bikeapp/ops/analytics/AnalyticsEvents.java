/*
 * Analytics event names as a plain enum; unlike the property enums here, the constants carry no
 * separate string value.
 */
package com.cyrolix.bikeapp.ops.analytics;

public enum AnalyticsEvents {
    RouteSearchIntroAction,
    RouteSearchActivitySelectorShow,
    RouteSearchSettingSelectorShow,
    IntroStart,
    IntroSkip,
    IntroFollow,
    IntroFinish,
    TrialConverted,
    SubscriptionRenewed,
    DiscoveryBadgeShow,
    DiscoveryTapTargetShow,
    DiscoveryTapTargetReaction,
    RouteChoiceColoringSelected
}
