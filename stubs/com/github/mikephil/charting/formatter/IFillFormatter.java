// Stand-in for MPAndroidChart (JitPack only, not served here): where a filled line's fill ends.
// Java, as in the library: the callers override it with nullable and non-null parameters.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineChart dataProvider);
}
