/*
 * Holds a single int length as an immutable StreakBlock; equals, hashCode and toString use only
 * that length, so two instances with equal lengths behave as one value.
 */
package com.cyrolix.bikeapp.ui.games.streak;


public final class StreakBlock$Current implements StreakBlock {
    public final int length;

    public StreakBlock$Current(int length) {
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
        // An Empty, Filled or Streak block with the same length still compares unequal, because
        // the instanceof check rejects any other class.
        if (!(object instanceof StreakBlock$Current)) {
            return false;
        }
        StreakBlock$Current current = (StreakBlock$Current)object;
        return this.length == current.length;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.length);
    }

    @Override
    public String toString() {
        int i = this.length;
        return "Current(length=" + i + ")";
    }
}
