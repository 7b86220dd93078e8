/*
 * Memberless class; PersistentFeaturesPreferences keeps one static instance of it named Companion.
 */
package com.cyrolix.bikeapp.data.local;

public final class PersistentFeaturesPreferences$Companion {
}
