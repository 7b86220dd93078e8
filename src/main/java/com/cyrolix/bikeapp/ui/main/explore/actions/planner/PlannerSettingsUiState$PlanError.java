/*
 * Represents the planner settings state in which planning failed, carrying an error message text.
 * Two such states are equal when their messages match, so a repeated identical error compares
 * equal to the previous state.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;


public final class PlannerSettingsUiState$PlanError implements PlannerSettingsUiState {
    public final String errorMessage;

    public PlannerSettingsUiState$PlanError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlannerSettingsUiState$PlanError)) {
            return false;
        }
        return this.errorMessage.equals(((PlannerSettingsUiState$PlanError) other).errorMessage);
    }

    public final int hashCode() {
        return this.errorMessage.hashCode();
    }

    public final String toString() {
        return "PlanError(errorMessage=" + this.errorMessage + ")";
    }
}
