/*
 * Empty companion object that BadgeFragmentArgs exposes as its static Companion field.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

public final class BadgeFragmentArgs$Companion {
}
