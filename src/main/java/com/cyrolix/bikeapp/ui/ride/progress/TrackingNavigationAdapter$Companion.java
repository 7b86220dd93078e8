/*
 * Declares the empty class behind the adapter's static Companion field.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

public final class TrackingNavigationAdapter$Companion {
}
