/*
 * Declares an empty companion holder with no fields or methods.
 */
package com.cyrolix.bikeapp.ui.ride;

public final class WarningsFragmentArgs$Companion {
}
