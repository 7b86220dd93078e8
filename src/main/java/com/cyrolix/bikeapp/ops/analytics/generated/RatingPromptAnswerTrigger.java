/*
 * Maps four constants to snake_case strings that match RatingPromptShowTrigger's four, yet it
 * remains a separate type that cannot stand in for that one.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RatingPromptAnswerTrigger {
    SessionCount("session_count"),
    RideCount("ride_count"),
    PositiveRideRating("positive_ride_rating"),
    RoutingCount("routing_count");

    public final String propertyValue;

    RatingPromptAnswerTrigger(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
