/*
 * An immutable set of four Compose colors for a button (background, border, content and shadow),
 * each stored as a packed long. equals compares each pair through Color.equals_impl0, and toString
 * prints each through Color.toString_impl rather than as raw numbers.
 */
package com.amplitude.android.engagement.ui.theme;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

public final class ButtonColors {
    /**
     * Each field holds a Compose Color in its packed long form, so compare these values with
     * Color.equals_impl0 rather than by their meaning as plain numbers.
     */
    public final long background;
    public final long border;
    public final long content;
    public final long shadow;

    public ButtonColors(long background, long border, long content, long shadow) {
        this.background = background;
        this.border = border;
        this.content = content;
        this.shadow = shadow;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonColors)) {
            return false;
        }
        ButtonColors buttonColors = (ButtonColors) obj;
        if (!Color.equals_impl0(this.background, buttonColors.background) || !Color.equals_impl0(this.border, buttonColors.border) || !Color.equals_impl0(this.content, buttonColors.content) || !Color.equals_impl0(this.shadow, buttonColors.shadow)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from background's hash times 31 and passes border and content, each with 31,
        // through the shared helper. The shadow's hash is added last with no further multiplier.
        int m = IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.background) * 31, this.border, 31), this.content, 31);
        int i = Color.$r8$clinit;
        return Long.hashCode(this.shadow) + m;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ButtonColors(background=");
        IntIntPair$$ExternalSyntheticOutline0.m_5(this.background, ", border=", sb);
        IntIntPair$$ExternalSyntheticOutline0.m_5(this.border, ", content=", sb);
        IntIntPair$$ExternalSyntheticOutline0.m_5(this.content, ", shadow=", sb);
        // The shadow is appended on its own because no separator follows the last field.
        sb.append((Object) Color.toString_impl(this.shadow));
        sb.append(')');
        return sb.toString();
    }
}
