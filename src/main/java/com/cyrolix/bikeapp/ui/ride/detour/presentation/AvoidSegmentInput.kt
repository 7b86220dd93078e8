/*
 * Bundles the detour form values: a nullable reason, a nullable Until duration, photo states and a
 * comment.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import kotlinx.collections.immutable.PersistentList
import tech.bralafen.navigation.routing.AvoidSegmentDuration

data class AvoidSegmentInput(
  val reason: AvoidSegmentDisplayableReason?,
  val duration: AvoidSegmentDuration.Until?,
  val photoUrls: PersistentList<PhotoState>,
  val comment: String,
)
