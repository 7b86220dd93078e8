/*
 * Contract for an analytics backend: event and screen logging, turning consent on and off, the
 * user id, and user properties, either fixed typed ones or named strings.
 */
package com.cyrolix.bikeapp.ops.analytics;

public interface AnalyticsProvider {
    void logEvent(AnalyticsEvent event);

    void logScreenView(String screenId, String screenClass);

    void removeUserConsent();

    void setUserConsent();

    void setUserId(String userId);

    void setUserProperty(Boolean notificationsEnabled);

    void setUserProperty(Float fontScale);

    void setUserProperty(Integer densityDpi);

    void setUserProperty(String name, String value);
}
