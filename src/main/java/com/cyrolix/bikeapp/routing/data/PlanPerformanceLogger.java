package com.cyrolix.bikeapp.routing.data;

/**
 * Has no members; used only as a type.
 */
public final class PlanPerformanceLogger {
}
