/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.cyrolix.bikeapp.ui.games.challenges.detail;

public final class ChallengeDetailFragmentArgs$Companion {
}
