/*
 * Empty holder type; StreakPreferences creates its single instance statically.
 */
package com.cyrolix.bikeapp.data.local.games;

public final class StreakPreferences$Companion {}
