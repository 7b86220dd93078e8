/*
 * Supplies the filled and outlined rounded-square drawables and a padding of 1 for a rating symbol
 * through one shared INSTANCE. equals checks only the type, so any two RatingSquare objects are
 * equal and share a fixed hash code.
 */
package com.cyrolix.bikeapp.ui.user.survey;

import com.cyrolix.bikeapp.R;

public final class RatingSquare implements RatingSymbol {
    public static final RatingSquare INSTANCE = new RatingSquare();

    @Override
    public final int getActive() {
        return R.drawable.square_rounded;
    }

    @Override
    public final int getInactive() {
        return R.drawable.square_rounded_outline;
    }

    @Override
    public final float getPadding_D9Ej5fM() {
        return 1;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RatingSquare)) return false;
        return true;
    }

    public final int hashCode() {
        return 1898387122;
    }

    public final String toString() {
        return "RatingSquare";
    }
}
