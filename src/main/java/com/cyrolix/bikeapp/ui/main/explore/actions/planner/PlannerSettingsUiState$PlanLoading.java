/*
 * A stateless singleton that marks the planner settings as loading a plan. Equality is by type, so
 * any PlanLoading equals INSTANCE.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public final class PlannerSettingsUiState$PlanLoading implements PlannerSettingsUiState {
    public static final PlannerSettingsUiState$PlanLoading INSTANCE = new PlannerSettingsUiState$PlanLoading();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlannerSettingsUiState$PlanLoading;
    }

    public final int hashCode() {
        // The hash is a constant, which stays consistent with equals because every instance
        // compares equal.
        return 1247403331;
    }

    public final String toString() {
        return "PlanLoading";
    }
}
