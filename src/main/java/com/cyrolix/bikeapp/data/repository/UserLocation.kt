/*
 * Immutable value tying a user id to an optional nickname, location, speed, bearing and plan at a
 * required time instant.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.location.PlanId
import kotlin.time.Instant
import tech.bralafen.navigation.base.SimpleLocation

data class UserLocation(
  val isCurrentUser: Boolean,
  val userId: String,
  val nickname: String?,
  val location: SimpleLocation?,
  val time: Instant,
  val speed: Float?,
  val bearing: Float?,
  val planId: PlanId?,
)
