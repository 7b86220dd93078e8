/*
 * Groups eight container colors, each a packed color long, into one immutable value with
 * field-wise equality, hashing and string form. The fields are set once through the constructor.
 * equals, hashCode and toString each walk the fields in the constructor's order, from neutral
 * first to codeBlock last.
 */
package io.intercom.android.sdk.ui.theme;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class IntercomContainerColors {
    public final long alt;
    public final long black;
    public final long blue;
    public final long codeBlock;
    public final long emphasis;
    public final long green;
    public final long neutral;
    public final long red;

    /**
     * Arguments come in the order neutral, emphasis, alt, red, blue, green, black, codeBlock,
     * which differs from the alphabetical order the fields are declared in, so positional callers
     * must follow this parameter list.
     */
    public IntercomContainerColors(long neutral, long emphasis, long alt, long red, long blue, long green, long black, long codeBlock) {
        this.neutral = neutral;
        this.emphasis = emphasis;
        this.alt = alt;
        this.red = red;
        this.blue = blue;
        this.green = green;
        this.black = black;
        this.codeBlock = codeBlock;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntercomContainerColors)) {
            return false;
        }
        IntercomContainerColors intercomContainerColors = (IntercomContainerColors) obj;
        // Stops at the first differing color, checked in constructor order; all eight must match
        // as raw long values.
        return ULong.equals_impl0(this.neutral, intercomContainerColors.neutral) && ULong.equals_impl0(this.emphasis, intercomContainerColors.emphasis) && ULong.equals_impl0(this.alt, intercomContainerColors.alt) && ULong.equals_impl0(this.red, intercomContainerColors.red) && ULong.equals_impl0(this.blue, intercomContainerColors.blue) && ULong.equals_impl0(this.green, intercomContainerColors.green) && ULong.equals_impl0(this.black, intercomContainerColors.black) && ULong.equals_impl0(this.codeBlock, intercomContainerColors.codeBlock);
    }

    @Override
    public final int hashCode() {
        // Starts from neutral's hash times 31, passes it through nested helper calls with 31 and
        // each following color in constructor order, then adds codeBlock's hash last.
        return Long.hashCode(this.codeBlock) + IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.neutral) * 31, 31, this.emphasis), 31, this.alt), 31, this.red), 31, this.blue), 31, this.green), 31, this.black);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IntercomContainerColors(neutral=");
        SurfaceKt$$ExternalSyntheticOutline0.m(this.neutral, ", emphasis=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.emphasis, ", alt=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.alt, ", red=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.red, ", blue=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.blue, ", green=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.green, ", black=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.black, ", codeBlock=", sb);
        // codeBlock closes the list, so it gets no trailing separator, only the closing
        // parenthesis.
        sb.append((Object) Color.toString_impl(this.codeBlock));
        sb.append(')');
        return sb.toString();
    }
}
