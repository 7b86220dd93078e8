/*
 * Identifies which base map style a MapStyleUri refers to.
 */
package com.cyrolix.bikeapp.ui.map;

public enum MapStyleId {
    Surface,
    Satellite
}
