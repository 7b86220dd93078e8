/*
 * Groups seven syntax-highlighting colors, one packed color long per token kind, into an immutable
 * value with field-wise equality, hashing and string form. The constructor order keyword, string,
 * number, comment, function, tag, operator is the order that equals, hashCode and toString all
 * follow.
 */
package io.intercom.android.sdk.ui.theme;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class IntercomSyntaxColors {
    public final long comment;
    public final long function;
    public final long keyword;
    public final long number;
    public final long operator;
    public final long string;
    public final long tag;

    /**
     * Parameters run keyword, string, number, comment, function, tag, operator, not the
     * alphabetical order the fields are declared in, so positional callers must match this list.
     */
    public IntercomSyntaxColors(long keyword, long string, long number, long comment, long function, long tag, long operator) {
        this.keyword = keyword;
        this.string = string;
        this.number = number;
        this.comment = comment;
        this.function = function;
        this.tag = tag;
        this.operator = operator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntercomSyntaxColors)) {
            return false;
        }
        IntercomSyntaxColors intercomSyntaxColors = (IntercomSyntaxColors) obj;
        // Stops at the first color that differs; all seven raw long values must match for
        // equality.
        return ULong.equals_impl0(this.keyword, intercomSyntaxColors.keyword) && ULong.equals_impl0(this.string, intercomSyntaxColors.string) && ULong.equals_impl0(this.number, intercomSyntaxColors.number) && ULong.equals_impl0(this.comment, intercomSyntaxColors.comment) && ULong.equals_impl0(this.function, intercomSyntaxColors.function) && ULong.equals_impl0(this.tag, intercomSyntaxColors.tag) && ULong.equals_impl0(this.operator, intercomSyntaxColors.operator);
    }

    @Override
    public final int hashCode() {
        // Seeds with keyword's hash times 31, threads it through nested helper calls with 31 and
        // string, number, comment, function and tag in turn, then adds operator's hash last.
        return Long.hashCode(this.operator) + IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.keyword) * 31, 31, this.string), 31, this.number), 31, this.comment), 31, this.function), 31, this.tag);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IntercomSyntaxColors(keyword=");
        SurfaceKt$$ExternalSyntheticOutline0.m(this.keyword, ", string=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.string, ", number=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.number, ", comment=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.comment, ", function=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.function, ", tag=", sb);
        SurfaceKt$$ExternalSyntheticOutline0.m(this.tag, ", operator=", sb);
        // operator is the last field, so only the closing parenthesis follows it.
        sb.append((Object) Color.toString_impl(this.operator));
        sb.append(')');
        return sb.toString();
    }
}
