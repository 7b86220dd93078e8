/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.cyrolix.bikeapp.ui.user.trips;

public final class TripDetailFragmentArgs$Companion {
}
