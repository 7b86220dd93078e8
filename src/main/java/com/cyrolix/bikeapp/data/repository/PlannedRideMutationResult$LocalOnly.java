/*
 * Stateless PlannedRideMutationResult shared as INSTANCE, created once in the static initializer.
 * Equality is by class rather than identity, so even a separately created instance equals
 * INSTANCE; hashCode returns a fixed constant to stay consistent with that, and toString gives
 * "LocalOnly".
 */
package com.cyrolix.bikeapp.data.repository;

public final class PlannedRideMutationResult$LocalOnly implements PlannedRideMutationResult {
    public static final PlannedRideMutationResult$LocalOnly INSTANCE;

    static {
        PlannedRideMutationResult$LocalOnly plannedRideMutationResult$LocalOnly = new PlannedRideMutationResult$LocalOnly();
        INSTANCE = plannedRideMutationResult$LocalOnly;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlannedRideMutationResult$LocalOnly)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1185082808;
    }

    public final String toString() {
        return "LocalOnly";
    }
}
