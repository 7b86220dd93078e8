package com.cyrolix.bikeapp.ui.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

import kotlin.math.MathKt;

public final class ChartUtils$setupChartForStats$2$1 extends ValueFormatter {
    public final byte $r8$classId;

    public ChartUtils$setupChartForStats$2$1(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public final String getFormattedValue(float f) {
        // Any nonzero id shows the value rounded to a whole number. Id 0 shows it with no decimals
        // and leaves zero and negative values blank.
        if (this.$r8$classId != 0) {
            return String.valueOf(MathKt.roundToInt(f));
        }
        return f > 0.0f ? new DecimalFormat("0").format(Float.valueOf(f)) : "";
    }
}
