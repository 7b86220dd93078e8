/*
 * Captures the arguments of a MapAttributionScope.Attribution_fWhpE4E call, including a defaults
 * mask, and replays them against the GapComposer given to invoke.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.Lambda

class `MapAttributionScope$Attribution$4`(
  @JvmField val scope: MapAttributionScope,
  @JvmField val modifier: Modifier,
  @JvmField val contentPadding: PaddingValues,
  @JvmField val alignment: Alignment,
  @JvmField val iconColor: Long,
  @JvmField val attributionDialog: Function5<*, *, *, *, *, *>,
  @JvmField val telemetryDialog: Function6<*, *, *, *, *, *, *>,
  @JvmField val changed: Int,
  defaults: Int,
) : Lambda<Unit>(2), Function2<GapComposer, Int, Unit> {
  /**
   * Stored as a signed Byte, so only the low eight bits survive. Values 0 to 127 come back intact
   * from toInt, while 128 would come back as -128.
   */
  @JvmField
  val defaults: Byte = defaults.toByte()

  override fun invoke(p1: GapComposer, p2: Int) {
    // As in the other replay classes, p2 is ignored and changed gets its lowest bit set.
    scope.Attribution_fWhpE4E(
      modifier,
      contentPadding,
      alignment,
      iconColor,
      attributionDialog,
      telemetryDialog,
      p1,
      changed or 1,
      defaults.toInt()
    )
  }
}
