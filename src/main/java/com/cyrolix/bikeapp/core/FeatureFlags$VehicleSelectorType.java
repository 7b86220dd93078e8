/*
 * Declares three options for how the vehicle selector is configured.
 */
package com.cyrolix.bikeapp.core;

public enum FeatureFlags$VehicleSelectorType {
    WALK_INCLUDED,
    SCOOTER_SEPARATE,
    TOGETHER
}
