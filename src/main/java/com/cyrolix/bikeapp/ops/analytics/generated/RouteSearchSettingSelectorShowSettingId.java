/*
 * Binds five constants to lowercase strings; the field is final and String is immutable, so no
 * value changes at runtime.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchSettingSelectorShowSettingId {
    Traffic("traffic"),
    Surface("surface"),
    Climbs("climbs"),
    Scenery("scenery"),
    Vehicle("vehicle");

    public final String propertyValue;

    RouteSearchSettingSelectorShowSettingId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
