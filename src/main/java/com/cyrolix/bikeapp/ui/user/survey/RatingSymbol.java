/*
 * Declares a rating icon's active and inactive drawable ids and its padding.
 */
package com.cyrolix.bikeapp.ui.user.survey;

public interface RatingSymbol {
    public abstract int getActive();

    public abstract int getInactive();

    public abstract float getPadding_D9Ej5fM();
}
