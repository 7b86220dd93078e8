package com.cyrolix.bikeapp.purchase

import com.cyrolix.bikeapp.ops.analytics.generated.PlusPaywallPopupPopupTrigger

/**
 * The popup trigger logged with PlusPaywallPopup for a paywall the app pushes itself; null for the
 * paywalls the user opens (pull placements), which are no popup.
 */
fun PaywallPlacement.toPlusPaywallPopupTriggerOrNull(): PlusPaywallPopupPopupTrigger? = when (this) {
    PaywallPlacement.PushAppIntroOnboarding -> PlusPaywallPopupPopupTrigger.AfterIntro
    PaywallPlacement.PushMapRideRecorded,
    PaywallPlacement.PushMapRoutePlanned,
    PaywallPlacement.PushRouteChoiceRideRecorded,
    PaywallPlacement.PushRouteChoiceRoutePlanned -> PlusPaywallPopupPopupTrigger.Periodic
    PaywallPlacement.PushMapPromotion,
    PaywallPlacement.PushPlannerIntroPromotion -> PlusPaywallPopupPopupTrigger.Promotion
    PaywallPlacement.PullLockedFeature,
    PaywallPlacement.PullMap,
    PaywallPlacement.PullPlannerIntro,
    PaywallPlacement.PullPlusStatus,
    PaywallPlacement.PullDeepLink -> null
}
