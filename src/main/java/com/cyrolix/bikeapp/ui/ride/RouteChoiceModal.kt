package com.cyrolix.bikeapp.ui.ride

/**
 * The kinds of modal the route choice screen may present (see RouteChoiceCandidate). When several
 * are eligible at once, RouteChoicePresentationCoordinator opens the first in declaration order.
 */
enum class RouteChoiceModal {
    FirstRidePrompt,
    Paywall,
    Survey,
}
