/*
 * Common type implemented by the Idle, Fetching, Available and Unavailable location states.
 */
package com.cyrolix.bikeapp.appintro;

public interface AppIntroApproximateLocationState {
}
