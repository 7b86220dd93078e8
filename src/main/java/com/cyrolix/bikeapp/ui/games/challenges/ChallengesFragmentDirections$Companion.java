/*
 * Empty class whose instance ChallengesFragmentDirections keeps in a static field.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

public final class ChallengesFragmentDirections$Companion {
}
