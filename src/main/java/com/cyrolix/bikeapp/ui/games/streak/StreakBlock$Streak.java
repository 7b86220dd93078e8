/*
 * Wraps one int length as an immutable StreakBlock; equals and hashCode compare only the length
 * and this class, never another block kind.
 */
package com.cyrolix.bikeapp.ui.games.streak;


public final class StreakBlock$Streak implements StreakBlock {
    public final int length;

    public StreakBlock$Streak(int length) {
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
        if (!(object instanceof StreakBlock$Streak)) {
            return false;
        }
        StreakBlock$Streak streak = (StreakBlock$Streak)object;
        return this.length == streak.length;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.length);
    }

    @Override
    public String toString() {
        // For example, length 3 renders as Streak(length=3).
        int i = this.length;
        return "Streak(length=" + i + ")";
    }
}
