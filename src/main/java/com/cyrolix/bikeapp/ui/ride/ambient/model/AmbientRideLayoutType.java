/*
 * The six layout choices passed to the ambient stats schematic as its layout type.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.model;

public enum AmbientRideLayoutType {
    ZERO_STATS,
    SINGLE_LARGE,
    TWO_HORIZONTAL,
    TWO_VERTICAL,
    ONE_PLUS_TWO,
    TWO_BY_TWO;
}
