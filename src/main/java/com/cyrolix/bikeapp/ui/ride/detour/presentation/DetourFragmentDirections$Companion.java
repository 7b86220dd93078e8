/*
 * Empty holder class, kept as the static Companion of DetourFragmentDirections.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

public final class DetourFragmentDirections$Companion {
}
