/*
 * Single-method callback taking a string and a boolean flag.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

public interface ChallengeSectionAdapter$ChallengeClickListener {
    void onChallengeClick(String str, boolean z);
}
