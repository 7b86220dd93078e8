/*
 * Enum with two constants, RIDES then STATS; its constructor takes no arguments.
 */
package com.cyrolix.bikeapp.ui.achievements;

public enum AchievementsAdapter$Tab {
    RIDES,
    STATS;

    AchievementsAdapter$Tab() {
    }
}
