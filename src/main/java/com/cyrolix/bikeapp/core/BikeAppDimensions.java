/*
 * Describes fixed layout spacing with no fields, so every instance carries the same three Dp
 * constants, which appear only in equals, hashCode and toString.
 */
package com.cyrolix.bikeapp.core;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.ui.unit.Dp;

/**
 * Fixed dimensions: horizontal padding 16dp, space between cards 12dp, vertical card padding 12dp.
 */
public final class BikeAppDimensions {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BikeAppDimensions)) {
            return false;
        }
        // Both sides of each check are the same literals, so any two BikeAppDimensions are equal.
        return Dp.equals_impl0(16.0f, 16.0f) && Dp.equals_impl0(12.0f, 12.0f) && Dp.equals_impl0(12.0f, 12.0f);
    }

    @Override
    public final int hashCode() {
        // Built from constants only, so every instance has the same hash, which stays consistent
        // with equals.
        return Float.hashCode(12.0f) + IntIntPair$$ExternalSyntheticOutline0.m(Float.hashCode(16.0f) * 31, 12.0f, 31);
    }

    @Override
    public final String toString() {
        // Padding, spacing and card padding are formatted with Dp.toString_impl in that order
        // before being joined.
        String paddingHorizontal = Dp.toString_impl(16.0f);
        String spaceBetweenCards = Dp.toString_impl(12.0f);
        String cardPaddingVertical = Dp.toString_impl(12.0f);
        StringBuilder builder = IntIntPair$$ExternalSyntheticOutline0.m("BikeAppDimensions(paddingHorizontal=", paddingHorizontal, ", spaceBetweenCards=", spaceBetweenCards, ", cardPaddingVertical=");
        return SurfaceKt$$ExternalSyntheticOutline0.m(cardPaddingVertical, ")", builder);
    }
}
