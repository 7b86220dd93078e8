/*
 * Contract for block kinds whose only shared operation reports an int length.
 */
package com.cyrolix.bikeapp.ui.games.streak;

public interface StreakBlock {

    int getLength();
}
