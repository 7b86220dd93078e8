/*
 * Holds every argument of a MapAttributionScope.Attribution_hYmLsZ8 call so that the call can be
 * run again later with a fresh GapComposer; invoke passes the stored values on unchanged, apart
 * from the flags.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.Lambda

class `MapAttributionScope$Attribution$19`(
  @JvmField val scope: MapAttributionScope,
  @JvmField val modifier: Modifier,
  @JvmField val contentPadding: PaddingValues,
  @JvmField val alignment: Alignment,
  @JvmField val iconColor: Long,
  @JvmField val attributionDialog: Function5<*, *, *, *, *, *>,
  @JvmField val telemetryDialog: Function6<*, *, *, *, *, *, *>,
  @JvmField val geofencingConsentDialog: ComposableLambdaImpl,
  @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<GapComposer, Int, Unit> {
  override fun invoke(p1: GapComposer, p2: Int) {
    // The incoming Int p2 is ignored. Only the captured changed value is sent, with its lowest bit
    // forced on, so changed 4 becomes 5 and 5 stays 5.
    scope.Attribution_hYmLsZ8(
      modifier,
      contentPadding,
      alignment,
      iconColor,
      attributionDialog,
      telemetryDialog,
      geofencingConsentDialog,
      p1,
      changed or 1
    )
  }
}
