/*
 * Maps each route search failure category to its snake_case property string, e.g. TemporaryService
 * becomes "temporary_service".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchFailureFailureCategory {
    Network("network"),
    TemporaryService("temporary_service"),
    NoRoute("no_route"),
    UnsupportedChoice("unsupported_choice"),
    Internal("internal");

    public final String propertyValue;

    private RouteSearchFailureFailureCategory(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
