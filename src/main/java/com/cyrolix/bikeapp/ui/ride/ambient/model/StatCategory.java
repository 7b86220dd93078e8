/*
 * Two categories, BASIC and NAVIGATION, for grouping ambient ride stats.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.model;

public enum StatCategory {
    BASIC,
    NAVIGATION;
}
