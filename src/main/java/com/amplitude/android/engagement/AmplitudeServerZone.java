/*
 * Two server regions, EU and US, with no attached data.
 */
package com.amplitude.android.engagement;

public enum AmplitudeServerZone {
    EU,
    US;

    AmplitudeServerZone() {
    }
}
