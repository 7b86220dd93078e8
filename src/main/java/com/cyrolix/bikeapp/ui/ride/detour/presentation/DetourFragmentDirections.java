/*
 * Abstract holder whose only member is the static, empty Companion instance.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

public abstract class DetourFragmentDirections {
    public static final DetourFragmentDirections$Companion Companion = new DetourFragmentDirections$Companion();
}
