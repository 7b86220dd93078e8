/*
 * Empty holder class, kept as the static Companion of SavedHistoryPlanAdapter.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans;

public final class SavedHistoryPlanAdapter$Companion {
}
