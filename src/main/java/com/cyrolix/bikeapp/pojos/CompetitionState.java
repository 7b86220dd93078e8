/*
 * Holds one competition's id, logo URL, start and end date strings, and whether the user is signed
 * up. Every field is public. All fields except signedUp are final, so only the sign-up flag can
 * change after construction. toString prints every field for logging.
 */
package com.cyrolix.bikeapp.pojos;

public final class CompetitionState {
    public final String competitionId;
    public final String logoURL;
    public final String startYYYYMMDD;
    public final String endYYYYMMDD;
    /**
     * This is the only non-final field, so callers can flip it in place without rebuilding the
     * object.
     */
    public boolean signedUp;

    public CompetitionState(
            String competitionId, String logoURL, String startYYYYMMDD, String endYYYYMMDD, boolean signedUp
    ) {
        this.competitionId = competitionId;
        this.logoURL = logoURL;
        this.startYYYYMMDD = startYYYYMMDD;
        this.endYYYYMMDD = endYYYYMMDD;
        this.signedUp = signedUp;
    }

    @Override
    public final String toString() {
        return "CompetitionState{" +
                "competitionId='" + competitionId + '\'' +
                ", logoURL='" + logoURL + '\'' +
                ", startYYYYMMDD='" + startYYYYMMDD + '\'' +
                ", endYYYYMMDD='" + endYYYYMMDD + '\'' +
                ", signedUp=" + signedUp +
                '}';
    }
}
