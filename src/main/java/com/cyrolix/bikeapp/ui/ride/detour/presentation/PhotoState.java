package com.cyrolix.bikeapp.ui.ride.detour.presentation;

/**
 * Common type for the Loading and Uploaded photo states.
 */
public interface PhotoState {
}
