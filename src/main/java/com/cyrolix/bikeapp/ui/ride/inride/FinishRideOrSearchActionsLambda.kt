/*
 * Stores the arguments of one composable call and, when invoked with a Composer, replays them.
 * Class id 0 replays FinishRideButton, and any other id replays PointOfInterestSearchActions, both
 * with the same modifier, callback and default mask.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.xoi.presentation.PointOfInterestSearchActions

public class FinishRideOrSearchActionsLambda(
    public val onSearch: () -> Unit,
    public val modifier: Modifier,
    public val `$$changed`: Int,
    public val `$$default`: Int,
    public val `$classId`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, `$force`: Int) {
    // The stored changed flags get bit 0 set before they are passed on, so 4 is passed as 5 and 5
    // stays 5; the incoming $force value is ignored.
    when (`$classId`) {
      0 -> FinishRideButton(Updater.updateChangedFlags(`$$changed` or 0b1), `$$default`, composer,
          modifier, onSearch)
      else -> PointOfInterestSearchActions(Updater.updateChangedFlags(`$$changed` or 0b1),
          `$$default`, composer, modifier, onSearch)
    }
  }
}
