/*
 * The two intent values a first-ride activity option can force: Loop or Direct.
 */
package com.cyrolix.bikeapp.appintro;

public enum AppIntroFirstRideIntent {
   Loop,
   Direct;
}
