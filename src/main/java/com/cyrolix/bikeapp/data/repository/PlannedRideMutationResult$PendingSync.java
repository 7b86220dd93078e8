/*
 * PlannedRideMutationResult that carries a non-null Resource$ErrorCode. Two results are equal when
 * their codes are the same reference, compared with ==; hashCode delegates to the code, and
 * toString renders as PendingSync(errorCode=...).
 */
package com.cyrolix.bikeapp.data.repository;

import com.cyrolix.bikeapp.core.data.repository.common.Resource$ErrorCode;

public final class PlannedRideMutationResult$PendingSync implements PlannedRideMutationResult {
    public final Resource$ErrorCode errorCode;

    public PlannedRideMutationResult$PendingSync(Resource$ErrorCode errorCode) {
        super();
        // getClass() throws NullPointerException on a null code, so errorCode is never null and
        // hashCode cannot fail.
        errorCode.getClass();
        this.errorCode = errorCode;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlannedRideMutationResult$PendingSync)) return false;
        PlannedRideMutationResult$PendingSync plannedRideMutationResult$PendingSync = (PlannedRideMutationResult$PendingSync)other;
        if (this.errorCode == plannedRideMutationResult$PendingSync.errorCode) return true;
        return false;
    }

    public final int hashCode() {
        return this.errorCode.hashCode();
    }

    public final String toString() {
        return "PendingSync(errorCode=" + (Object)this.errorCode + ")";
    }
}
