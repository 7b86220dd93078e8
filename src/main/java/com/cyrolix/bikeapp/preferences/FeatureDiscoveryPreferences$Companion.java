/*
 * Empty type with no members, held by FeatureDiscoveryPreferences in its static Companion field.
 */
package com.cyrolix.bikeapp.preferences;

public final class FeatureDiscoveryPreferences$Companion {
}
