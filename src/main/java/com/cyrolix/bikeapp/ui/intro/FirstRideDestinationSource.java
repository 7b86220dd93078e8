/*
 * Records whether the first-ride destination was picked on the map or through search.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum FirstRideDestinationSource {
    Map,
    Search,
}
