/*
 * Holds the navigation arguments for the challenge detail screen: a required non-null challenge id
 * and an individual flag. fromBundle reads them from a Bundle, and equality and hashing use both
 * fields.
 */
package com.cyrolix.bikeapp.ui.games.challenges.detail;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class ChallengeDetailFragmentArgs implements NavArgs {
    public static final ChallengeDetailFragmentArgs$Companion Companion = new ChallengeDetailFragmentArgs$Companion();
    public final String challengeId;
    public final boolean isIndividual;

    public ChallengeDetailFragmentArgs(String challengeId, boolean isIndividual) {
        this.challengeId = challengeId;
        this.isIndividual = isIndividual;
    }

    public static final ChallengeDetailFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        // Setting the class loader lets the bundle read its stored values with this app's classes.
        bundle.setClassLoader(ChallengeDetailFragmentArgs.class.getClassLoader());
        // A missing challengeId key is an error, because that argument has no default.
        if (!bundle.containsKey("challengeId")) {
            throw new IllegalArgumentException("Required argument \"challengeId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("challengeId");
        if (string != null) {
            // If the isIndividual key is absent the flag defaults to true, and an explicit false
            // is kept.
            return new ChallengeDetailFragmentArgs(string, !bundle.containsKey("isIndividual") ? true : bundle.getBoolean("isIndividual"));
        }
        // The key may be present but hold null, and that is rejected as well.
        throw new IllegalArgumentException("Argument \"challengeId\" is marked as non-null but was passed a null value.");
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal only when both the id strings and the flags match.
            if ((obj instanceof ChallengeDetailFragmentArgs) && this.challengeId.equals(((ChallengeDetailFragmentArgs) obj).challengeId) && this.isIndividual == ((ChallengeDetailFragmentArgs) obj).isIndividual) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses 31 times the id's hash plus the flag's hash, so objects equal by equals always
        // share a hash code.
        return Boolean.hashCode(this.isIndividual) + (this.challengeId.hashCode() * 31);
    }

    public final String toString() {
        return "ChallengeDetailFragmentArgs(challengeId=" + this.challengeId + ", isIndividual=" + this.isIndividual + ")";
    }
}
