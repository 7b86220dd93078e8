/*
 * Companion holder for the directions class; it declares no members.
 */
package com.cyrolix.bikeapp.ui.history.details;

public final class RideDetailsFragmentDirections$Companion {
}
