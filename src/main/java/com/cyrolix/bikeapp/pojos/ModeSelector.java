/*
 * Two mode options, BIKE and SHARED_BIKE, carrying no extra data.
 */
package com.cyrolix.bikeapp.pojos;

public enum ModeSelector {
    BIKE,
    SHARED_BIKE
}
