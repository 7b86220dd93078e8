/*
 * Companion holder for the fragment's arguments; it declares no members.
 */
package com.cyrolix.bikeapp.ui.history.details;

public final class RideDetailsFragmentArgs$Companion {
}
