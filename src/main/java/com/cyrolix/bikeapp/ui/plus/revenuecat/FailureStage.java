/*
 * Tells which step failed; it is carried by the paywall's Failed state.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public enum FailureStage {
    Preparation,
    Activation
}
