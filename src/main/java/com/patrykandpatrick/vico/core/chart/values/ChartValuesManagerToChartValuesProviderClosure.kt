/*
 * Builds a new per-axis map from a ChartValuesManager's values at construction and answers all
 * lookups from it, so entries the manager adds later aren't seen.
 */
package com.patrykandpatrick.vico.core.chart.values

import com.patrykandpatrick.vico.core.axis.AxisPosition

public class ChartValuesManagerToChartValuesProviderClosure(manager: ChartValuesManager) : ChartValuesProvider {
  /**
   * A position missing here needs a null-keyed entry, or getValue throws NoSuchElementException.
   */
  public val chartValues: Map<AxisPosition.Vertical?, ChartValues> =
    manager.chartValues.toList().map { (position, values) -> position to MutableChartValuesToImmutableClosure(values) }.toMap()

  // Falls back to the values stored under the null key.
  override fun getChartValues(position: AxisPosition.Vertical?): ChartValues =
    chartValues.getOrElse(position) { chartValues.getValue(null) }
}
