/*
 * Generated voice instruction states for the in-ride snapshot, each with its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum InRideConfigurationSnapshotVoiceInstructions {
    Active("active"),
    Inactive("inactive"),
    /**
     * Null sends the text "null", not a Java null.
     */
    Null("null");

    public final String propertyValue;

    InRideConfigurationSnapshotVoiceInstructions(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
