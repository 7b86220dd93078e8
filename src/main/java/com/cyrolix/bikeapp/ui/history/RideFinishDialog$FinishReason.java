/*
 * The four finish reasons that newInstance stores in the dialog arguments.
 */
package com.cyrolix.bikeapp.ui.history;

public enum RideFinishDialog$FinishReason {
    DESTINATION,
    TRACKING_FINISHED,
    NAVIGATION_FINISHED,
    NAVIGATION_NOT_RUNNING
}
