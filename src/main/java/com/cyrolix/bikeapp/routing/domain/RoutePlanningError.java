/*
 * Wraps an error code as one kind of RoutePlanningResult, fixed at construction and readable as a
 * public field.
 */
package com.cyrolix.bikeapp.routing.domain;

public final class RoutePlanningError extends RoutePlanningResult {
    public final RoutePlanningError$ErrorCode errorCode;

    public RoutePlanningError(RoutePlanningError$ErrorCode routePlanningErrorCode) {
        this.errorCode = routePlanningErrorCode;
    }
}
