/*
 * Empty companion class for the games screen arguments; declares no members.
 */
package com.cyrolix.bikeapp.ui.games;

public final class GamesFragmentArgs$Companion {
}
