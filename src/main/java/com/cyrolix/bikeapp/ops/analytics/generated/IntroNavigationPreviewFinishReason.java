/*
 * Maps each way the navigation preview finished to its snake_case property string, e.g.
 * "button_click".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroNavigationPreviewFinishReason {
    Timeout("timeout"),
    ButtonClick("button_click");

    public final String propertyValue;

    private IntroNavigationPreviewFinishReason(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
