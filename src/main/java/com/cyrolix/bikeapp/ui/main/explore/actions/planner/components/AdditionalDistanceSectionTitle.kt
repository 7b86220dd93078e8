/*
 * Draws the card's section title in a row. The label names a trip distance for round trips and an
 * A-to-B route distance otherwise, and a Plus badge can follow it.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle
import com.cyrolix.bikeapp.core.heightBySp
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge

@Immutable
internal class AdditionalDistanceSectionTitle(
  private val roundTrip: Boolean,
  private val showBadge: Boolean,
) : @Composable RowScope.() -> Unit {

  @Composable
  override fun invoke(receiver: RowScope) {
    SectionTitle(
      stringResource(
        if (roundTrip) R.string.plan_trip_distance else R.string.plan_a_b_route_distance))
    // The badge height comes from heightBySp(13.sp), and the badge sits 4 dp after the title. When
    // showBadge is false, only the title is drawn.
    if (showBadge) {
      PlusFeatureBadge(
        heightBySp(13.sp)
          .padding(start = 4.dp),
      )
    }
  }
}
