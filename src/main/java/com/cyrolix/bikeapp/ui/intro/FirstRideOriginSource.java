/*
 * Three ways the first-ride origin was set: suggested, changed on the map, or my location.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum FirstRideOriginSource {
    Suggested,
    MapChanged,
    MyLocation,
}
