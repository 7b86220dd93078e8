/*
 * Empty type with no members and no state.
 */
package com.cyrolix.bikeapp.preferences;

public final class HourInDay$Companion {
}
