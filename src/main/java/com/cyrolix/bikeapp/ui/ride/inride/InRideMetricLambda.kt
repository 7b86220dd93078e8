/*
 * Stores the arguments of one InRideMetric call and replays them when invoked with a Composer. The
 * same value, modifier and animation duration are passed on each time.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import tech.bralafen.navigation.android.utils.ValueAndUnit

public class InRideMetricLambda(
  public val `$valueAndUnit`: ValueAndUnit,
  public val `$modifier`: Modifier,
  public val `$animationDurationMs`: Long,
  public val `$$changed`: Int,
  public val `$$default`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, `$force`: Int) {
    // The stored changed flags are passed with bit 0 set, so 2 becomes 3; the incoming $force
    // value is not used.
    InRideMetric(`$valueAndUnit`, `$modifier`,
        `$animationDurationMs`, composer,
        Updater.updateChangedFlags(`$$changed` or 0b1), `$$default`)
  }
}
