/*
 * Keeps the arguments of one AdditionalDistanceButton call so that a Composer can rerun it as a
 * (Composer, Int) function with the same values.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Recomposes [AdditionalDistanceButton] with the arguments of its previous composition. */
internal class AdditionalDistanceButtonUpdate(
  private val text: String,
  private val showBadge: Boolean,
  private val modifier: Modifier,
  private val enabled: Boolean,
  private val onClick: () -> Unit,
  private val changed: Int,
  defaults: Int,
) : (Composer, Int) -> Unit {

  private val defaults: Byte = defaults.toByte()

  /**
   * The changedFlags argument is unused. The stored mask gets bit 0 set before updateChangedFlags,
   * and defaults is widened back to Int.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    AdditionalDistanceButton(
      text,
      showBadge,
      modifier,
      enabled,
      onClick,
      composer,
      updateChangedFlags(changed or 1),
      defaults.toInt(),
    )
  }
}
