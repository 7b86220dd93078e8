/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public final class PlannerSettingsFragmentArgs$Companion {
}
