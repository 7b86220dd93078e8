/*
 * Keeps every argument of one AdditionalDistanceCard call, so that a Composer can rerun the card
 * as a (Composer, Int) function. These run from the distance units and formatter through the
 * slider bounds, choice list and callbacks. The card takes two changed masks, held in changed and
 * changed1, and invoke hands both back in that order after the composer.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.android.utils.DistanceUnits

/** Recomposes [AdditionalDistanceCard] with the arguments of its previous composition. */
internal class AdditionalDistanceCardUpdate(
  private val units: DistanceUnits,
  private val onFormat: (Double) -> String,
  private val expanded: Boolean,
  private val roundTrip: Boolean,
  private val hasPlusFeature: Boolean,
  private val showDetails: Boolean,
  private val onDetailsClick: () -> Unit,
  private val sliderValue: Float,
  private val rangeStart: Float,
  private val rangeEnd: Float,
  private val sliderStep: Float,
  private val distanceChoices: ImmutableList<Float>,
  private val onDistanceChange: (Float) -> Unit,
  private val onToggle: (Boolean) -> Unit,
  private val onPlusClick: () -> Unit,
  private val modifier: Modifier,
  private val changed: Int,
  changed1: Int,
) : (Composer, Int) -> Unit {

  /**
   * Stored as an Int, so all bits of the second changed mask are kept.
   */
  private val changed1: Int = changed1

  /**
   * Only the first mask gets bit 0 set. The second passes through updateChangedFlags as stored,
   * and the incoming changedFlags value is never read.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    AdditionalDistanceCard(
      units,
      onFormat,
      expanded,
      roundTrip,
      hasPlusFeature,
      showDetails,
      onDetailsClick,
      sliderValue,
      rangeStart,
      rangeEnd,
      sliderStep,
      distanceChoices,
      onDistanceChange,
      onToggle,
      onPlusClick,
      modifier,
      composer,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1),
    )
  }
}
