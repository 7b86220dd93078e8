/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

public final class VehicleEditFragmentArgs$Companion {
}
