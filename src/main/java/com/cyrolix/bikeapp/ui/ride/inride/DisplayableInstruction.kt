/*
 * Holds what one navigation step shows; every field is optional and defaults to null.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import tech.bralafen.navigation.android.utils.ValueAndUnit

data class DisplayableInstruction(
  val directionImageId: Int? = null,
  val distanceToLandmark: ValueAndUnit? = null,
  val textInstruction: String? = null,
  val street: String? = null,
)
