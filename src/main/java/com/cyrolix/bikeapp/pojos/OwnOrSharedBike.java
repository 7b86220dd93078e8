/*
 * Enum with two constants, BIKE and SHARED_BIKE, and no further behaviour.
 */
package com.cyrolix.bikeapp.pojos;

public enum OwnOrSharedBike {
    BIKE,
    SHARED_BIKE
}
