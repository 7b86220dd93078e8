/*
 * Maps each answer to the first-ride prompt to the snake_case string sent as its property value,
 * e.g. OtherDate becomes "other_date".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum FirstRidePromptAnsweredOutcome {
    Today("today"),
    Tomorrow("tomorrow"),
    Weekend("weekend"),
    OtherDate("other_date"),
    NotPlanning("not_planning"),
    Dismissed("dismissed");

    public final String propertyValue;

    private FirstRidePromptAnsweredOutcome(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
