/*
 * A marker interface with no members. PlanLoading and Ready in this package implement it.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public interface PlannerSettingsUiState {
}
