package com.cyrolix.bikeapp.appintro

/**
 * One step of the intro flow. The order of the constants is read by position
 * (AppIntroEligibilityPolicy maps position 2 to the notification check), and the names are
 * stored by DataStoreAppIntroProgressRepository: neither may change.
 *
 * [persistableProgress]: a step whose completion may be stored and resumed after a restart. The
 * first-ride planning steps hold a plan that lives only in memory, so a restart goes back to the
 * step before them; Completed is stored through the completed flag instead.
 */
enum class AppIntroStep(val persistableProgress: Boolean) {
    Welcome(true),
    Login(true),
    Notifications(true),
    Origin(true),
    Profile(true),
    Destination(true),
    PlanFirstRide(false),
    RouteChoice(false),
    NavigationPreview(false),
    Reveal(false),
    Signup(true),
    Completed(false),
}
