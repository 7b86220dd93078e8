/*
 * Formats chart values in one of two ways, chosen by formatKind.
 */
package com.cyrolix.bikeapp.ui.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

import kotlin.math.MathKt;

public final class ChartUtils$setupChartForStats$2$1 extends ValueFormatter {
    public final byte formatKind;

    public ChartUtils$setupChartForStats$2$1(byte formatKind) {
        this.formatKind = formatKind;
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public final String getFormattedValue(float f) {
        // Any non-zero kind rounds to the nearest int, so 2.5 shows as 3.
        if (this.formatKind != 0) {
            return String.valueOf(MathKt.roundToInt(f));
        }
        // Kind 0 prints positive values with no decimals and leaves zero and negative values
        // blank.
        return f > 0.0f ? new DecimalFormat("0").format(Float.valueOf(f)) : "";
    }
}
