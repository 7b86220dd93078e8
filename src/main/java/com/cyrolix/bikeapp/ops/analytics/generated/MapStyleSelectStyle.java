/*
 * Generated map style choices, each carrying its lowercase analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum MapStyleSelectStyle {
    Surface("surface"),
    Satellite("satellite");

    public final String propertyValue;

    MapStyleSelectStyle(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
