/*
 * Turns chart values into label text for an MPAndroidChart chart. The classId fixed at
 * construction picks one of two rounding modes in getFormattedValue.
 */
package com.cyrolix.bikeapp.ui.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

import kotlin.math.MathKt;

public final class ChartUtilsSetupChartForStatsClosure2x1 extends ValueFormatter {
    // 0: whole numbers, blank for non-positive values; otherwise: rounded value
    public final int classId;

    public ChartUtilsSetupChartForStatsClosure2x1(int classId) {
        this.classId = classId;
    }

    @Override
    public final String getFormattedValue(float f) {
        switch (this.classId) {
            case 0:
                // Zero and negative values get an empty label, so they show no text.
                if (f <= 0.0f) {
                    return "";
                }
                // DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
                return new DecimalFormat("0").format(Float.valueOf(f));
            default:
                // roundToInt rounds halves up, so 2.5 gives "3" and -2.5 gives "-2". A NaN input
                // throws.
                return String.valueOf(MathKt.roundToInt(f));
        }
    }
}
