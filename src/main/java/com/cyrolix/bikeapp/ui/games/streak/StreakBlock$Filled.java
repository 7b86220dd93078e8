/*
 * Wraps one int length as an immutable StreakBlock; equality, hashing and toString depend on
 * nothing else, so equal lengths give interchangeable instances.
 */
package com.cyrolix.bikeapp.ui.games.streak;


public final class StreakBlock$Filled implements StreakBlock {
    public final int length;

    public StreakBlock$Filled(int length) {
        this.length = length;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // A Current, Empty or Streak block of the same length still compares unequal.
        if (!(object instanceof StreakBlock$Filled)) {
            return false;
        }
        StreakBlock$Filled filled = (StreakBlock$Filled)object;
        return this.length == filled.length;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.length);
    }

    @Override
    public String toString() {
        int i = this.length;
        return "Filled(length=" + i + ")";
    }
}
