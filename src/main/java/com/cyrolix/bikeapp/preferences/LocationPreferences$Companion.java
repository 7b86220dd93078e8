package com.cyrolix.bikeapp.preferences;

/**
 * Holds no state or methods; its single instance is LocationPreferences.Companion.
 */
public final class LocationPreferences$Companion {
}
