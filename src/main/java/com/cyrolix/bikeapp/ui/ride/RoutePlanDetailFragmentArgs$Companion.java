/*
 * Empty type with no members, created once as the static Companion of RoutePlanDetailFragmentArgs.
 */
package com.cyrolix.bikeapp.ui.ride;

public final class RoutePlanDetailFragmentArgs$Companion {
}
