/*
 * Holds a LeaderboardPeople and LeaderboardPeriod pair with value equality, and travels in a
 * Parcel as the two enum constant names.
 */
package com.cyrolix.bikeapp.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople;
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod;

public final class LeaderboardFilter implements Parcelable {

    public static final Parcelable.Creator<LeaderboardFilter> CREATOR = new Parcelable.Creator<LeaderboardFilter>() {
        // Reads the two names in the order writeToParcel writes them.
        @Override
        public LeaderboardFilter createFromParcel(Parcel parcel) {
            // valueOf throws for a name that matches no constant, or for a null name, instead of
            // falling back to a default.
            return new LeaderboardFilter(LeaderboardPeople.valueOf(parcel.readString()), LeaderboardPeriod.valueOf(parcel.readString()));
        }

        @Override
        public LeaderboardFilter[] newArray(int size) {
            return new LeaderboardFilter[size];
        }
    };
    public final LeaderboardPeople people;
    public final LeaderboardPeriod period;

    public LeaderboardFilter(LeaderboardPeople people, LeaderboardPeriod period) {
        this.people = people;
        this.period = period;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Enum constants are singletons, so comparing both fields by identity is enough.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaderboardFilter)) {
            return false;
        }
        LeaderboardFilter leaderboardFilter = (LeaderboardFilter) obj;
        if (this.people != leaderboardFilter.people) {
            return false;
        }
        return this.period == leaderboardFilter.period;
    }

    public final int hashCode() {
        // Equivalent to 31 * people.hashCode() + period.hashCode(); a null field throws
        // NullPointerException here.
        return this.period.hashCode() + (this.people.hashCode() * 31);
    }

    public final String toString() {
        return "LeaderboardFilter(people=" + this.people + ", period=" + this.period + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Uses name() rather than toString() because CREATOR looks the constants up by their exact
        // name.
        parcel.writeString(this.people.name());
        parcel.writeString(this.period.name());
    }
}
