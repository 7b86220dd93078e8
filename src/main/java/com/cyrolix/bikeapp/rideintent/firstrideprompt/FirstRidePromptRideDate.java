/*
 * Pairs a calendar date with the time zone it belongs to, as a value that equals another only when
 * both parts are equal.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class FirstRidePromptRideDate {
    public final LocalDate date;
    public final TimeZone timeZone;

    public FirstRidePromptRideDate(LocalDate localDate, TimeZone timeZone) {
        this.date = localDate;
        this.timeZone = timeZone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstRidePromptRideDate)) {
            return false;
        }
        FirstRidePromptRideDate other = (FirstRidePromptRideDate) obj;
        if (this.date.equals(other.date) && this.timeZone.equals(other.timeZone)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as date times 31 plus zone; for example, a date hash of 2 and a zone
        // hash of 5 give 67, so equal pairs always hash equally.
        return this.timeZone.hashCode() + (this.date.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FirstRidePromptRideDate(date=" + this.date + ", timeZone=" + this.timeZone + ")";
    }
}
