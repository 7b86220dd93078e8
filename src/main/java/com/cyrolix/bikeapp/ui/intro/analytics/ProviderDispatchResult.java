/*
 * Marker interface with no members, implemented by Success, NotReady and Failed.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public interface ProviderDispatchResult {
}
