/*
 * Builds a lambda of column content instead of drawing directly, so the caller chooses the
 * ColumnScope it runs in; the lambda reads the given toggles and passes hour changes straight to
 * the caller's onChange.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore

// Column content showing the air pollution controls inside a full-width card.
internal fun airPollutionCardContent(
  toggles: UiDataStore.Toggles,
  onChange: (HourInDay) -> Unit,
): @Composable ColumnScope.() -> Unit = {
  SurfaceCard(
    Modifier.fillMaxWidth().padding(vertical = 12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // Arguments are passed by position, so their order must match AirPollution's parameters: the
    // visibility flag, the selected hour, the callback, then 20 dp.
    AirPollution(
      toggles.airPollutionVisible,
      toggles.airPollutionHour,
      onChange,
      20.dp
    )
  }
}
