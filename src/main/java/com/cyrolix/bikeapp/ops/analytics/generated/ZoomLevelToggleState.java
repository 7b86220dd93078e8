/*
 * Maps three constants to lowercase strings: Close yields "close", Medium "medium", Distant
 * "distant".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum ZoomLevelToggleState {
    Close("close"),
    Medium("medium"),
    Distant("distant");

    public final String propertyValue;

    ZoomLevelToggleState(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
