/*
 * Generated permission change values for an edited planned ride, each with its snake_case
 * analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum PlannedRideEditedPermissionChanged {
    /**
     * No is an ordinary constant, so an unchanged permission still sends a value, "no".
     */
    No("no"),
    ToPublic("to_public"),
    ToPrivate("to_private");

    public final String propertyValue;

    PlannedRideEditedPermissionChanged(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
