/*
 * Holds the same four constant-to-string pairs as RatingPromptAnswerTrigger; editing either enum
 * leaves the other unchanged.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RatingPromptShowTrigger {
    SessionCount("session_count"),
    RideCount("ride_count"),
    PositiveRideRating("positive_ride_rating"),
    RoutingCount("routing_count");

    public final String propertyValue;

    RatingPromptShowTrigger(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
