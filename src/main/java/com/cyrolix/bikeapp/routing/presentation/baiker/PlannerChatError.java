/*
 * Defines six fixed error constants for the planner chat code.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

public enum PlannerChatError {
    MissingUser,
    NoConnection,
    Unauthorized,
    InvalidRequest,
    Server,
    InvalidResponse
}
