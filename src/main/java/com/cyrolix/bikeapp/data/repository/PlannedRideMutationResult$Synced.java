/*
 * Stateless PlannedRideMutationResult exposed as the shared INSTANCE. Any object of this class
 * equals any other, so the constant hashCode stays consistent with equals, and toString yields
 * "Synced".
 */
package com.cyrolix.bikeapp.data.repository;

public final class PlannedRideMutationResult$Synced implements PlannedRideMutationResult {
    public static final PlannedRideMutationResult$Synced INSTANCE;

    static {
        PlannedRideMutationResult$Synced plannedRideMutationResult$Synced = new PlannedRideMutationResult$Synced();
        INSTANCE = plannedRideMutationResult$Synced;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlannedRideMutationResult$Synced)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -809849831;
    }

    public final String toString() {
        return "Synced";
    }
}
