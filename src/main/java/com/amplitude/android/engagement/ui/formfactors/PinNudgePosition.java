/*
 * An immutable value that pairs a position, an int placement code and an arrow position, with
 * value equality. The placement is a code from 1 to 12, and toString spells it out as a side or a
 * side with a START or END suffix. hashCode treats code 0 as contributing nothing.
 */
package com.amplitude.android.engagement.ui.formfactors;

import androidx.constraintlayout.compose.CompositionSource$EnumUnboxingSharedUtility;

public final class PinNudgePosition {
    public final Coords arrow;
    public final Coords pos;
    /**
     * Codes 1 to 4 print as TOP, RIGHT, BOTTOM and LEFT, and codes 5 to 12 as the START and END
     * variants of each side in that order.
     */
    public final int placement;

    public PinNudgePosition(Coords pos, int placement, Coords arrow) {
        this.pos = pos;
        this.placement = placement;
        this.arrow = arrow;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinNudgePosition)) {
            return false;
        }
        PinNudgePosition pinNudgePosition = (PinNudgePosition) obj;
        // pos and arrow are compared with equals, so both must be non-null.
        return this.pos.equals(pinNudgePosition.pos) && this.placement == pinNudgePosition.placement && this.arrow.equals(pinNudgePosition.arrow);
    }

    public final int hashCode() {
        int m = this.pos.hashCode() * 31;
        int i = this.placement;
        // For a pos hash P, a placement term O and an arrow hash A, the result is (P*31 + O)*31 +
        // A. O is 0 when placement is 0, and otherwise is the helper's ordinal for that code.
        return this.arrow.hashCode() + ((m + (i == 0 ? 0 : CompositionSource$EnumUnboxingSharedUtility.ordinal(i))) * 31);
    }

    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("PinNudgePosition(pos=");
        sb.append(this.pos);
        sb.append(", placement=");
        int i = this.placement;
        // Codes outside 1 to 12, including 0, match no case and print as the string null.
        str = "null";
        switch (i) {
            case 1:
                str = "TOP";
                break;
            case 2:
                str = "RIGHT";
                break;
            case 3:
                str = "BOTTOM";
                break;
            case 4:
                str = "LEFT";
                break;
            case 5:
                str = "TOP_START";
                break;
            case 6:
                str = "TOP_END";
                break;
            case 7:
                str = "RIGHT_START";
                break;
            case 8:
                str = "RIGHT_END";
                break;
            case 9:
                str = "BOTTOM_START";
                break;
            case 10:
                str = "BOTTOM_END";
                break;
            case 11:
                str = "LEFT_START";
                break;
            case 12:
                str = "LEFT_END";
                break;
        }
        sb.append(str);
        sb.append(", arrow=");
        sb.append(this.arrow);
        sb.append(')');
        return sb.toString();
    }
}
