package com.cyrolix.bikeapp.ops.analytics;

import androidx.credentials.Credential;

/**
 * One analytics backend. The setUserProperty overloads are told apart only by the boxed argument
 * type.
 */
public interface AnalyticsProvider {
    void logEvent(Credential credential);

    void logScreenView(String screenId, String screenClass);

    void removeUserConsent();

    void setUserConsent();

    void setUserId(String userId);

    void setUserProperty(Boolean notificationsEnabled);

    void setUserProperty(Float fontScale);

    void setUserProperty(Integer densityDpi);

    void setUserProperty(String name, String value);
}
