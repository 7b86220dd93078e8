/*
 * Stores the arguments of one InRideButton call and replays them when invoked with a Composer. The
 * default mask is passed on unchanged.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

public class InRideButtonLambda(
  public val `$color`: String,
  public val `$size`: Int,
  public val `$onClick`: () -> Unit,
  public val `$modifier`: Modifier,
  public val `$placeholderView`: Function3<*, *, *, *>,
  public val `$$changed`: Int,
  public val `$$default`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, `$force`: Int) {
    // Only the stored flags reach InRideButton, with bit 0 set, so a stored 6 is passed as 7; the
    // incoming $force value is ignored.
    InRideButton(`$color`, `$size`, `$onClick`, `$modifier`,
        `$placeholderView`, composer,
        Updater.updateChangedFlags(`$$changed` or 0b1), `$$default`)
  }
}
