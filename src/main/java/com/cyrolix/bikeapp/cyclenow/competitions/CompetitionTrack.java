/*
 * Immutable value pairing a Competition state with testing and uploaded flags and a set of upload
 * types; equals, hashCode and toString all use exactly these four fields.
 */
package com.cyrolix.bikeapp.cyclenow.competitions;

import com.cyrolix.bikeapp.core.data.model.Competition;

import java.util.Set;

public final class CompetitionTrack {
    public final Competition state;
    public final boolean isTesting;
    public final boolean isUploaded;
    public final Set uploadTypes;

    public CompetitionTrack(Competition state, boolean isTesting, boolean isUploaded, Set uploadTypes) {
        this.state = state;
        this.isTesting = isTesting;
        this.isUploaded = isUploaded;
        this.uploadTypes = uploadTypes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompetitionTrack)) {
            return false;
        }
        CompetitionTrack competitionTrack = (CompetitionTrack) obj;
        // A null state or uploadTypes makes equals throw NullPointerException; uploadTypes
        // compares through Set.equals, so element order does not matter.
        return this.state.equals(competitionTrack.state) && this.isTesting == competitionTrack.isTesting && this.isUploaded == competitionTrack.isUploaded && this.uploadTypes.equals(competitionTrack.uploadTypes);
    }

    public final int hashCode() {
        // Folds the four fields with multiplier 31; Boolean.hashCode gives 1231 for true and 1237
        // for false, so testing true and uploaded false yield ((s*31+1231)*31+1237)*31+u for state
        // hash s and set hash u.
        return ((this.state.hashCode() * 31 + Boolean.hashCode(this.isTesting)) * 31 + Boolean.hashCode(this.isUploaded)) * 31 + this.uploadTypes.hashCode();
    }

    public final String toString() {
        return "CompetitionTrack(state=" + this.state + ", isTesting=" + this.isTesting + ", isUploaded=" + this.isUploaded + ", uploadTypes=" + this.uploadTypes + ")";
    }
}
