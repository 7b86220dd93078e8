/*
 * Memberless class; UserStatsPreferences holds one static instance of it named Companion.
 */
package com.cyrolix.bikeapp.preferences;

public final class UserStatsPreferences$Companion {
}
