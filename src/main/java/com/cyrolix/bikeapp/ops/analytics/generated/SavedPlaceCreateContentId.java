/*
 * Maps four constants to lowercase strings; Custom, for example, carries "custom" in
 * propertyValue.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum SavedPlaceCreateContentId {
    Home("home"),
    Work("work"),
    School("school"),
    Custom("custom");

    public final String propertyValue;

    SavedPlaceCreateContentId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
