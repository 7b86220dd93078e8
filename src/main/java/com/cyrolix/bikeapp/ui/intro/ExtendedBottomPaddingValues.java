/*
 * Wraps an insets-based padding and adds a fixed extra amount to the bottom edge only. Left, top
 * and right are forwarded unchanged to the wrapped value, and left and right are still resolved
 * for the given layout direction.
 */
package com.cyrolix.bikeapp.ui.intro;

import androidx.compose.foundation.layout.InsetsPaddingValues;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.LayoutDirection;

public final class ExtendedBottomPaddingValues implements PaddingValues {
    public final InsetsPaddingValues paddingValues;
    public final float extraBottom;

    public ExtendedBottomPaddingValues(InsetsPaddingValues delegate, float extraBottom) {
        this.paddingValues = delegate;
        this.extraBottom = extraBottom;
    }

    @Override
    public final float calculateLeftPadding_u2uoSUM(LayoutDirection layoutDirection) {
        return this.paddingValues.calculateLeftPadding_u2uoSUM(layoutDirection);
    }

    @Override
    public final float calculateTopPadding_D9Ej5fM() {
        return this.paddingValues.calculateTopPadding_D9Ej5fM();
    }

    @Override
    public final float calculateRightPadding_u2uoSUM(LayoutDirection layoutDirection) {
        return this.paddingValues.calculateRightPadding_u2uoSUM(layoutDirection);
    }

    @Override
    public final float calculateBottomPadding_D9Ej5fM() {
        // The wrapped bottom is read again on every call, so the current inset is used. For
        // example, a 24 dp inset plus an extraBottom of 16 gives 40.
        return this.paddingValues.calculateBottomPadding_D9Ej5fM() + this.extraBottom;
    }
}
