/*
 * A stateless singleton that marks the planner settings as ready. Equality is by type, so any
 * Ready equals INSTANCE.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public final class PlannerSettingsUiState$Ready implements PlannerSettingsUiState {
    public static final PlannerSettingsUiState$Ready INSTANCE = new PlannerSettingsUiState$Ready();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlannerSettingsUiState$Ready;
    }

    public final int hashCode() {
        // The hash is a constant, which matches equals because all instances compare equal.
        return 1874152723;
    }

    public final String toString() {
        return "Ready";
    }
}
