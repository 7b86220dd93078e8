/*
 * Exposes one shared companion instance, created when the class loads; the class itself is
 * abstract.
 */
package com.cyrolix.bikeapp.ui.history.details;

public abstract class RideDetailsFragmentDirections {
    public static final RideDetailsFragmentDirections$Companion Companion = new RideDetailsFragmentDirections$Companion();
}
