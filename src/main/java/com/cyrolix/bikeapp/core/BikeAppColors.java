/*
 * Holds one app color palette as nineteen Compose colors, each kept in its packed long form.
 * CoreThemeFactory builds the fallback palette for LocalBikeAppColors. CoreThemeKt reads
 * container, primary, primaryDark, accent, disabled and the text colors from it to pick a
 * foreground for a given background. Fields are final and set only by the constructor. equals,
 * hashCode and toString all walk the same nineteen fields in constructor order, so two palettes
 * are equal only when every color matches.
 */
package com.cyrolix.bikeapp.core;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class BikeAppColors {
    /**
     * Every field is a Compose color in its packed long form. This class and CoreThemeKt compare
     * these longs bit for bit, so two colors that differ in any bit of the packed value, such as
     * alpha, do not match.
     */
    public final long accent;
    public final long cardSheet;
    /**
     * The CoreThemeKt text and button helpers check this first. A background equal to container
     * keeps the normal text and button colors, even if container also equals primary, primaryDark
     * or accent.
     */
    public final long container;
    /**
     * A background equal to this color makes buttonTextColorFor_ek8zF_U return disabledText. In
     * the fallback palette this is Color.LightGray and disabledText is Color.Gray.
     */
    public final long disabled;
    public final long disabledText;
    public final long icon;
    public final long interactiveIcon;
    public final long primary;
    public final long primaryDark;
    public final long primaryText;
    /**
     * CoreThemeKt chooses this for text and buttons on primary, primaryDark or accent backgrounds,
     * and for interactive icons on a primary background.
     */
    public final long primaryTextInverse;
    public final long secondaryInteractive;
    public final long secondaryText;
    public final long secondaryTextInverse;
    public final long separator;
    public final long surface;
    public final long tertiary;
    public final long tertiaryText;
    public final long tertiaryTextInverse;

    /**
     * Arguments are positional and ordered differently from the field declarations, so callers
     * must follow this parameter order. For example, the fallback palette passes Color.Unspecified
     * seventeen times and then LightGray and Gray, which land in disabled and disabledText.
     */
    public BikeAppColors(long primaryText, long secondaryText, long tertiaryText, long primaryTextInverse, long secondaryTextInverse, long tertiaryTextInverse, long primary, long primaryDark, long tertiary, long icon, long interactiveIcon, long container, long surface, long accent, long cardSheet, long separator, long secondaryInteractive, long disabled, long disabledText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.primaryTextInverse = primaryTextInverse;
        this.secondaryTextInverse = secondaryTextInverse;
        this.tertiaryTextInverse = tertiaryTextInverse;
        this.primary = primary;
        this.primaryDark = primaryDark;
        this.tertiary = tertiary;
        this.icon = icon;
        this.interactiveIcon = interactiveIcon;
        this.container = container;
        this.surface = surface;
        this.accent = accent;
        this.cardSheet = cardSheet;
        this.separator = separator;
        this.secondaryInteractive = secondaryInteractive;
        this.disabled = disabled;
        this.disabledText = disabledText;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns early, and null or any other type is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BikeAppColors)) {
            return false;
        }
        BikeAppColors bikeAppColors = (BikeAppColors) obj;
        // All nineteen packed values must match. The chain stops at the first differing color,
        // checked from primaryText through disabledText.
        return ULong.equals_impl0(this.primaryText, bikeAppColors.primaryText) && ULong.equals_impl0(this.secondaryText, bikeAppColors.secondaryText) && ULong.equals_impl0(this.tertiaryText, bikeAppColors.tertiaryText) && ULong.equals_impl0(this.primaryTextInverse, bikeAppColors.primaryTextInverse) && ULong.equals_impl0(this.secondaryTextInverse, bikeAppColors.secondaryTextInverse) && ULong.equals_impl0(this.tertiaryTextInverse, bikeAppColors.tertiaryTextInverse) && ULong.equals_impl0(this.primary, bikeAppColors.primary) && ULong.equals_impl0(this.primaryDark, bikeAppColors.primaryDark) && ULong.equals_impl0(this.tertiary, bikeAppColors.tertiary) && ULong.equals_impl0(this.icon, bikeAppColors.icon) && ULong.equals_impl0(this.interactiveIcon, bikeAppColors.interactiveIcon) && ULong.equals_impl0(this.container, bikeAppColors.container) && ULong.equals_impl0(this.surface, bikeAppColors.surface) && ULong.equals_impl0(this.accent, bikeAppColors.accent) && ULong.equals_impl0(this.cardSheet, bikeAppColors.cardSheet) && ULong.equals_impl0(this.separator, bikeAppColors.separator) && ULong.equals_impl0(this.secondaryInteractive, bikeAppColors.secondaryInteractive) && ULong.equals_impl0(this.disabled, bikeAppColors.disabled) && ULong.equals_impl0(this.disabledText, bikeAppColors.disabledText);
    }

    @Override
    public final int hashCode() {
        // Folds the same nineteen fields that equals compares, in the same order. It starts from
        // primaryText's hash times 31, passes 31 alongside each later field, and adds
        // disabledText's hash last, so palettes that are equal under equals get the same hash.
        return Long.hashCode(this.disabledText) + IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.primaryText) * 31, 31, this.secondaryText), 31, this.tertiaryText), 31, this.primaryTextInverse), 31, this.secondaryTextInverse), 31, this.tertiaryTextInverse), 31, this.primary), 31, this.primaryDark), 31, this.tertiary), 31, this.icon), 31, this.interactiveIcon), 31, this.container), 31, this.surface), 31, this.accent), 31, this.cardSheet), 31, this.separator), 31, this.secondaryInteractive), 31, this.disabled);
    }

    @Override
    public final String toString() {
        // Each color is formatted by Color.toString_impl before any text is built. The result
        // reads BikeAppColors(primaryText=..., ..., disabledText=...) with fields in constructor
        // order rather than declaration order.
        String primaryTextString = Color.toString_impl(this.primaryText);
        String secondaryTextString = Color.toString_impl(this.secondaryText);
        String tertiaryTextString = Color.toString_impl(this.tertiaryText);
        String primaryTextInverseString = Color.toString_impl(this.primaryTextInverse);
        String secondaryTextInverseString = Color.toString_impl(this.secondaryTextInverse);
        String tertiaryTextInverseString = Color.toString_impl(this.tertiaryTextInverse);
        String primaryString = Color.toString_impl(this.primary);
        String primaryDarkString = Color.toString_impl(this.primaryDark);
        String tertiaryString = Color.toString_impl(this.tertiary);
        String iconString = Color.toString_impl(this.icon);
        String interactiveIconString = Color.toString_impl(this.interactiveIcon);
        String containerString = Color.toString_impl(this.container);
        String surfaceString = Color.toString_impl(this.surface);
        String accentString = Color.toString_impl(this.accent);
        String cardSheetString = Color.toString_impl(this.cardSheet);
        String separatorString = Color.toString_impl(this.separator);
        String secondaryInteractiveString = Color.toString_impl(this.secondaryInteractive);
        String disabledString = Color.toString_impl(this.disabled);
        String disabledTextString = Color.toString_impl(this.disabledText);
        StringBuilder sb = new StringBuilder("BikeAppColors(primaryText=");
        sb.append(primaryTextString);
        sb.append(", secondaryText=");
        sb.append(secondaryTextString);
        sb.append(", tertiaryText=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, tertiaryTextString, ", primaryTextInverse=", primaryTextInverseString, ", secondaryTextInverse=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, secondaryTextInverseString, ", tertiaryTextInverse=", tertiaryTextInverseString, ", primary=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, primaryString, ", primaryDark=", primaryDarkString, ", tertiary=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, tertiaryString, ", icon=", iconString, ", interactiveIcon=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, interactiveIconString, ", container=", containerString, ", surface=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, surfaceString, ", accent=", accentString, ", cardSheet=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, cardSheetString, ", separator=", separatorString, ", secondaryInteractive=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(sb, secondaryInteractiveString, ", disabled=", disabledString, ", disabledText=");
        return SurfaceKt$$ExternalSyntheticOutline0.m(disabledTextString, ")", sb);
    }
}
