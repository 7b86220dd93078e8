/*
 * Replays one of two AttributionState composable methods with a new GapComposer: classId 0 calls
 * BindToMap with the stored map view and plugin, and any other value calls UpdateAttributionState
 * with the same arguments. Both receive changed with its lowest bit set, and p2 is not used.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.runtime.GapComposer
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.ornaments.attribution.internal.AttributionComposePlugin
import kotlin.jvm.internal.Lambda

class `MapAttributionScope$AttributionState$BindToMap$2`(
  @JvmField val state: MapAttributionScope.AttributionState,
  @JvmField val mapView: MapView,
  @JvmField val plugin: AttributionComposePlugin,
  @JvmField val changed: Int,
  @JvmField val classId: Byte
) : Lambda<Unit>(2), Function2<GapComposer, Int, Unit> {
  override fun invoke(p1: GapComposer, p2: Int) {
    when (classId.toInt()) {
      0 -> state.`BindToMap$extension_compose_release`(mapView, plugin, p1, changed or 1)
      else -> state.UpdateAttributionState(mapView, plugin, p1, changed or 1)
    }
  }
}
