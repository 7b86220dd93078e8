/*
 * Generated voice instruction toggle states for navigation, each carrying its lowercase analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum NavigationVoiceInstructionsToggleState {
    Active("active"),
    Inactive("inactive");

    public final String propertyValue;

    NavigationVoiceInstructionsToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
