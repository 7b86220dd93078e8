/*
 * Supplies the filled and outlined 24dp star drawables and a padding of 0 for a rating symbol
 * through one shared INSTANCE. equals checks only the type, so every RatingStar equals every other
 * and hashCode is a constant.
 */
package com.cyrolix.bikeapp.ui.user.survey;

import com.cyrolix.bikeapp.R;

public final class RatingStar implements RatingSymbol {
    public static final RatingStar INSTANCE = new RatingStar();

    @Override
    public final int getActive() {
        return R.drawable.ic_star_24dp;
    }

    @Override
    public final int getInactive() {
        return R.drawable.star_outline_24;
    }

    @Override
    public final float getPadding_D9Ej5fM() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RatingStar)) return false;
        return true;
    }

    public final int hashCode() {
        return 2080187687;
    }

    public final String toString() {
        return "RatingStar";
    }
}
