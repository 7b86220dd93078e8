/*
 * Abstract holder exposing just one static Companion instance, created when the class loads.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

public abstract class ChallengesFragmentDirections {
    public static final ChallengesFragmentDirections$Companion Companion = new ChallengesFragmentDirections$Companion();
}
