/*
 * Empty companion type; RideGeoJsonLayer holds its single shared instance in a static field.
 */
package com.cyrolix.bikeapp.ui.map.feature;

public final class RideGeoJsonLayer$Companion {
}
