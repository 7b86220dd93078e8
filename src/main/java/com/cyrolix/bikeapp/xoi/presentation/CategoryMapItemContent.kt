/*
 * Draws one row of a lazy list of map entries. The row for a given index shows the entry's
 * point-of-interest name above its distance, formatted by the caller's formatter. A trailing
 * action slot is filled per entry. Tapping the row hands that entry to the click callback.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceRow
import com.cyrolix.bikeapp.core.surfaceCardDefaults

import kotlinx.collections.immutable.ImmutableList

private class CategoryMapItemContent(
  private val items: ImmutableList<MapObjectEntry>,
  private val onFeatureClick: (MapObjectEntry) -> Unit,
  private val itemAction: @Composable (MapObjectEntry) -> Unit,
  private val distanceFormatter: (Double) -> String,
) {
  @Composable
  fun LazyItemScope.invoke(index: Int) {
    // The index must lie within items, or the lookup throws.
    val item = items[index]
    SurfaceRow(
      Modifier
        .clickable { onFeatureClick(item) }
        .surfaceCardDefaults(),
      LocalBikeAppShapes.current.medium,
      LocalBikeAppColors.current.container,
    ) {
      // weight(1f) lets the text column take the width the trailing action does not use.
      Column(Modifier.weight(1f)) {
        Text(
          text = item.pointOfInterest.name,
          style = MaterialTheme.typography.titleMedium,
        )
        Text(
          text = distanceFormatter(item.distance),
          style = MaterialTheme.typography.bodyMedium,
        )
      }
      // Drawn after the column, so the action sits at the row's end.
      itemAction(item)
    }
  }
}
