/*
 * Lists six possible first-ride prompt outcomes, from ride timing to dismissal.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt;

public enum FirstRidePromptOutcome {
    TODAY,
    TOMORROW,
    WEEKEND,
    OTHER_DATE,
    NOT_PLANNING,
    DISMISSED
}
