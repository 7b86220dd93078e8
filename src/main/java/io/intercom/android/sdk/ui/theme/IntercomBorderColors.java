/*
 * Holds two packed color longs, neutral and emphasis, as an immutable value with field-wise
 * equality, hashing and a readable string form.
 */
package io.intercom.android.sdk.ui.theme;

import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class IntercomBorderColors {
    public final long emphasis;
    public final long neutral;

    public IntercomBorderColors(long neutral, long emphasis) {
        this.neutral = neutral;
        this.emphasis = emphasis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntercomBorderColors)) {
            return false;
        }
        IntercomBorderColors intercomBorderColors = (IntercomBorderColors) obj;
        // Two instances are equal only when both colors match as raw long values.
        return ULong.equals_impl0(this.neutral, intercomBorderColors.neutral) && ULong.equals_impl0(this.emphasis, intercomBorderColors.emphasis);
    }

    @Override
    public final int hashCode() {
        // Computes neutral's hash times 31 plus emphasis's hash, so swapping the two colors
        // usually changes the result.
        return Long.hashCode(this.emphasis) + (Long.hashCode(this.neutral) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IntercomBorderColors(neutral=");
        SurfaceKt$$ExternalSyntheticOutline0.m(this.neutral, ", emphasis=", sb);
        // Emphasis is the last field, so no separator follows it, only the closing parenthesis.
        sb.append((Object) Color.toString_impl(this.emphasis));
        sb.append(')');
        return sb.toString();
    }
}
