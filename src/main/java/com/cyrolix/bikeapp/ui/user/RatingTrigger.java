/*
 * Four trigger kinds, with no fields or behaviour of their own.
 */
package com.cyrolix.bikeapp.ui.user;

public enum RatingTrigger {
    SESSION_COUNT,
    RIDE_COUNT,
    POSITIVE_RIDE_RATING,
    ROUTING_COUNT
}
