/*
 * Maps where the session's remote configuration came from to its snake_case property string, e.g.
 * "remote_config".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginSessionSummaryRemoteConfigSource {
    RemoteConfig("remote_config"),
    Defaults("defaults");

    public final String propertyValue;

    private IntroLoginSessionSummaryRemoteConfigSource(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
