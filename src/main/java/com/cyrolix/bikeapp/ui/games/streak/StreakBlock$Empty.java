/*
 * Holds a single int length as an immutable StreakBlock; equality, hashing and the text form
 * depend only on that length, so instances with equal lengths act as one value.
 */
package com.cyrolix.bikeapp.ui.games.streak;


public final class StreakBlock$Empty implements StreakBlock {
    public final int length;

    public StreakBlock$Empty(int length) {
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
        // Other StreakBlock kinds of equal length never match this class.
        if (!(object instanceof StreakBlock$Empty)) {
            return false;
        }
        StreakBlock$Empty empty = (StreakBlock$Empty)object;
        return this.length == empty.length;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.length);
    }

    @Override
    public String toString() {
        int i = this.length;
        return "Empty(length=" + i + ")";
    }
}
