/*
 * Identifiers for the first-ride activity choices, from Casual to Gravel.
 */
package com.cyrolix.bikeapp.appintro;

public enum AppIntroFirstRideActivityId {
   Casual,
   Safe,
   Commute,
   Mountain,
   Road,
   Gravel;
}
