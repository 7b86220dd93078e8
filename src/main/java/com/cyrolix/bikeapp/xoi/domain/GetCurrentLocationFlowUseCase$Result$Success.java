/*
 * Immutable wrapper carrying one location fix as a MarkerEvent, as the success subtype of
 * GetCurrentLocationFlowUseCase$Result.
 */
package com.cyrolix.bikeapp.xoi.domain;

import tech.bralafen.navigation.base.navigation.MarkerEvent;

public final class GetCurrentLocationFlowUseCase$Result$Success extends GetCurrentLocationFlowUseCase$Result {
    public final MarkerEvent location;

    public GetCurrentLocationFlowUseCase$Result$Success(MarkerEvent markerEvent) {
        this.location = markerEvent;
    }

    /**
     * Equality, hash code and toString all delegate to the wrapped MarkerEvent, so two results are
     * equal exactly when their events are equal under MarkerEvent's own equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GetCurrentLocationFlowUseCase$Result$Success) {
                if (this.location.equals(((GetCurrentLocationFlowUseCase$Result$Success) obj).location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.location.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(location=" + this.location + ")";
    }
}
