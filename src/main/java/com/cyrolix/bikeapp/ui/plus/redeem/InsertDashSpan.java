/*
 * ReplacementSpan that draws the covered text with a dash after it, so "ABCD" is drawn as "ABCD-".
 * getSize returns the width of the text plus the width of one dash, which makes layout leave room
 * for the extra character that draw adds.
 */
package com.cyrolix.bikeapp.ui.plus.redeem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class InsertDashSpan extends ReplacementSpan {
    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subSequence;
        String str;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // If there is no text, or no string can be taken from it, only "-" is drawn.
        if (charSequence == null || (subSequence = charSequence.subSequence(start, end)) == null || (str = subSequence.toString()) == null) {
            str = "";
        }
        canvas.drawText(str.concat("-"), x, (float) y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        return (int) (paint.measureText("-", 0, 1) + paint.measureText(charSequence, start, end));
    }
}
