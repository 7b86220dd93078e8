/*
 * Empty companion type with no state or methods.
 */
package com.cyrolix.bikeapp.data.local;

public final class TrackFunFactPreferences$Companion {}
