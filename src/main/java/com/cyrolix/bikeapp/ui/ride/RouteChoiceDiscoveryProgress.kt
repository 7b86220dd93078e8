/*
 * Holds, as immutable flags, which route-choice discovery hints are already used. withUsedHint
 * returns an updated copy, and the coordinator folds it over hints reported while loading so early
 * uses are kept alongside the stored flags.
 */
package com.cyrolix.bikeapp.ui.ride

data class RouteChoiceDiscoveryProgress(
    val swipeUsed: Boolean,
    val coloringUsed: Boolean,
    val editUsed: Boolean,
    val detailsUsed: Boolean,
    val saveUsed: Boolean,
) {
    /** This progress with the given hint marked as used; RouteMatch keeps no flag. */
    fun withUsedHint(hint: RouteChoiceDiscoveryHint): RouteChoiceDiscoveryProgress = when (hint) {
        RouteChoiceDiscoveryHint.RouteMatch -> this
        RouteChoiceDiscoveryHint.Swipe -> copy(swipeUsed = true)
        RouteChoiceDiscoveryHint.Coloring -> copy(coloringUsed = true)
        RouteChoiceDiscoveryHint.Edit -> copy(editUsed = true)
        RouteChoiceDiscoveryHint.Details -> copy(detailsUsed = true)
        RouteChoiceDiscoveryHint.Save -> copy(saveUsed = true)
    }
}
