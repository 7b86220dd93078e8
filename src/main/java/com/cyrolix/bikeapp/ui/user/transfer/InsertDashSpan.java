/*
 * Draws the spanned text with a dash appended and reports the combined width, so layout leaves
 * room for the extra dash.
 */
package com.cyrolix.bikeapp.ui.user.transfer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class InsertDashSpan extends ReplacementSpan {
    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText((text != null ? text.subSequence(start, end).toString() : "").concat("-"), x, y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the dash width plus the span text width, truncated to int; for example 6.4 plus
        // 20.5 gives 26.
        return (int) (paint.measureText("-", 0, 1) + paint.measureText(text, start, end));
    }
}
